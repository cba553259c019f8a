// Stand-in for Minecraft's class_5601 (an entity model layer id): model id and layer name.
package net.minecraft;

public record class_5601(class_2960 comp_2577, String comp_2578) {
}
