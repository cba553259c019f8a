// Stand-in for Minecraft's class_746 (the local player): sprint from its keys, the double-tap window, the recipe book.
package net.minecraft;

public class class_746 extends class_742 {
    protected final class_310 field_3937;
    private final class_299 field_3928 = new class_299();
    protected int field_3935;
    private boolean wasForward;

    public class_746(class_310 client, class_638 world, java.util.UUID uuid, String name) {
        super(world, uuid, name);
        this.field_3937 = client;
    }

    /** Closes the open screen handler; the inventory's own handler is current again. */
    public void method_7346() {
        this.field_7512 = this.field_7498;
    }

    public class_299 method_3130() {
        return field_3928;
    }

    public boolean method_3144() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_6007();
    }

    /** The movement tick: a second forward press within 7 ticks or the sprint key starts a sprint. */
    public void method_6007() {
        if (this.field_3935 > 0) --this.field_3935;
        class_315 options = field_3937.field_1690;
        boolean forward = options.field_1894.method_1434();
        if (forward && !wasForward && !method_5624() && method_48300()) {
            if (this.field_3935 > 0) method_5728(true);
            else this.field_3935 = 7;
        }
        if (forward && options.field_1867.method_1434() && !method_5624() && method_48300()) {
            method_5728(true);
        }
        if (!forward && method_5624()) method_5728(false);
        wasForward = forward;
    }

    private boolean method_48300() {
        return !method_6115();
    }
}
