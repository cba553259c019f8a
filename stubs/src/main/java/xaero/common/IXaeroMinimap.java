// Stand-in for Xaero's IXaeroMinimap: the minimap mod's main object as handed to element renderers.
package xaero.common;

import xaero.common.minimap.MinimapProcessor;
import xaero.lib.common.config.channel.ConfigChannel;

public interface IXaeroMinimap {
    MinimapProcessor getMinimap();

    ConfigChannel getHudConfigs();
}
