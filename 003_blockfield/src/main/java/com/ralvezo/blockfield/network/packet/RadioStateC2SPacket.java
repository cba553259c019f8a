/*
 * Client-to-server payload holding one boolean that says whether the radio is held. toBytes
 * encodes it as a single boolean and the buffer constructor decodes it. NetworkHandler's receiver
 * reads it through isHeld().
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class RadioStateC2SPacket implements class_8710 {
    
    public static final class_8710.class_9154<RadioStateC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "radio_state"));
    
    public static final class_9139<class_2540, RadioStateC2SPacket> CODEC = class_8710.method_56484(
        (packet, buf) -> packet.toBytes(buf),
        RadioStateC2SPacket::new
    );
    
    private final boolean isHeld;
    
    public RadioStateC2SPacket(boolean isHeld) {
        this.isHeld = isHeld;
    }
    
    public RadioStateC2SPacket(class_2540 buf) {
        this.isHeld = buf.readBoolean();
    }
    
    public boolean isHeld() {
        return isHeld;
    }
    
    public void toBytes(class_2540 buf) {
        buf.method_52964(isHeld);
    }
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
