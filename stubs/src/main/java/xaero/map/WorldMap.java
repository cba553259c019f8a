// Stand-in for Xaero's WorldMap (the world map mod's main): its instance, configs and the map element handler.
package xaero.map;

import xaero.lib.common.config.channel.ConfigChannel;
import xaero.map.common.config.option.WorldMapProfiledConfigOptions;
import xaero.map.element.MapElementRenderHandler;

public class WorldMap {
    public static WorldMap INSTANCE;
    public static MapElementRenderHandler mapElementRenderHandler;
    private final ConfigChannel configs = new ConfigChannel("xaeroworldmap", WorldMapProfiledConfigOptions.ALL);

    /** Mod initialisation: the instance and, once the client is ready, the element handler. */
    public void load() {
        INSTANCE = this;
    }

    public void loadLater() {
        mapElementRenderHandler = new MapElementRenderHandler();
    }

    public ConfigChannel getConfigs() { return configs; }
}
