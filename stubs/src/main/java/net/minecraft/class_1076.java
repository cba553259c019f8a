// Stand-in for Minecraft's class_1076 (the language manager): the stand-in's translations come from the en_us lang files alone, so a selected language has nothing to switch.
package net.minecraft;

public class class_1076 {
    public void method_4667(String code) {
    }
}
