// Stand-in for Minecraft's class_1269 (action result).
package net.minecraft;

public enum class_1269 {
    field_5812(true, true), field_21466(true, false), field_5811(false, false);

    private final boolean accepted, swing;

    class_1269(boolean accepted, boolean swing) {
        this.accepted = accepted;
        this.swing = swing;
    }

    public boolean method_23665() { return accepted; }

    public boolean method_23666() { return swing; }

    /** Success with a swing on the client, consumed without one on the server. */
    public static class_1269 method_29236(boolean client) { return client ? field_5812 : field_21466; }
}
