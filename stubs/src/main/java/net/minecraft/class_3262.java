// Stand-in for Minecraft's class_3262 (a resource pack): root files, resources by type and id, their listing, namespaces, metadata sections, location.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

public interface class_3262 extends AutoCloseable {
    class_7367<InputStream> method_14410(String... segments);

    class_7367<InputStream> method_14405(class_3264 type, class_2960 id);

    void method_14408(class_3264 type, String namespace, String prefix, class_7664 output);

    Set<String> method_14406(class_3264 type);

    <T> T method_14407(class_3270<T> reader) throws IOException;

    class_9224 method_56926();

    @Override
    void close();

    /** Receives each resource that a listing finds. */
    interface class_7664 extends BiConsumer<class_2960, class_7367<InputStream>> {}
}
