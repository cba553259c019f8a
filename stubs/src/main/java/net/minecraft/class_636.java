// Stand-in for Minecraft's class_636 (the client's interaction manager): item and block use by the local player.
package net.minecraft;

public class class_636 {
    private boolean field_3717;

    public boolean method_2923() {
        return field_3717;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        return player.method_5998(hand).method_7913(player.field_6002, player, hand).method_5467();
    }

    /** Using the targeted block: the block's own use. */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        return player.field_6002.method_8320(hit.method_17777()).method_55781(player.field_6002, player, hit);
    }
}
