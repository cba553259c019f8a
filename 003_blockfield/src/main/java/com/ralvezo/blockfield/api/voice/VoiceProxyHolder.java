/*
 * Holds one process-wide IVoiceProxy, starting with a do-nothing implementation, so getProxy never
 * returns null and callers need no null check.
 */
package com.ralvezo.blockfield.api.voice;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;

public class VoiceProxyHolder {
    private static IVoiceProxy activeProxy = new NoOpVoiceProxy();

    public static void setProxy(IVoiceProxy proxy) {
        // A null argument is ignored and the current proxy stays, which keeps activeProxy
        // non-null.
        if (proxy != null) {
            activeProxy = proxy;
        }
    }

    public static IVoiceProxy getProxy() {
        return activeProxy;
    }

    /**
     * Every method is empty, so voice calls have no effect until setProxy installs another proxy.
     */
    private static class NoOpVoiceProxy implements IVoiceProxy {
        @Override public void setPlayerToRadioGroup(class_3222 player, String group) {}
        @Override public void removePlayerFromRadioGroup(class_3222 player) {}
        @Override public void clearGroups(List<class_3222> players) {}
        @Override public void setRadioHeld(UUID playerId, boolean held) {}
    }
}
