package com.ralvezo.blockfield.client.gui;

import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;
import com.ralvezo.blockfield.network.packet.UpdateUIS2CPacket;

import java.util.List;

import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.api.item.gun.AbstractGunItem;

import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_8710;

/** The game server's side of the GUI tests: what it sends and which menu actions it received. */
final class Ui {
    private Ui() {}

    static void send(class_8710 payload) { LoopbackServer.send(LoopbackServer.player(), payload); }

    static void ui(String json) { send(new UpdateUIS2CPacket(json)); }

    static List<String> actions() {
        return LoopbackServer.received(LoopbackServer.player()).stream()
                .filter(p -> p instanceof MenuActionC2SPacket).map(p -> ((MenuActionC2SPacket) p).action()).toList();
    }

    /** The drawn text records with exactly this text. */
    static List<class_332.DrawnText> drawn(class_332 g, String text) {
        return g.drawnTexts.stream().filter(t -> t.text().equals(text)).toList();
    }

    /** Aims down the sights of a gun in hand (TacZ's aim), or stops. */
    static void aim(class_310 mc, boolean aim) {
        if (aim) mc.field_1724.method_6122(class_1268.field_5808, new class_1799(new AbstractGunItem(new class_1792.class_1793()) {}));
        IClientPlayerGunOperator.fromLocalPlayer(mc.field_1724).aim(aim);
    }
}
