/*
 * Boots the mod once and, in a single test, reads back from the game's registries and Fabric's
 * events what the common entrypoint registered. This covers the blockfield blocks and their block
 * items, one creative tab's entries, four named items, the chest rig menu type and the play
 * payload types in both directions.
 */
package com.ralvezo.blockfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.common.ModBlocks;
import com.ralvezo.blockfield.common.item.ChestRigMenu;
import com.ralvezo.blockfield.network.packet.GrenadeThrowC2SPacket;
import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;
import com.ralvezo.blockfield.network.packet.OpenClassMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.OpenMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.OpenSpawnMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.RadioStateC2SPacket;
import com.ralvezo.blockfield.network.packet.RigOpenC2SPacket;
import com.ralvezo.blockfield.network.packet.ScoreDeltaPacket;
import com.ralvezo.blockfield.network.packet.TicketUpdatePacket;
import com.ralvezo.blockfield.network.packet.UpdateUIS2CPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The common entrypoint, run by the launcher, registers blocks, items, the menu type and payloads. */
class CommonStartTest {
    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    @Test
    void blocksItemsMenuAndPayloadsAreRegistered() {
        // Collects the paths of this mod's blocks in the registry's iteration order; the list
        // comparison is order-sensitive, so that order must match the key order of
        // ModBlocks.BLOCKS.
        List<String> blocks = new ArrayList<>();
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            // Blocks from other namespaces are skipped.
            if (id.method_12836().equals("blockfield")) blocks.add(id.method_12832());
        }
        assertEquals(List.copyOf(ModBlocks.BLOCKS.keySet()), blocks);
        for (String name : blocks) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("blockfield", name));
            // Each block needs an item under the same path that is a block item returning that
            // very block; the path is the failure message.
            assertTrue(item instanceof class_1747 blockItem && blockItem.method_7711() == ModBlocks.BLOCKS.get(name), name);
        }

        // Invoking one tab's modify-entries event on a fresh entries object runs whatever the mod
        // registered for that tab, without any creative screen.
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).invoker().modifyEntries(entries);
        // Display stacks are mapped back to items and must equal the BLOCK_ITEMS values in the
        // same order.
        assertEquals(List.copyOf(ModBlocks.BLOCK_ITEMS.values()),
                entries.getDisplayStacks().stream().map(class_1799::method_7909).toList());

        // These items have no block, so the test checks only that each id exists; the id is the
        // failure message.
        for (String item : List.of("soviet_uniform", "nato_uniform", "command_tablet", "chest_rig")) {
            assertTrue(StreamSupport.stream(class_7923.field_41178.spliterator(), false)
                    .anyMatch(i -> class_2960.method_60655("blockfield", item).equals(class_7923.field_41178.method_10221(i))), item);
        }
        // Menu types have their own registry, and the menu shares the path chest_rig with the rig
        // item.
        assertEquals(ChestRigMenu.TYPE, class_7923.field_41187.method_10223(class_2960.method_60655("blockfield", "chest_rig")));

        // Each TYPE's identifier is read through comp_2242 and looked up in the client-to-server
        // registry.
        for (class_2960 id : List.of(RadioStateC2SPacket.TYPE.comp_2242(), MenuActionC2SPacket.TYPE.comp_2242(),
                RigOpenC2SPacket.TYPE.comp_2242(), GrenadeThrowC2SPacket.TYPE.comp_2242())) {
            assertNotNull(PayloadTypeRegistry.playC2S().get(id));
        }
        for (class_2960 id : List.of(OpenClassMenuS2CPacket.TYPE.comp_2242(), OpenSpawnMenuS2CPacket.TYPE.comp_2242(),
                OpenMenuS2CPacket.TYPE.comp_2242(), UpdateUIS2CPacket.TYPE.comp_2242(), TicketUpdatePacket.TYPE.comp_2242(),
                ScoreDeltaPacket.TYPE.comp_2242())) {
            // Server-to-client types are checked in the other registry, so a type registered for
            // the wrong direction fails here.
            assertNotNull(PayloadTypeRegistry.playS2C().get(id));
        }
    }
}
