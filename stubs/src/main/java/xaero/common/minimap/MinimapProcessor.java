// Stand-in for Xaero's minimap processor: draws the minimap's over-map elements around the player.
package xaero.common.minimap;

import net.minecraft.class_1657;
import net.minecraft.class_276;
import net.minecraft.class_332;
import xaero.common.IXaeroMinimap;
import xaero.common.minimap.element.render.MinimapElementRendererHandler;
import xaero.hud.minimap.common.config.option.MinimapProfiledConfigOptions;
import xaero.lib.common.config.profile.ConfigProfile;

public class MinimapProcessor {
    /** Render location of elements drawn over the minimap. */
    public static final int OVER_MINIMAP = 1;
    private final IXaeroMinimap modMain;
    private final MinimapElementRendererHandler overMapRendererHandler = new MinimapElementRendererHandler(OVER_MINIMAP);
    private double zoom = 1.0;
    private int halfSize = 60;

    public MinimapProcessor(IXaeroMinimap modMain) {
        this.modMain = modMain;
    }

    public MinimapElementRendererHandler getOverMapRendererHandler() { return overMapRendererHandler; }

    /** Whether cave mode is on in the current profile (allowed and not switched off). */
    public boolean isCaveMode() {
        ConfigProfile profile = modMain.getHudConfigs().getClientConfigManager().getCurrentProfile();
        if (profile == null) return false;
        Integer auto = profile.get(MinimapProfiledConfigOptions.AUTO_CAVE_MODE);
        return Boolean.TRUE.equals(profile.get(MinimapProfiledConfigOptions.CAVE_MODE_ALLOWED)) && auto != null && auto != 0;
    }

    /** Draws the over-map elements centred on the player, {@code zoom} pixels per block. */
    public void render(class_332 graphics, class_276 framebuffer, class_1657 player, float partialTicks) {
        overMapRendererHandler.render(graphics, framebuffer, player, player, player.method_23317(), player.method_23318(),
                player.method_23321(), zoom, halfSize, isCaveMode(), partialTicks, modMain);
    }
}
