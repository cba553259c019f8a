/*
 * Draws a top-centre HUD from data pushed to it: a ticket bar with red and blue counts, a row of
 * point markers inside the bar, and an optional zone plate below it. init registers the render
 * callback and a disconnect hook, while updateTickets and updateHUDData store counts and the last
 * parsed JSON object in static fields that onRenderGui reads on each render pass.
 * shouldRenderMainHud gates all drawing; disconnect also resets the counts and clears the
 * TabMenuRenderer and PointMarkerRenderer caches. barHalfWidth and topStackBottom are recomputed
 * while rendering so other renderers can read how wide and how tall the stack currently is.
 */
package com.ralvezo.blockfield.client.render;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.client.gui.BfTheme;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class HudRenderer {
    /**
     * Each call adds another listener to both events, so this should run once during client setup.
     */
    public static void init() {
        HudRenderCallback.EVENT.register(HudRenderer::onRenderGui);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> onClientLogout());
    }

    private static int redTickets = 0;
    private static int blueTickets = 0;
    /**
     * Both layout values keep these defaults until the first frame draws the bar, and the render
     * pass overwrites them every frame after that.
     */
    private static int barHalfWidth = 68;
    private static int topStackBottom = 44;
    // Gates all HUD drawing; set by ticket updates, cleared by the showHud flag or on logout.
    private static boolean shouldRenderMainHud = false;
    /**
     * Stays null until a payload parses as a JSON object; a failed parse leaves the previous
     * object in place.
     */
    private static JsonObject latestUIData = null;

    /** Whether the HUD (ticket bar / zone plate) is currently being drawn. */
    public static boolean isHudActive() {
        return shouldRenderMainHud;
    }

    /**
     * True when the player has deployed into a match and is currently alive,
     * based on the pushed {@code tabActive} and {@code dead} flags.
     */
    public static boolean isDeployed() {
        JsonObject ui = latestUIData;
        // A missing or false tabActive means not deployed; with tabActive true, a missing dead key
        // counts as alive, while dead true gives false.
        if (ui == null || !ui.has("tabActive") || !ui.get("tabActive").getAsBoolean()) {
            return false;
        }
        return !ui.has("dead") || !ui.get("dead").getAsBoolean();
    }

    private static void onClientLogout() {
        shouldRenderMainHud = false;
        latestUIData = null;
        redTickets = 0;
        blueTickets = 0;
        
        // Flush global runtime data
        TabMenuRenderer.clearCache();
        PointMarkerRenderer.clearAllPoints();
    }

    /** Centered ticket bar half-width (bars span centre ± this). */
    public static int barHalfWidth() { return barHalfWidth; }

    /** Bottom y of the top-centre HUD stack (ticket bar / zone plate). */
    public static int topStackBottom() { return topStackBottom; }

    /**
     * Turns the HUD on even if an earlier payload hid it with showHud false.
     */
    public static void updateTickets(int red, int blue) {
        redTickets = red;
        blueTickets = blue;
        shouldRenderMainHud = true;
    }
    
    public static void updateHUDData(String json) {
        try {
            latestUIData = JsonParser.parseString(json).getAsJsonObject();

            // An explicit showHud false hides the HUD and clears the markers, and it returns
            // before tickets or points are read from this payload.
            if (latestUIData.has("showHud") && !latestUIData.get("showHud").getAsBoolean()) {
                shouldRenderMainHud = false;
                PointMarkerRenderer.clearAllPoints();
                return;
            }

            // Counts change only when both rT and bT are present; a payload with just one of them
            // leaves both counts as they were.
            if (latestUIData.has("rT") && latestUIData.has("bT")) {
                redTickets = latestUIData.get("rT").getAsInt();
                blueTickets = latestUIData.get("bT").getAsInt();
                shouldRenderMainHud = true;
            }
            if (latestUIData.has("pts")) {
                PointMarkerRenderer.updatePoints(latestUIData.getAsJsonArray("pts"));
            }
        } catch (Exception ignored) {}
    }

    private static void onRenderGui(class_332 context, class_9779 tickCounter) {
        if (!shouldRenderMainHud) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1690.field_1842 || mc.field_1755 != null) return;

        int screenWidth = mc.method_22683().method_4486();
        int centerX = screenWidth / 2;
        int yPos = 6;

        int barHeight = 20;
        
        // Ticket counts
        String rStr = String.valueOf(redTickets);
        String bStr = String.valueOf(blueTickets);
        
        int rWidth = mc.field_1772.method_1727(rStr);
        int bWidth = mc.field_1772.method_1727(bStr);

        // Dynamic Points Indicators Width Calc
        int pointCount = 0;
        int pSize = 11;
        int pGap = 6;
        int totalPWidth = 0;
        JsonArray pts = null;
        if (latestUIData != null && latestUIData.has("pts")) {
            pts = latestUIData.getAsJsonArray("pts");
            pointCount = pts.size();
            if (pointCount > 0) {
                // For example, 3 points give 3*11 + 2*6 = 45 pixels.
                totalPWidth = (pointCount * pSize) + ((pointCount - 1) * pGap);
            }
        }

        // Dynamic barHalfWidth based on the wider of the two ticket numbers so digits
        // (notably 4-digit values) never overflow the bar on either side.
        int maxTicketWidth = Math.max(rWidth, bWidth);
        // With totalPWidth 45 and a widest count of 24 pixels, this gives 22 + 15 + 24 + 10 = 71,
        // so the bar runs from centerX-71 to centerX+71.
        int dynamicHalfWidth = (totalPWidth / 2) + 15 + maxTicketWidth + 10;
        
        barHalfWidth = dynamicHalfWidth;
        // 44 when no zone plate is drawn; the zone branch below raises it to the plate's bottom.
        topStackBottom = yPos + 38;
        int barLeft = centerX - dynamicHalfWidth;
        int barRight = centerX + dynamicHalfWidth;

        // Ticket bar: translucent background, outline and tick marks
        context.method_25294(barLeft, yPos, barRight, yPos + barHeight, BfTheme.alpha(BfTheme.BG, 204));
        BfTheme.outline(context, barLeft, yPos, barRight - barLeft, barHeight, BfTheme.BORDER);
        BfTheme.ticks(context, barLeft, yPos, barRight - barLeft, barHeight, 4, BfTheme.AMBER);

        // Draw text directly on top, sharing y
        context.method_51433(mc.field_1772, rStr, barLeft + 10, yPos + 6, BfTheme.RED_TEAM, true);
        // Right-aligns the blue count 10 pixels in from the bar's right edge, mirroring the red
        // count's left inset.
        context.method_51433(mc.field_1772, bStr, barRight - 10 - mc.field_1772.method_1727(bStr), yPos + 6, BfTheme.BLUE_TEAM, true);

        if (pts != null && pointCount > 0) {
            // Centre of the first marker: for 3 points, -22 + 5 = -17, so the markers sit at
            // centerX-17, centerX and centerX+17, and the first one's left edge at centerX-22
            // lines up with half the row width.
            int startPX = -(totalPWidth / 2) + (pSize/2);
            for (int i = 0; i < pointCount; i++) {
                JsonObject pt = pts.get(i).getAsJsonObject();
                String name = pt.has("n") ? pt.get("n").getAsString() : "?";
                String owner = pt.has("o") ? pt.get("o").getAsString() : "NEUTRAL";
                double progress = pt.has("p") ? pt.get("p").getAsDouble() : 0.0;
                // Reads claiming first and falls back to the short key c, so either form of
                // payload works.
                String claiming = pt.has("claiming") ? pt.get("claiming").getAsString() : (pt.has("c") ? pt.get("c").getAsString() : "NONE"); 

                int itemX = centerX + startPX + (i * (pSize + pGap));
                int itemY = yPos + 4;

                int borderColor;
                int bgColor;
                
                if ("RED".equals(owner)) {
                    borderColor = BfTheme.RED_TEAM;
                    bgColor = BfTheme.RED_TEAM;
                } else if ("BLUE".equals(owner)) {
                    borderColor = BfTheme.BLUE_TEAM;
                    bgColor = BfTheme.BLUE_TEAM;
                } else {
                    borderColor = BfTheme.BORDER_HOVER;
                    bgColor = BfTheme.MUTED_DARK;
                }
                
                // Bottom-to-top in the owner's colour if owned, in the claiming team's colour if neutral
                int fillColor = BfTheme.MUTED_DARK;
                // Both flags need progress strictly between 0 and 100; at exactly 0 or 100 no fill
                // is drawn and the marker shows only its owner colours.
                boolean isUncapping = progress > 0 && progress < 100 && !"NEUTRAL".equals(owner);
                boolean isCappingNeutral = progress > 0 && progress < 100 && "NEUTRAL".equals(owner);

                if (isUncapping) {
                    fillColor = borderColor;
                    bgColor = BfTheme.MUTED_DARK;  // empty base
                } else if (isCappingNeutral) {
                    fillColor = "RED".equals(claiming) ? BfTheme.RED_TEAM : ("BLUE".equals(claiming) ? BfTheme.BLUE_TEAM : BfTheme.AMBER);
                    bgColor = BfTheme.MUTED_DARK;
                }

                // Large 11x11 marker
                context.method_25294(itemX - 5, itemY, itemX + 6, yPos + 15, borderColor); // border
                // The inner square is 9x9, from yPos+5 to yPos+14, one pixel inside the 11x11
                // border.
                context.method_25294(itemX - 4, itemY + 1, itemX + 5, yPos + 14, bgColor); // inner
                
                // Draw progress fill
                if (isUncapping || isCappingNeutral) {
                    // Maps 0 to 100 onto 0 to 9 rows, growing up from the bottom of the inner
                    // square; 50 gives round(4.5) = 5 rows, and the clamp keeps out-of-range
                    // progress inside the square.
                    int fillHeight = Math.max(0, Math.min(9, (int) Math.round((progress / 100.0) * 9)));
                    if (fillHeight > 0) {
                        context.method_25294(itemX - 4, (yPos + 14) - fillHeight, itemX + 5, yPos + 14, fillColor); 
                    }
                }

                // Scale text to fit Micro size (slightly smaller to avoid edge)
                context.method_51448().method_22903();
                context.method_51448().method_46416(itemX + 0.75f, yPos + 9.5f, 0);
                context.method_51448().method_22905(0.7f, 0.7f, 1.0f);
                // Shows only the first character of the name, upper-cased, or ? when the name is
                // empty, drawn at 0.7 scale around the marker's centre.
                String letter = name.isEmpty() ? "?" : String.valueOf(name.charAt(0)).toUpperCase();
                context.method_25300(mc.field_1772, letter, 0, -4, BfTheme.TEXT);
                context.method_51448().method_22909();
            }
        }

        if (latestUIData != null && latestUIData.has("zone")) {
            JsonObject zone = latestUIData.getAsJsonObject("zone");
            if (zone.has("active") && zone.get("active").getAsBoolean()) {
                String zName = zone.has("name") ? zone.get("name").getAsString() : "?";
                String zOwner = zone.has("owner") ? zone.get("owner").getAsString() : "NEUTRAL";
                // Read as an int, so zProg / 100f below turns 40 into a 0.4 fill fraction.
                int zProg = zone.has("progress") ? zone.get("progress").getAsInt() : 0; // Assuming integer progress 0-100
                String zStatus = zone.has("status") ? zone.get("status").getAsString() : "";
                String zClaiming = zone.has("claiming") ? zone.get("claiming").getAsString() : "NONE";
                String zCapping = zone.has("capturing") ? zone.get("capturing").getAsString() : "NONE";

                int plateY = yPos + 40;
                int plateH = 20;
                
                // Make HUD semi-transparent if player is aiming down sights
                boolean adsActive = PointMarkerRenderer.aiming(mc);
                // While aiming, the shader colour drops to 0.25 alpha so the plate drawn next is
                // faint; the matching block at the end sets it back to full opacity.
                if (adsActive) {
                    context.method_51452();
                    RenderSystem.setShaderColor(1f, 1f, 1f, 0.25f);
                }

                // Uses the barHalfWidth just computed this frame, so the plate is always exactly
                // as wide as the ticket bar above it.
                BfTheme.panel(context, centerX - barHalfWidth, plateY, barHalfWidth * 2, plateH, false);
                topStackBottom = plateY + plateH;
                
                int zoneTextColor = BfTheme.TEXT_SECONDARY;
                // Order matters: a neutral zone with progress and no capturing team is amber, and
                // red is tested before blue, so an owner of BLUE with claiming RED still shows
                // red.
                if ("NEUTRAL".equals(zOwner) && zProg > 0 && "NONE".equals(zCapping)) {
                    zoneTextColor = BfTheme.AMBER;
                } else if ("RED".equals(zOwner) || "RED".equals(zClaiming)) {
                    zoneTextColor = BfTheme.RED_TEAM;
                } else if ("BLUE".equals(zOwner) || "BLUE".equals(zClaiming)) {
                    zoneTextColor = BfTheme.BLUE_TEAM;
                }

                context.method_25303(mc.field_1772, zName.toUpperCase(), centerX - barHalfWidth + 6, plateY + 3, zoneTextColor);
                String sText = zStatus + " | " + zProg + "%";
                // Right-aligned 6 pixels from the plate edge; an empty status still prints the
                // separator, e.g. " | 40%".
                context.method_25303(mc.field_1772, sText, centerX + barHalfWidth - 6 - mc.field_1772.method_1727(sText), plateY + 3, BfTheme.MUTED);

                // The bar is inset 6 pixels on each side, hence the width minus 12, and takes the
                // same colour as the zone name.
                BfTheme.progress(context, centerX - barHalfWidth + 6, plateY + 14, (barHalfWidth * 2) - 12, 3, zProg / 100f, zoneTextColor);
                
                if (adsActive) {
                    // Restore state so we don't mess up subsequent rendering
                    context.method_51452(); 
                    RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                }
            }
        }
    }
}
