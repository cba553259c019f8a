/*
 * Abstracts radio group control: put a player in a named group, take them out, clear groups for
 * many players, and flag radio held per id.
 */
package com.ralvezo.blockfield.api.voice;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;

public interface IVoiceProxy {
    void setPlayerToRadioGroup(class_3222 player, String group);
    void removePlayerFromRadioGroup(class_3222 player);
    void clearGroups(List<class_3222> players);
    void setRadioHeld(UUID playerId, boolean held);
}
