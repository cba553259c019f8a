// Stand-in for Minecraft's class_1799 (item stack): item, count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    /**
     * Starts with no components, whereas Minecraft starts a stack from the item's default
     * components.
     */
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** Reads {id, count, components: {"minecraft:custom_data": {...}}}; empty when the id is unknown or the count out of 1..99. */
    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        // Only custom_data is read back; other entries under "components" are dropped, while
        // Minecraft's codec decodes them all.
        if (!(nbt instanceof class_2487 tag) || !tag.method_10573("id", 8)) return Optional.empty();
        class_2960 id = class_2960.method_12829(tag.method_10558("id"));
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        int count = tag.method_10573("count", 99) ? tag.method_10550("count") : 1;
        if (item == null || item == class_1802.field_8162 || count < 1 || count > 99) return Optional.empty();
        class_1799 stack = new class_1799(item, count);
        class_2487 parts = tag.method_10562("components");
        if (parts.method_10573("minecraft:custom_data", 10))
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(parts.method_10562("minecraft:custom_data")));
        return Optional.of(stack);
    }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { if (this != field_8037) this.count = count; }

    public void method_7934(int amount) { method_7939(count - amount); }

    /**
     * Taken from the item here, whereas Minecraft reads the stack's max stack size component.
     */
    public int method_7914() { return method_7909().method_7882(); }

    /**
     * Checks only the max count; Minecraft also treats a damaged damageable stack as unstackable.
     */
    public boolean method_7946() { return method_7914() > 1; }

    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.method_7939(n);
        method_7934(n);
        return part;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public class_2561 method_7964() {
        // Always the translated id; a custom name component is ignored, unlike Minecraft, which
        // shows it first.
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        String kind = method_7909() instanceof class_1747 ? "block." : "item.";
        return class_2561.method_43471(kind + id.method_12836() + "." + id.method_12832().replace('/', '.'));
    }

    /** The tooltip: the name, then the lines Fabric's ItemTooltipCallback adds. */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // Only the name comes before the callback, where Minecraft also adds lines such as lore
        // and enchantments.
        java.util.List<class_2561> lines = new java.util.ArrayList<>(java.util.List.of(method_7964()));
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    /** Same item and same components. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
