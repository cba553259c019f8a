/*
 * Shows the capture point markers from PointMarkerRenderer on the Xaero minimap and, when that mod
 * is present, on the Xaero world map, and keeps cave mode off on both. A client tick hook calls
 * Integration.register each tick until a Renderer sits in each available map's handler. The same
 * hook re-applies the cave-mode settings whenever the world's tick count is a multiple of 40. For
 * each draw pass, Xaero walks the markers through Provider's begin, hasNext/getNext and end calls.
 * Reader supplies each marker's coordinates and fixed box sizes, and Renderer draws the icon, plus
 * the zone rectangle on the world map.
 */
package com.ralvezo.blockfield.client.render;

import com.ralvezo.blockfield.client.gui.BfTheme;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.util.Iterator;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xaero.common.HudMod;
import xaero.common.IXaeroMinimap;
import xaero.common.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;
import xaero.common.minimap.element.render.MinimapElementReader;
import xaero.common.minimap.element.render.MinimapElementRenderProvider;
import xaero.common.minimap.element.render.MinimapElementRenderer;
import xaero.common.minimap.render.MinimapRendererHelper;
import xaero.hud.minimap.common.config.option.MinimapProfiledConfigOptions;
import xaero.lib.client.config.ClientConfigManager;
import xaero.lib.common.config.channel.ConfigChannel;
import xaero.lib.common.config.option.ConfigOption;
import xaero.lib.common.config.profile.ConfigProfile;
import xaero.map.WorldMap;
import xaero.map.common.config.option.WorldMapProfiledConfigOptions;
import xaero.map.gui.GuiMap;
import xaero.map.mods.minimap.element.MinimapElementRendererWrapper;

/**
 * BlockField's capture points on the Xaero minimap and, when installed, the Xaero world map.
 * Also keeps cave mode switched off on both maps.
 *
 * <p>Xaero classes are only touched from the nested classes, which are reached only when the
 * minimap mod is loaded; registration retries on each client tick until Xaero is ready.
 */
public final class XaeroCapturePoints {

    /**
     * Used both for the one-time registration failure and for repeated cave-mode enforcement
     * warnings.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("BlockField-XaeroPoints");

    /** The radar overlay and the world map are separate Xaero mods. */
    private static final boolean MINIMAP = FabricLoader.getInstance().isModLoaded("xaerominimap");
    /**
     * Read once at class load; it guards every use of WorldMap, so that class is never reached
     * when the world map mod is absent.
     */
    private static final boolean WORLD_MAP = FabricLoader.getInstance().isModLoaded("xaeroworldmap");

    private XaeroCapturePoints() {}

    /**
     * Without the minimap mod no hook is registered, so the nested Xaero classes are never loaded.
     */
    public static void init() {
        if (MINIMAP) {
            // register() runs every tick but does nothing once both done flags are set.
            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                Integration.register();
                // The world's tick count sets the interval: a count of 120 triggers enforcement,
                // 121 does not. No world means nothing to enforce.
                if (client.field_1687 != null && client.field_1687.method_8510() % 40L == 0L) {
                    Integration.enforceFlatMaps();
                }
            });
        }
    }

    /** Renderer registration and config enforcement. */
    private static final class Integration {
        private static boolean minimapDone;
        /**
         * Starts true when the world map is absent, so the second branch in register() can never
         * run.
         */
        private static boolean worldMapDone = !WORLD_MAP;

        /** Idempotent; retries each tick until the initialized mod hands out its handler. */
        static void register() {
            try {
                // Xaero may not have built its minimap yet on early ticks, so each null check
                // sends this back to the next tick instead of failing.
                if (!minimapDone && HudMod.INSTANCE != null && HudMod.INSTANCE.getMinimap() != null) {
                    HudMod.INSTANCE.getMinimap().getOverMapRendererHandler().add(new Renderer());
                    minimapDone = true;
                }
                // World map registration waits for the minimap step, since the wrapper is built
                // with HudMod.INSTANCE as its mod main.
                if (minimapDone && !worldMapDone && WorldMap.mapElementRenderHandler != null) {
                    WorldMap.mapElementRenderHandler.add(MinimapElementRendererWrapper.Builder
                            .begin(new Renderer())
                            .setModMain(HudMod.INSTANCE)
                            .setOrder(100)
                            .build());
                    worldMapDone = true;
                }
            } catch (RuntimeException | LinkageError e) {
                // A Xaero API drift must never take the client tick loop down.
                LOGGER.error("Xaero capture point renderer registration failed", e);
                // Both flags are set on failure so the tick hook stops retrying and the error is
                // logged only once.
                worldMapDone = true;
                minimapDone = true;
            }
        }

        /**
         * Keeps cave mode disallowed and auto cave mode off in the current profile of the minimap
         * and, if loaded, the world map. Failures are logged and skipped.
         */
        static void enforceFlatMaps() {
            try {
                if (HudMod.INSTANCE != null) {
                    // Cave mode allowed is forced to false and auto cave mode to 0; the world map
                    // gets the same pair from its own option set.
                    force(HudMod.INSTANCE.getHudConfigs(), MinimapProfiledConfigOptions.CAVE_MODE_ALLOWED,
                            false, MinimapProfiledConfigOptions.AUTO_CAVE_MODE, 0);
                }
                // WORLD_MAP is checked first so WorldMap is never touched when its mod is not
                // loaded.
                if (WORLD_MAP && WorldMap.INSTANCE != null) {
                    force(WorldMap.INSTANCE.getConfigs(), WorldMapProfiledConfigOptions.CAVE_MODE_ALLOWED,
                            false, WorldMapProfiledConfigOptions.AUTO_CAVE_MODE, 0);
                }
            } catch (RuntimeException | LinkageError e) {
                LOGGER.warn("Xaero cave mode enforcement failed", e);
            }
        }

        /** Sets both options on the current profile and saves it only if something changed. */
        private static void force(ConfigChannel channel, ConfigOption<Boolean> allowed, boolean allowedValue,
                                  ConfigOption<Integer> auto, int autoValue) {
            ClientConfigManager manager = channel.getClientConfigManager();
            // No manager or no current profile yet means there is nothing to change this round;
            // the next 40-tick check tries again.
            if (manager == null || manager.getCurrentProfile() == null) return;
            ConfigProfile profile = manager.getCurrentProfile();
            boolean dirty = false;
            // Comparing from the wanted value handles a null stored value: null never equals it,
            // so it counts as a change and is overwritten.
            if (!Boolean.valueOf(allowedValue).equals(profile.get(allowed))) {
                profile.set(allowed, allowedValue);
                dirty = true;
            }
            if (!Integer.valueOf(autoValue).equals(profile.get(auto))) {
                profile.set(auto, autoValue);
                dirty = true;
            }
            // Saving only on change keeps the 40-tick checks from rewriting the profile when it
            // already matches.
            if (dirty) channel.getClientConfigProfileIO().save(profile);
        }
    }

    /** Empty context; the markers come from PointMarkerRenderer. */
    private static final class Context {
    }

    private static final class Provider extends MinimapElementRenderProvider<PointMarkerRenderer.Marker, Context> {
        /**
         * Lives only between begin and end of one pass; null means there is nothing to iterate.
         */
        private Iterator<PointMarkerRenderer.Marker> it;

        @Override
        public void begin(int location, Context c) {
            // Nothing to iterate unless the HUD is active and the markers belong to the current dimension.
            class_310 mc = class_310.method_1551();
            // Markers are shown only while the HUD is active and the client is in the same
            // dimension the markers were recorded for.
            boolean visible = HudRenderer.isHudActive()
                    && mc.field_1687 != null && mc.field_1687.method_27983().equals(PointMarkerRenderer.dimension());
            it = visible ? PointMarkerRenderer.markers().iterator() : null;
        }

        @Override
        public boolean hasNext(int location, Context c) {
            return it != null && it.hasNext();
        }

        @Override
        public PointMarkerRenderer.Marker getNext(int location, Context c) {
            // Called only after hasNext returned true, so the iterator is non-null here.
            return it.next();
        }

        @Override
        public void end(int location, Context c) {
            // Dropped so a later pass never resumes a stale iterator.
            it = null;
        }
    }

    private static final class Reader extends MinimapElementReader<PointMarkerRenderer.Marker, Context> {
        /** Half-size of the interaction and render boxes. */
        private static final int BOX = 6;

        @Override
        public boolean isHidden(PointMarkerRenderer.Marker e, Context c) {
            return false;
        }

        @Override
        public double getRenderX(PointMarkerRenderer.Marker e, Context c, float partialTicks) {
            return e.x();
        }

        @Override
        public double getRenderY(PointMarkerRenderer.Marker e, Context c, float partialTicks) {
            return e.y();
        }

        @Override
        public double getRenderZ(PointMarkerRenderer.Marker e, Context c, float partialTicks) {
            return e.z();
        }

        @Override
        public boolean isInteractable(int location, PointMarkerRenderer.Marker e) {
            // Markers cannot be hovered or clicked, so the interaction box values are never used
            // for picking.
            return false;
        }

        @Override
        public int getInteractionBoxLeft(PointMarkerRenderer.Marker e, Context c, float p) {
            return -BOX;
        }

        @Override
        public int getInteractionBoxRight(PointMarkerRenderer.Marker e, Context c, float p) {
            return BOX;
        }

        @Override
        public int getInteractionBoxTop(PointMarkerRenderer.Marker e, Context c, float p) {
            return -BOX;
        }

        @Override
        public int getInteractionBoxBottom(PointMarkerRenderer.Marker e, Context c, float p) {
            return BOX;
        }

        @Override
        public int getRenderBoxLeft(PointMarkerRenderer.Marker e, Context c, float p) {
            return -BOX;
        }

        @Override
        public int getRenderBoxRight(PointMarkerRenderer.Marker e, Context c, float p) {
            return BOX;
        }

        @Override
        public int getRenderBoxTop(PointMarkerRenderer.Marker e, Context c, float p) {
            return -BOX;
        }

        @Override
        public int getRenderBoxBottom(PointMarkerRenderer.Marker e, Context c, float p) {
            return BOX;
        }

        @Override
        public int getLeftSideLength(PointMarkerRenderer.Marker e, class_310 mc) {
            return 0;
        }

        @Override
        public String getMenuName(PointMarkerRenderer.Marker e) {
            return e.name();
        }

        @Override
        public String getFilterName(PointMarkerRenderer.Marker e) {
            return e.name();
        }

        @Override
        public int getMenuTextFillLeftPadding(PointMarkerRenderer.Marker e) {
            return 0;
        }

        @Override
        public int getRightClickTitleBackgroundColor(PointMarkerRenderer.Marker e) {
            return 0; // no right-click menu to tint
        }

        // The boxes keep their size regardless of the optional scale.
        public boolean shouldScaleBoxWithOptionalScale() {
            return false;
        }
    }

    private static final class Renderer extends MinimapElementRenderer<PointMarkerRenderer.Marker, Context> {
        /** Xaero render locations. */
        private static final int IN_WORLD = 2;
        /** Location code 3, the world map screen. */
        private static final int ON_WORLD_MAP = 3;

        /**
         * Looked up reflectively once and cached for all later frames.
         */
        private static Field scaleField;

        Renderer() {
            super(new Reader(), new Provider(), new Context());
        }

        @Override
        public boolean shouldRender(int location) {
            // Location 2 is skipped; every other location, including the world map (3), is drawn.
            return location != IN_WORLD;
        }

        @Override
        public int getOrder() {
            return 100;
        }

        @Override
        public boolean renderElement(int location, boolean highlighted, boolean outOfBounds,
                                     class_332 g, class_4597.class_4598 buffers,
                                     class_327 font, class_276 framebuffer, MinimapRendererHelper helper,
                                     class_1297 renderEntity, class_1657 player, double renderX, double renderY,
                                     double renderZ, int elementIndex, double optionalDepth,
                                     float optionalScale, PointMarkerRenderer.Marker e, double partialX, double partialY,
                                     boolean cave, float partialTicks) {
            class_4587 pose = g.method_51448();
            pose.method_22903();
            // Moves to the marker's screen spot; the push before and the pop at the end keep this
            // and the later scaling local to one marker.
            pose.method_22904(partialX, partialY, optionalDepth);
            if (location == ON_WORLD_MAP && e.bounds() != null) {
                drawZone(g, e);
            }
            // On the world map the icon is sized by the GUI scale, elsewhere by Xaero's optional scale.
            float scale = location == ON_WORLD_MAP
                    ? (float) class_310.method_1551().method_22683().method_4495() : optionalScale;
            if (outOfBounds) {
                scale *= 0.6f; // smaller icon when clamped to the radar edge
            }
            pose.method_22905(scale, scale, 1.0F);
            // Clamped markers also use the lower alpha 0x90 instead of 0xF0.
            PointMarkerRenderer.drawMarker(g, e, 0, 0, outOfBounds ? 0x90 : 0xF0);
            pose.method_22909();
            return true;
        }

        /**
         * The capture rect as a translucent owner-colored box plus an outline, projected with the
         * open world map's zoom. Skipped when the zoom is unknown.
         */
        private static void drawZone(class_332 g, PointMarkerRenderer.Marker e) {
            double zoom = mapZoom();
            if (zoom <= 0) {
                return;
            }
            int[] b = e.bounds();
            // Bounds are offset from the marker, because the pose is already translated there. The
            // +1 on the far edges covers the last block: with x = 100, bounds 96 to 103 and zoom
            // 2, left is -8 and right is 8.
            int left = (int) Math.round((b[0] - e.x()) * zoom);
            int top = (int) Math.round((b[1] - e.z()) * zoom);
            int right = (int) Math.round((b[2] + 1 - e.x()) * zoom);
            int bottom = (int) Math.round((b[3] + 1 - e.z()) * zoom);
            // A faint fill (alpha 0x28) under a stronger outline (alpha 0xB0), both in the owner's
            // color.
            g.method_25294(left, top, right, bottom, BfTheme.alpha(e.ownerColor(), 0x28));
            BfTheme.outline(g, left, top, right - left, bottom - top, BfTheme.alpha(e.ownerColor(), 0xB0));
        }

        /** The open world map's zoom, read reflectively from its scale field; 0 if unavailable. */
        private static double mapZoom() {
            try {
                // Any screen other than the world map returns 0, which makes drawZone skip the
                // rectangle.
                if (!(class_310.method_1551().field_1755 instanceof GuiMap map)) return 0;
                if (scaleField == null) {
                    scaleField = GuiMap.class.getDeclaredField("scale");
                    scaleField.setAccessible(true);
                }
                return scaleField.getDouble(map);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return 0;
            }
        }

        public void preRender(int location, class_1297 renderEntity, class_1657 player, double renderX,
                              double renderY, double renderZ, IXaeroMinimap modMain,
                              class_4597.class_4598 buffers, MultiTextureRenderTypeRendererProvider provider) {
            // Depth testing is off while the markers draw so map geometry cannot hide them;
            // postRender switches it back on.
            RenderSystem.disableDepthTest();
        }

        public void postRender(int location, class_1297 renderEntity, class_1657 player, double renderX,
                               double renderY, double renderZ, IXaeroMinimap modMain,
                               class_4597.class_4598 buffers, MultiTextureRenderTypeRendererProvider provider) {
            // Restores depth testing for whatever Xaero draws after these elements.
            RenderSystem.enableDepthTest();
        }
    }
}
