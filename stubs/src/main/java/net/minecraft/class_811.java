// Stand-in for Minecraft's class_811 (model transformation mode): where an item model is displayed.
package net.minecraft;

public enum class_811 {
    field_4315,  // none
    field_4323,  // third person, left hand
    field_4320,  // third person, right hand
    field_4321,  // first person, left hand
    field_4322;  // first person, right hand

    public boolean method_29998() {
        return this == field_4321 || this == field_4322;
    }
}
