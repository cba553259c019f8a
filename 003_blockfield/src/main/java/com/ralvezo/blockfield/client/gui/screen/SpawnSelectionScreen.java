/*
 * Shows a spawn-point chooser: a list of spawn rows on the left, a scaled world map with point
 * markers on the right, and deploy and class-change buttons below the list. Static map data
 * (bounds, point positions, FFA flag) comes from the spawns JSON, while ownership, capture
 * progress, team and death state come from the live UI JSON pushed through updateModel. Every
 * frame and every click rebuilds the same Layout from the current mouse position, so drawing and
 * hit-testing always agree on geometry. A click on a spawnable row or marker changes the
 * selection, and the deploy button sends "spawn:" plus that id to the server, gated by canSpawnAt
 * and the death timer.
 */
package com.ralvezo.blockfield.client.gui.screen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.client.gui.BfTheme;
import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Экран выбора точки высадки (Spawn Selection Map).
 */
public class SpawnSelectionScreen extends class_437 {


    /**
     * Virtual design size; layout scales drawing down when field_22789 or field_22790 is smaller
     * than this, but the scale is capped at 1 so it never enlarges.
     */
    private static final float TARGET_WIDTH  = 800.0f;
    private static final float TARGET_HEIGHT = 480.0f;

    /**
     * List geometry is in virtual (pre-scale) units; each row after the first sits ROW_HEIGHT +
     * ROW_GAP = 35 units below the previous one.
     */
    private static final int LIST_X = 40;
    private static final int LIST_Y = 60;
    private static final int LIST_WIDTH = 180;
    private static final int ROW_HEIGHT = 30;
    private static final int ROW_GAP = 5;

    /**
     * Half the marker square: the hit box and the dark backing square are both 2 * 7 = 14 units
     * wide, centred on the projected point.
     */
    private static final int MARKER_HALF = 7;

    /**
     * Lower-cased into the map texture path; replaced only by updateSpawnsData after its JSON
     * parses.
     */
    private String mapId;
    /**
     * Static map description: optional "bounds" (minX/maxX/minZ/maxZ), "pts" entries with "n",
     * "x", "z", and the "ffa" flag. Never null, since the constructor falls back to an empty
     * object.
     */
    private JsonObject spawnsData;
    /**
     * Live state: "pts" entries with "n", "o" (owner) and "p" (progress), plus "playerTeam",
     * "safeSpawnThreshold", "dead" and "deathTimer". Null until the first successful updateModel,
     * so every reader treats null as all keys missing.
     */
    private JsonObject currentUiData;

    /**
     * Starts at BASE, which canSpawnAt always accepts; only a click on an entry that passes
     * canSpawnAt changes it.
     */
    private String selectedSpawnId = "BASE";

    private record Box(int x, int y, int w, int h) {}
    private record Row(String name, Box rect) {}
    private record Marker(String name, int x, int y) {}
    /**
     * One frame's geometry in virtual units, with the mouse already divided by scale so it can be
     * hit-tested directly against rows, markers and buttons.
     */
    private record Layout(float scale, int mouseX, int mouseY, int width, int height,
                          int mapX, int mapY, int mapW, int mapH, List<Row> rows, List<Marker> markers, Box deploy, Box changeClass) {}

    /**
     * Malformed spawns JSON yields an empty object, which gives the default ±500 bounds and a list
     * holding only the BASE row.
     */
    public SpawnSelectionScreen(String spawnsJson, String mapId) {
        super(class_2561.method_43470("Выбор точки высадки"));
        this.mapId = mapId;
        try {
            this.spawnsData = JsonParser.parseString(spawnsJson).getAsJsonObject();
        } catch (Exception e) {
            this.spawnsData = new JsonObject();
        }
    }

    /**
     * Linear search of the live "pts" array by name; the first entry whose "n" matches wins, and a
     * missing array or no match gives null.
     */
    private JsonObject getLivePointData(String ptName) {
        if (currentUiData == null || !currentUiData.has("pts")) return null;
        JsonArray pts = currentUiData.getAsJsonArray("pts");
        for (int i = 0; i < pts.size(); i++) {
            JsonObject p = pts.get(i).getAsJsonObject();
            if (p.has("n") && p.get("n").getAsString().equals(ptName)) return p;
        }
        return null;
    }

    private boolean isFfa() {
        return spawnsData != null && spawnsData.has("ffa") && spawnsData.get("ffa").getAsBoolean();
    }

    private String playerTeam() {
        return currentUiData != null && currentUiData.has("playerTeam")
                ? currentUiData.get("playerTeam").getAsString() : "";
    }

    /**
     * BASE is always allowed. Any other point needs a live entry owned by the player's colour
     * ("RED" for RedTeam, "BLUE" for BlueTeam) with progress at or above the threshold (default
     * 90). A point with no live entry, or a null field_22787 or field_1724, is refused.
     */
    private boolean canSpawnAt(String ptName) {
        if (ptName.equals("BASE")) return true;
        JsonObject liveData = getLivePointData(ptName);
        if (liveData != null) {
            String owner = liveData.has("o") ? liveData.get("o").getAsString() : "NEUTRAL";
            int progress = liveData.has("p") ? liveData.get("p").getAsInt() : 0;
            int threshold = currentUiData != null && currentUiData.has("safeSpawnThreshold")
                    ? currentUiData.get("safeSpawnThreshold").getAsInt() : 90;
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                String playerTeam = playerTeam();
                // Example: owner "RED", team "RedTeam", progress 85 and threshold 90 fails here
                // and on the next line, so the method returns false.
                if ("RED".equals(owner) && "RedTeam".equals(playerTeam) && progress >= threshold) return true;
                if ("BLUE".equals(owner) && "BlueTeam".equals(playerTeam) && progress >= threshold) return true;
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the tooltip lines explaining a refusal. A point that is owned by the player's side
     * and at or above the threshold yields an empty list.
     */
    private List<class_2561> getSpawnBlockReason(String ptName) {
        List<class_2561> reasons = new ArrayList<>();
        JsonObject liveData = getLivePointData(ptName);
        if (liveData == null) {
            reasons.add(class_2561.method_43470("Нейтральная точка").method_54663(BfTheme.MUTED));
            return reasons;
        }
        String owner = liveData.has("o") ? liveData.get("o").getAsString() : "NEUTRAL";
        int progress = liveData.has("p") ? liveData.get("p").getAsInt() : 0;
        int threshold = currentUiData != null && currentUiData.has("safeSpawnThreshold")
                ? currentUiData.get("safeSpawnThreshold").getAsInt() : 90;
        String playerTeam = playerTeam();
        String expectedOwner = "NEUTRAL";
        if ("RedTeam".equals(playerTeam)) expectedOwner = "RED";
        else if ("BlueTeam".equals(playerTeam)) expectedOwner = "BLUE";

        // Checks run in order: neutral first, then wrong owner, then insufficient progress. A
        // player with no recognised team expects "NEUTRAL", so any owned point reads as
        // enemy-held.
        if ("NEUTRAL".equals(owner)) {
            reasons.add(class_2561.method_43470("Нейтральная точка").method_54663(BfTheme.MUTED));
        } else if (!owner.equals(expectedOwner)) {
            reasons.add(class_2561.method_43470("Захвачена врагом").method_54663(BfTheme.DANGER));
        } else if (progress < threshold) {
            reasons.add(class_2561.method_43470("На точке идёт бой").method_54663(BfTheme.DANGER));
            reasons.add(class_2561.method_43470("Прогресс защиты: " + progress + "% (требуется " + threshold + "%)").method_54663(BfTheme.TEXT_SECONDARY));
        }
        return reasons;
    }

    private Layout layout(double mouseX, double mouseY) {
        // Example: field_22789 = 400 and field_22790 = 480 give scale = min(1, min(0.5, 1)) = 0.5,
        // so the virtual canvas becomes w = 800, h = 960.
        float scale = Math.min(1.0f, Math.min(this.field_22789 / TARGET_WIDTH, this.field_22790 / TARGET_HEIGHT));
        int w = (int) (this.field_22789 / scale);
        int h = (int) (this.field_22790 / scale);

        // Default world extent used when the spawns JSON has no "bounds".
        float minX = -500, maxX = 500, minZ = -500, maxZ = 500;
        if (spawnsData != null && spawnsData.has("bounds")) {
            JsonObject b = spawnsData.getAsJsonObject("bounds");
            minX = b.get("minX").getAsFloat();
            maxX = b.get("maxX").getAsFloat();
            minZ = b.get("minZ").getAsFloat();
            maxZ = b.get("maxZ").getAsFloat();
        }
        float worldW = maxX - minX;
        float worldH = maxZ - minZ;
        // Zero or negative extents are clamped so the aspect ratio and the projection never divide
        // by zero.
        if (worldW <= 0f) worldW = 1f;
        if (worldH <= 0f) worldH = 1f;
        float worldAspect = worldW / worldH;

        // Free area right of the list and below the header, at least 100 each way. With w = 800
        // and h = 480 this is 800-40-180-60 = 520 by 480-115 = 365.
        int maxMapW = Math.max(100, w - LIST_X - LIST_WIDTH - 60);
        int maxMapH = Math.max(100, h - 115);

        // Fit the map into the free area while keeping the world's aspect ratio
        int mapW = maxMapW;
        int mapH = (int) (mapW / worldAspect);
        // Example: a 1000×1000 world (aspect 1) first gives 520×520; 520 exceeds 365, so the map
        // becomes 365×365.
        if (mapH > maxMapH) {
            mapH = maxMapH;
            mapW = (int) (mapH * worldAspect);
        }
        // Centres the fitted map inside the free area. For the 365×365 case, mapX = 260 +
        // (520-365)/2 = 337 and mapY = 40.
        int mapX = LIST_X + LIST_WIDTH + 40 + (maxMapW - mapW) / 2;
        int mapY = 40 + (maxMapH - mapH) / 2;

        List<Row> rows = new ArrayList<>();
        List<Marker> markers = new ArrayList<>();

        // Fallback base marker position near the map's bottom-left corner, used unless a "BASE"
        // point supplies coordinates.
        int baseMx = mapX + 40;
        int baseMy = mapY + mapH - 40;

        // The BASE row is always first, even in FFA mode, where it is labelled as a random point.
        rows.add(new Row("BASE", new Box(LIST_X, LIST_Y, LIST_WIDTH, ROW_HEIGHT)));
        int rowY = LIST_Y + ROW_HEIGHT + ROW_GAP;

        if (spawnsData != null && spawnsData.has("pts")) {
            JsonArray pts = spawnsData.getAsJsonArray("pts");
            for (int i = 0; i < pts.size(); i++) {
                JsonObject pt = pts.get(i).getAsJsonObject();
                String pName = pt.has("n") ? pt.get("n").getAsString() : "Pt" + i;
                float px = pt.has("x") ? pt.get("x").getAsFloat() : 0.0f;
                float pz = pt.has("z") ? pt.get("z").getAsFloat() : 0.0f;

                // Linear projection of world x/z into the map rectangle, with larger z drawn
                // lower. Example: x = 0 with minX = -500, worldW = 1000 and mapW = 365 gives mx =
                // 337 + (int)(0.5 × 365) = 519.
                int mx = mapX + (int) ((px - minX) / worldW * mapW);
                int my = mapY + (int) ((pz - minZ) / worldH * mapH);

                // A "BASE" entry only moves the base marker; it gets no extra row, since the BASE
                // row already exists.
                if (pName.equals("BASE")) {
                    baseMx = mx;
                    baseMy = my;
                } else {
                    rows.add(new Row(pName, new Box(LIST_X, rowY, LIST_WIDTH, ROW_HEIGHT)));
                    markers.add(new Marker(pName, mx, my));
                    rowY += ROW_HEIGHT + ROW_GAP;
                }
            }
        }

        // FFA has no team base, so no marker is added. Otherwise the base is inserted at index 0,
        // so it is drawn first and sits under the other markers.
        if (!isFfa()) {
            markers.add(0, new Marker("BASE", baseMx, baseMy));
        }

        // Buttons are anchored to the bottom of the virtual height, with the class button 30 units
        // above the deploy button.
        Box deploy = new Box(LIST_X, h - 50, LIST_WIDTH, 30);
        Box changeClass = new Box(LIST_X, deploy.y() - 30, LIST_WIDTH, 20);

        return new Layout(scale, (int) (mouseX / scale), (int) (mouseY / scale), w, h, mapX, mapY, mapW, mapH, rows, markers, deploy, changeClass);
    }

    /**
     * Square hit test of 14×14 units around the marker centre, using the mouse position already
     * converted to virtual units.
     */
    private boolean markerHit(Layout l, Marker m) {
        return BfTheme.hit(l.mouseX(), l.mouseY(), m.x() - MARKER_HALF, m.y() - MARKER_HALF, 2 * MARKER_HALF, 2 * MARKER_HALF);
    }

    private int teamColor(String owner) {
        if ("RED".equals(owner))       return BfTheme.RED_TEAM;
        if ("BLUE".equals(owner))      return BfTheme.BLUE_TEAM;
        return BfTheme.NEUTRAL;
    }

    private boolean isDead() {
        return currentUiData != null && currentUiData.has("dead") && currentUiData.get("dead").getAsBoolean();
    }

    private int deathTimer() {
        return currentUiData != null && currentUiData.has("deathTimer") ? currentUiData.get("deathTimer").getAsInt() : 0;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop and grid are drawn before the scale is applied, so they cover the real
        // field_22789 × field_22790 area.
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, BfTheme.SCRIM);
        BfTheme.grid(guiGraphics, 0, 0, this.field_22789, this.field_22790, 24);

        Layout l = layout(mouseX, mouseY);
        // Everything up to method_22909 is drawn in virtual units and scaled by l.scale().
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_22905(l.scale(), l.scale(), 1.0f);

        // Toggles every half second: true for the last 499 ms of each second.
        boolean blink = System.currentTimeMillis() % 1000 > 500;
        int pulse = blink ? BfTheme.AMBER : BfTheme.AMBER_DIM;

        String playerTeam = playerTeam();

        class_2960 mapTexture = class_2960.method_60655("blockfield", "textures/gui/map_" + mapId.toLowerCase() + ".png");
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        BfTheme.panel(guiGraphics, l.mapX() - 3, l.mapY() - 3, l.mapW() + 6, l.mapH() + 6, true);
        // Draws the texture stretched to the fitted map size when the resource lookup finds it;
        // otherwise draws a flat fill with a 16-unit grid.
        if (this.field_22787 != null && this.field_22787.method_1478().method_14486(mapTexture).isPresent()) {
            guiGraphics.method_25290(mapTexture, l.mapX(), l.mapY(), 0.0f, 0.0f, l.mapW(), l.mapH(), l.mapW(), l.mapH());
        } else {
            guiGraphics.method_25294(l.mapX(), l.mapY(), l.mapX() + l.mapW(), l.mapY() + l.mapH(), BfTheme.BG);
            BfTheme.grid(guiGraphics, l.mapX(), l.mapY(), l.mapW(), l.mapH(), 16);
        }
        BfTheme.ticks(guiGraphics, l.mapX() - 3, l.mapY() - 3, l.mapW() + 6, l.mapH() + 6, 8, BfTheme.AMBER);

        BfTheme.header(guiGraphics, this.field_22793, LIST_X, LIST_Y - 30, LIST_WIDTH, "ТОЧКИ ВЫСАДКИ", "02 / ВЫСАДКА");

        List<class_2561> tooltipToRender = null;
        String hoveredPtId = null;

        // Rows are handled before markers, so a tooltip set by a marker replaces a row's tooltip,
        // and hoveredPtId from a row lets the matching marker be highlighted below.
        for (Row row : l.rows()) {
            Box r = row.rect();
            boolean isBase = row.name().equals("BASE");
            boolean selected = selectedSpawnId.equals(row.name());
            boolean canSpawn = isBase || canSpawnAt(row.name());
            boolean hovered = BfTheme.hit(l.mouseX(), l.mouseY(), r.x(), r.y(), r.w(), r.h());

            if (hovered) hoveredPtId = row.name();

            // Blocked rows get a flat look, unless they are the current selection, which keeps the
            // panel and the pulsing outline.
            if (!canSpawn && !selected) {
                guiGraphics.method_25294(r.x(), r.y(), r.x() + r.w(), r.y() + r.h(), BfTheme.BG_ELEVATED);
                BfTheme.outline(guiGraphics, r.x(), r.y(), r.w(), r.h(), BfTheme.BORDER_SOFT);
            } else {
                BfTheme.panel(guiGraphics, r.x(), r.y(), r.w(), r.h(), false);
                if (selected) {
                    BfTheme.outline(guiGraphics, r.x(), r.y(), r.w(), r.h(), pulse);
                    guiGraphics.method_25294(r.x(), r.y(), r.x() + 2, r.y() + r.h(), BfTheme.AMBER);
                } else if (hovered) {
                    BfTheme.outline(guiGraphics, r.x(), r.y(), r.w(), r.h(), BfTheme.BORDER_HOVER);
                }
            }

            // Text colour priority: selected, then blocked (muted), then hovered, then default
            // secondary.
            int textColor = selected ? BfTheme.TEXT : (!canSpawn ? BfTheme.MUTED : (hovered ? BfTheme.TEXT : BfTheme.TEXT_SECONDARY));
            if (isBase) {
                 int dot = isFfa() ? BfTheme.OK : ("RedTeam".equals(playerTeam) ? BfTheme.RED_TEAM : ("BlueTeam".equals(playerTeam) ? BfTheme.BLUE_TEAM : BfTheme.OK));
                BfTheme.statusDot(guiGraphics, r.x() + 9, r.y() + r.h() / 2 - 1, dot);
                guiGraphics.method_51433(this.field_22793, isFfa() ? "СЛУЧАЙНАЯ ТОЧКА" : "ГЛАВНАЯ БАЗА", r.x() + 18, r.y() + 11, textColor, false);
                if (isFfa() && hovered) tooltipToRender = List.of(class_2561.method_43470("Сервер выберет безопасную точку подальше от противников").method_54663(BfTheme.TEXT_SECONDARY));
            } else {
                guiGraphics.method_51433(this.field_22793, "Точка " + row.name(), r.x() + 13, r.y() + 11, textColor, false);
                // A blocked point's row tooltip shows only the refusal reasons; the marker tooltip
                // adds ownership and progress.
                if (!canSpawn && hovered) tooltipToRender = getSpawnBlockReason(row.name());
            }
        }

        for (Marker m : l.markers()) {
            boolean isBase = m.name().equals("BASE");
            boolean hovered = markerHit(l, m);
            if (hovered) hoveredPtId = m.name();

            JsonObject liveData = isBase ? null : getLivePointData(m.name());
            int color;
            if (isBase) {
                color = "RedTeam".equals(playerTeam) ? BfTheme.RED_TEAM : ("BlueTeam".equals(playerTeam) ? BfTheme.BLUE_TEAM : BfTheme.OK);
            } else {
                color = liveData != null && liveData.has("o") ? teamColor(liveData.get("o").getAsString()) : BfTheme.NEUTRAL;
            }

            // The selection colour overrides the team colour and alternates with the blink.
            if (selectedSpawnId.equals(m.name())) {
                color = blink ? BfTheme.AMBER_BRIGHT : BfTheme.AMBER;
            }

            if (isBase) {
                 // Flag icon: pole plus two-part cloth
                 int cx = m.x(); int cy = m.y();
                 guiGraphics.method_25294(cx - 1, cy - 8, cx, cy + 6, BfTheme.TEXT);
                 guiGraphics.method_25294(cx, cy - 8, cx + 8, cy - 2, color);
                 guiGraphics.method_25294(cx, cy - 2, cx + 5, cy + 1, color);
            } else {
                // Two squares: a 14-unit dark backing with a 12-unit team-coloured fill, labelled
                // with the first character of the name.
                guiGraphics.method_25294(m.x() - MARKER_HALF, m.y() - MARKER_HALF, m.x() + MARKER_HALF, m.y() + MARKER_HALF, BfTheme.BG);
                guiGraphics.method_25294(m.x() - 6, m.y() - 6, m.x() + 6, m.y() + 6, color);
                guiGraphics.method_25300(this.field_22793, m.name().substring(0, 1), m.x(), m.y() - 4, BfTheme.TEXT);
            }

            // The outline appears when either the marker itself or its list row is hovered.
            if (hovered || m.name().equals(hoveredPtId)) {
                BfTheme.outline(guiGraphics, m.x() - 8, m.y() - 8, 16, 16, BfTheme.TEXT);
            }

            if (hovered) {
                List<class_2561> lines = new ArrayList<>();
                if (isBase) {
                    lines.add(class_2561.method_43470("Главная база").method_54663(BfTheme.AMBER));
                } else {
                    lines.add(class_2561.method_43470("Точка " + m.name()).method_54663(BfTheme.AMBER));
                    if (liveData != null && liveData.has("o")) {
                        String owner = liveData.get("o").getAsString();
                        int progress = liveData.has("p") ? liveData.get("p").getAsInt() : 0;
                        if ("NEUTRAL".equals(owner)) {
                            lines.add(class_2561.method_43470("Нейтральная точка (" + progress + "%)").method_54663(BfTheme.MUTED));
                        } else {
                            String expectedOwner = "RedTeam".equals(playerTeam) ? "RED" : ("BlueTeam".equals(playerTeam) ? "BLUE" : "NEUTRAL");
                            if (owner.equals(expectedOwner)) lines.add(class_2561.method_43470("Удерживается нами: " + progress + "%").method_54663(BfTheme.OK));
                            else lines.add(class_2561.method_43470("Удерживается врагом: " + progress + "%").method_54663(BfTheme.DANGER));
                        }
                    }
                    // Only non-base markers reach this branch, so the refusal lines are appended
                    // under the ownership line.
                    if (!canSpawnAt(m.name())) {
                        lines.addAll(getSpawnBlockReason(m.name()));
                        lines.add(class_2561.method_43470("Высадка недоступна").method_54663(BfTheme.DANGER));
                    }
                }
                tooltipToRender = lines;
            }
        }

        boolean isDead = isDead();
        int deathTimer = deathTimer();
        // Deploying needs a spawnable selection and either being alive or having a death timer at
        // zero or below; the click handler repeats this same test.
        boolean canDeploy = canSpawnAt(selectedSpawnId) && (!isDead || deathTimer <= 0);

        Box deploy = l.deploy();
        // The countdown line is drawn 44 units above the deploy button, from whatever
        // DeploymentCountdown.text derives from the live data (possibly null).
        guiGraphics.method_25300(this.field_22793, DeploymentCountdown.text(currentUiData), deploy.x() + deploy.w() / 2, deploy.y() - 44, BfTheme.AMBER);
        String deployText = (isDead && deathTimer > 0) ? "ВОЗРОЖДЕНИЕ ЧЕРЕЗ " + deathTimer + "с" : "ВЫСАДИТЬСЯ";
        BfTheme.button(guiGraphics, this.field_22793, deploy.x(), deploy.y(), deploy.w(), deploy.h(), deployText, BfTheme.hit(l.mouseX(), l.mouseY(), deploy.x(), deploy.y(), deploy.w(), deploy.h()), canDeploy, true);

        Box changeClass = l.changeClass();
        BfTheme.button(guiGraphics, this.field_22793, changeClass.x(), changeClass.y(), changeClass.w(), changeClass.h(), "СМЕНИТЬ КЛАСС", BfTheme.hit(l.mouseX(), l.mouseY(), changeClass.x(), changeClass.y(), changeClass.w(), changeClass.h()), true, false);

        // Drawn last inside the scaled block, with the same virtual size and mouse values that
        // MatchActions.click receives in the click handler.
        MatchActions.render(guiGraphics, this.field_22793, l.width(), l.height(), l.mouseX(), l.mouseY(), currentUiData);

        // The scale ends before the tooltip, so the tooltip uses the raw mouse position and real
        // extents and is not shrunk.
        guiGraphics.method_51448().method_22909();

        if (tooltipToRender != null) {
            BfTheme.tooltip(guiGraphics, this.field_22793, tooltipToRender, mouseX, mouseY, this.field_22789, this.field_22790);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; every other button goes straight to the superclass.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);
        Layout l = layout(mouseX, mouseY);

        // MatchActions gets first claim on the click, ahead of rows, markers and buttons.
        if (MatchActions.click(this.field_22787, l.width(), l.height(), l.mouseX(), l.mouseY(), currentUiData)) return true;

        for (Row row : l.rows()) {
            Box r = row.rect();
            if (BfTheme.hit(l.mouseX(), l.mouseY(), r.x(), r.y(), r.w(), r.h())) {
                // A hit on a blocked row still consumes the click but leaves the selection
                // unchanged.
                if (canSpawnAt(row.name())) selectedSpawnId = row.name();
                return true;
            }
        }
        for (Marker m : l.markers()) {
            if (markerHit(l, m)) {
                if (canSpawnAt(m.name())) selectedSpawnId = m.name();
                return true;
            }
        }

        Box deploy = l.deploy();
        if (BfTheme.hit(l.mouseX(), l.mouseY(), deploy.x(), deploy.y(), deploy.w(), deploy.h())) {
            // Rechecks the deploy conditions at click time and also requires field_22787 and
            // field_1724, so a disabled-looking button sends nothing.
            if (canSpawnAt(selectedSpawnId) && (!isDead() || deathTimer() <= 0) && this.field_22787 != null && this.field_22787.field_1724 != null) {
                // The server receives the selected id after "spawn:"; afterwards method_1507(null)
                // is called on field_22787.
                ClientPlayNetworking.send(new MenuActionC2SPacket("spawn:" + selectedSpawnId));
                this.field_22787.method_1507(null);
            }
            return true;
        }

        Box changeClass = l.changeClass();
        if (BfTheme.hit(l.mouseX(), l.mouseY(), changeClass.x(), changeClass.y(), changeClass.w(), changeClass.h())) {
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                ClientPlayNetworking.send(new MenuActionC2SPacket("menu_class"));
                this.field_22787.method_1507(null);
            }
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key code 256 calls method_25419 and consumes the key; other keys go to the superclass.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }


    /**
     * A parse failure is ignored, so the previous live data (or null) stays in use.
     */
    public void updateModel(String updatedUiJson) {
        try {
            this.currentUiData = JsonParser.parseString(updatedUiJson).getAsJsonObject();
        } catch (Exception ignored) {
        }
    }

    /**
     * mapId changes only after the JSON parses, so a bad update keeps the old map data and the old
     * texture together.
     */
    public void updateSpawnsData(String spawnsJson, String mapId) {
        try {
            this.spawnsData = JsonParser.parseString(spawnsJson).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        this.mapId = mapId;
    }
}
