/*
 * Checks the chest rig's client features against the loopback server: the item tooltip, the rig
 * key in the world, the rig tab added to the inventory screen, and how the inventory treats the
 * recipe book and an accessories layer. Each request to open the rig is counted when
 * RigOpenC2SPacket.INSTANCE arrives at the server, and the screen that follows is read from the
 * client. The last part unregisters the server's handler for that packet to check how the client
 * behaves without it. It then registers the handler again, so the shared loopback server is left
 * as it was found.
 */
package com.ralvezo.blockfield.client.rig;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.client.gui.screen.ChestRigScreen;
import com.ralvezo.blockfield.client.gui.screen.RigTabWidget;
import com.ralvezo.blockfield.common.ModItems;
import com.ralvezo.blockfield.network.packet.RigOpenC2SPacket;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.layers.Layers;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The rig tooltip, the rig key in the world, the inventory's rig tab, the accessories buttons and the recipe book. */
class RigTabTest {
    /**
     * Lists the rig-open requests the server has received so far, matched by identity with the
     * shared instance. The list grows over the whole test, so each check compares a running total.
     */
    private static List<class_8710> rigOpens() {
        return LoopbackServer.received(LoopbackServer.player()).stream().filter(p -> p == RigOpenC2SPacket.INSTANCE).toList();
    }

    /**
     * Opens the inventory with its key: press, one tick for the key to be handled, then release.
     * Fails unless the inventory screen is then open.
     */
    private static class_490 openInventory(class_310 mc) {
        TestClient.press(mc.field_1690.field_1822);
        TestClient.ticks(1);
        TestClient.release(mc.field_1690.field_1822);
        return assertInstanceOf(class_490.class, mc.field_1755);
    }

    /**
     * Finds the rig tab among the screen's children, or returns null when the screen added none.
     */
    private static RigTabWidget tab(class_490 screen) {
        return screen.method_25396().stream().filter(RigTabWidget.class::isInstance).map(RigTabWidget.class::cast).findFirst().orElse(null);
    }

    @Test
    void rigKeyTooltipAndInventoryTab() {
        FlowLayout[] layerRoot = new FlowLayout[1];
        // Adds an owo layer to every inventory screen, holding an Accessories button and an empty
        // flow layout. Its root is kept so the test can see which children the inventory leaves in
        // it.
        Layers.add(FlowLayout::new, layer -> layerRoot[0] = layer.adapter.rootComponent
                .child(new ButtonComponent(class_2561.method_43470("Accessories"), b -> {})).child(new FlowLayout()), class_490.class);
        class_310 mc = TestClient.join();

        // The tooltip names the key bound now.
        ClientEventHandler.RIG_KEY.method_1422(class_3675.method_15981("key.keyboard.k"));
        // The K binding was set just before this line, so the second tooltip line must name K
        // rather than the default key; the default binding is restored right after the checks.
        List<class_2561> lines = new class_1799(ModItems.CHEST_RIG).method_7950(class_1792.class_9635.field_51353, mc.field_1724, class_1836.field_41070);
        assertEquals(List.of("Chest Rig", "Open with [" + ClientEventHandler.RIG_KEY.method_16007().getString() + "]"),
                lines.stream().map(class_2561::getString).toList());
        assertTrue(lines.get(1).getString().contains("key.keyboard.k"));
        ClientEventHandler.RIG_KEY.method_1422(ClientEventHandler.RIG_KEY.method_1429());

        // The rig key in the world asks the server, which opens the rig.
        TestClient.press(ClientEventHandler.RIG_KEY);
        // One press and one tick send exactly one request, and the server's reply opens the rig
        // screen.
        TestClient.ticks(1);
        TestClient.release(ClientEventHandler.RIG_KEY);
        assertEquals(1, rigOpens().size());
        assertInstanceOf(ChestRigScreen.class, mc.field_1755);
        // The rig was opened from the world, so typing its key inside the rig screen closes it to
        // no screen at all.
        TestClient.type(ClientEventHandler.RIG_KEY);
        assertNull(mc.field_1755);

        // The inventory: recipe book kept closed and its button hidden; the accessories buttons leave its layers.
        class_490 inventory = openInventory(mc);
        // Reads the recipe book state for the inventory category, which must be closed.
        assertFalse(mc.field_1724.method_3130().method_14887(class_5421.field_25763));
        class_344 recipe = inventory.method_25396().stream().filter(class_344.class::isInstance).map(class_344.class::cast).findFirst().orElseThrow();
        // Both flags on the recipe button are false, so it is neither shown nor active.
        assertFalse(recipe.field_22764 || recipe.field_22763);
        // The drawn position of the inventory panel texture is the reference for the tab's
        // position.
        class_332.Texture panel = TestClient.frame().textures.stream()
                .filter(t -> t.id().toString().equals("minecraft:textures/gui/container/inventory.png")).findFirst().orElseThrow();
        List<Component> left = layerRoot[0].children();
        // Only the empty flow layout is left; the Accessories button has been taken out.
        assertTrue(left.size() == 1 && left.get(0) instanceof FlowLayout);

        // The tab juts out left of the panel, 12 below its top; hovering shows its tooltip.
        RigTabWidget tab = tab(inventory);
        // For example, a panel drawn at (100, 50) puts the tab at (86, 62).
        assertEquals(List.of(panel.x() - 14, panel.y() + 12), List.of((float) tab.method_46426(), (float) tab.method_46427()));
        // Hovers the tab's middle, 7 right and 26 down from its top-left corner, and renders a
        // frame.
        class_332 hovered = TestClient.frame(tab.method_46426() + 7, tab.method_46427() + 26);
        assertTrue(hovered.tooltips.contains(List.of("Chest Rig", "Open with [" + ClientEventHandler.RIG_KEY.method_16007().getString() + "]")));
        // While hovered, a 13 by 52 fill in 0xFFDADADA covers the tab.
        assertTrue(hovered.fills.contains(new class_332.Fill(tab.method_46426(), tab.method_46427(), tab.method_46426() + 13, tab.method_46427() + 52, 0xFFDADADA)));

        // A click asks the server; closing the rig with its key goes back to the inventory.
        assertTrue(TestClient.click(tab.method_46426() + 7, tab.method_46427() + 26));
        // A click on the tab sends the second request, and the rig screen records that it was
        // opened from the inventory.
        assertEquals(2, rigOpens().size());
        assertInstanceOf(ChestRigScreen.class, mc.field_1755);
        assertTrue(ChestRigScreen.openedFromInventory);
        TestClient.type(ClientEventHandler.RIG_KEY);
        // Closing with the rig key opens a new inventory screen, not the earlier instance, and
        // clears the flag.
        assertNotSame(inventory, assertInstanceOf(class_490.class, mc.field_1755));
        assertFalse(ChestRigScreen.openedFromInventory);
        mc.field_1755.method_25419();

        // A server that cannot receive the request: no tab, and the rig key sends nothing.
        ServerPlayNetworking.PlayPayloadHandler<?> receiver = LoopbackServer.unregister(RigOpenC2SPacket.TYPE.comp_2242());
        // The removed handler is kept in receiver for the re-registration at the end. Without a
        // receiver on the server, the inventory gets no tab.
        assertNull(tab(openInventory(mc)));
        mc.field_1755.method_25419();
        TestClient.press(ClientEventHandler.RIG_KEY);
        TestClient.ticks(1);
        TestClient.release(ClientEventHandler.RIG_KEY);
        // With no receiver, the rig key sends nothing: the total stays at 2 and no screen opens.
        assertEquals(2, rigOpens().size());
        assertNull(mc.field_1755);
        LoopbackServer.register(RigOpenC2SPacket.TYPE.comp_2242(), receiver);
    }
}
