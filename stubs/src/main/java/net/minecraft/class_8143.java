// Stand-in for Minecraft's class_8143 (the damage event packet): entity, damage type, causing and direct entity ids, source position.
package net.minecraft;

import java.util.Optional;

public record class_8143(int comp_1267, class_6880<class_8110> comp_1268, int comp_1269, int comp_1270,
                         Optional<class_243> comp_1271) {
    public class_1282 method_49071(class_1937 world) {
        return comp_1271.map(pos -> new class_1282(comp_1268, pos))
                .orElseGet(() -> new class_1282(comp_1268, world.method_8469(comp_1270), world.method_8469(comp_1269)));
    }
}
