// Stand-in for Fabric API's KeyBindingHelper: mod key mappings join the options' list when the options are built.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    private static final List<class_304> MOD_KEYS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        MOD_KEYS.add(keyBinding);
        return keyBinding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) {
        return class_3675.method_15981(keyBinding.method_1428());
    }

    /** The mappings registered so far, for the options to add to their list. */
    public static List<class_304> registered() {
        return List.copyOf(MOD_KEYS);
    }
}
