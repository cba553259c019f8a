// Stand-in for Minecraft's class_4599 (the buffer builder storage): the immediate entity vertex consumers.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 field_20958 = new class_4597.class_4598();

    public class_4597.class_4598 method_23000() {
        return field_20958;
    }
}
