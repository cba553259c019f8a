package com.ralvezo.blockfield.client.gui;

import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;
import com.ralvezo.blockfield.network.packet.UpdateUIS2CPacket;

import java.util.List;

import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_332;
import net.minecraft.class_8710;

/** The game server's side of the GUI jobs: what it sends and which menu actions it received. */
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
}
