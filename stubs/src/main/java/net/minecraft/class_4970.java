// Stand-in for Minecraft's class_4970 (abstract block): shapes, use, and the settings class_2251.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    public static class class_2251 {
        class_3620 mapColor;
        class_2498 soundGroup = class_2498.field_11544;
        float hardness, resistance;
        boolean collidable = true, opaque = true;

        private class_2251() {}

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_31710(class_3620 color) { mapColor = color; return this; }

        public class_2251 method_9626(class_2498 group) { soundGroup = group; return this; }

        public class_2251 method_9632(float strength) { hardness = strength; resistance = strength; return this; }

        public class_2251 method_22488() { opaque = false; return this; }

        public class_2251 method_9634() { collidable = false; opaque = false; return this; }
    }
}
