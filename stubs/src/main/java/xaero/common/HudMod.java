// Stand-in for Xaero's HudMod (the minimap mod's main): its instance, configs and, once loaded, the minimap.
package xaero.common;

import xaero.common.minimap.MinimapProcessor;
import xaero.hud.minimap.common.config.option.MinimapProfiledConfigOptions;
import xaero.lib.common.config.channel.ConfigChannel;

public class HudMod implements IXaeroMinimap {
    public static HudMod INSTANCE;
    private final ConfigChannel hudConfigs = new ConfigChannel("xaerominimap", MinimapProfiledConfigOptions.ALL);
    private MinimapProcessor minimap;

    /** Mod initialisation: the instance becomes reachable; the minimap is not built yet. */
    public void load() {
        INSTANCE = this;
    }

    /** Late client initialisation: builds the minimap. */
    public void loadLater() {
        minimap = new MinimapProcessor(this);
    }

    @Override
    public MinimapProcessor getMinimap() { return minimap; }

    @Override
    public ConfigChannel getHudConfigs() { return hudConfigs; }
}
