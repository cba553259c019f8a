// Stand-in for Xaero's lib profile IO: writes a profile as "option:value" lines to <dir>/<profile>.txt.
package xaero.lib.common.config.profile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigProfileIO {
    private final Path directory;

    public ConfigProfileIO(Path directory) {
        this.directory = directory;
    }

    public Path getFile(ConfigProfile profile) {
        return directory.resolve(profile.getId() + ".txt");
    }

    public void save(ConfigProfile profile) {
        List<String> lines = new ArrayList<>();
        profile.getValues().forEach((option, value) -> lines.add(option.getId() + ":" + value));
        try {
            Files.createDirectories(directory);
            Files.write(getFile(profile), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
