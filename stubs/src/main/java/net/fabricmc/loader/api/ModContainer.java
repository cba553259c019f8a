// Stand-in for Fabric Loader's ModContainer: files bundled with a mod.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

public interface ModContainer {
    /** The bundled file at this path inside the mod, if present. */
    Optional<Path> findPath(String file);
}
