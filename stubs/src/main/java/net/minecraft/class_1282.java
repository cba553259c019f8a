// Stand-in for Minecraft's class_1282 (damage source): type, direct and causing entity, position.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this(type, source, attacker, null);
    }

    public class_1282(class_6880<class_8110> type, class_243 position) {
        this(type, null, null, position);
    }

    private class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1297 method_5526() { return source; }

    public class_1297 method_5529() { return attacker; }

    public class_243 method_48791() { return position; }

    public class_243 method_5510() {
        class_243 stored = method_48791();
        return stored != null ? stored : source != null ? source.method_19538() : null;
    }
}
