// Stand-in for Minecraft's class_1076 (the language manager): the selected language code, first taken from the options.
package net.minecraft;

public class class_1076 {
    private String selected;

    public class_1076(String code) {
        this.selected = code;
    }

    public void method_4667(String code) {
        this.selected = code;
    }
}
