// Stand-in for Xaero's world map profiled options used here: cave mode.
package xaero.map.common.config.option;

import java.util.List;

import xaero.lib.common.config.option.ConfigOption;

public final class WorldMapProfiledConfigOptions {
    public static final ConfigOption<Boolean> CAVE_MODE_ALLOWED = new ConfigOption<>("cave_mode_allowed", true);
    /** 0 off, 1 on, 2 auto by depth. */
    public static final ConfigOption<Integer> AUTO_CAVE_MODE = new ConfigOption<>("auto_cave_mode", 1);
    public static final List<ConfigOption<?>> ALL = List.of(CAVE_MODE_ALLOWED, AUTO_CAVE_MODE);

    private WorldMapProfiledConfigOptions() {}
}
