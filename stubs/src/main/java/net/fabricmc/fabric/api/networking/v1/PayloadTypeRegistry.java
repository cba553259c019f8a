// Stand-in for Fabric API's PayloadTypeRegistry: per-direction map from payload id to its stream codec.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Fabric API types its play registries on the registry-aware buffer; here both play registries
 * take plain packet buffers.
 */
public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_2540> C2S = new PayloadTypeRegistry<>("play C2S");
    private static final PayloadTypeRegistry<class_2540> S2C = new PayloadTypeRegistry<>("play S2C");
    private final String name;
    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String name) { this.name = name; }

    /**
     * Fabric API also has configuration-phase registries, which this stub lacks.
     */
    public static PayloadTypeRegistry<class_2540> playC2S() { return C2S; }

    public static PayloadTypeRegistry<class_2540> playS2C() { return S2C; }

    /**
     * Returns nothing in this stub, where Fabric API returns the registered type and codec.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.comp_2242(), codec) != null)
            throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered for " + name);
    }

    /** The codec registered for {@code id}; fails for an unregistered id, as sending one does. */
    public class_9139<? super B, ? extends class_8710> get(class_2960 id) {
        class_9139<? super B, ? extends class_8710> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered for " + name);
        return codec;
    }
}
