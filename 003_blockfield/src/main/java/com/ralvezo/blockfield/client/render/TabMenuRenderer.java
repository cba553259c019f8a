/*
 * Keeps one stats row per player UUID, built from score packets, and draws a centred scoreboard
 * panel from those rows. The packet handlers fill and prune the static cache, and the tab flag set
 * through setTabActive decides whether renderTabMenu draws anything. The cache and the flag are
 * shared static state, so every caller sees the same rows.
 */
package com.ralvezo.blockfield.client.render;

import com.ralvezo.blockfield.client.gui.BfTheme;
import com.ralvezo.blockfield.network.packet.ScoreDeltaPacket;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_268;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

public class TabMenuRenderer {
    /**
     * HashMap iteration order decides the row order on screen, so rows are not sorted by score and
     * may reorder as players are added.
     */
    private static final Map<UUID, PlayerStatsRow> statsCache = new HashMap<>();
    private static boolean tabActive = false;

    public static boolean isTabActive() { return tabActive; }
    public static void setTabActive(boolean active) { tabActive = active; }

    public static void updatePlayerStatsCache(ScoreDeltaPacket packet) {
        // Each packet replaces the player's whole row rather than adding to it, so a packet must
        // carry full totals.
        statsCache.put(packet.playerUUID, new PlayerStatsRow(packet));
    }
    public static void removePlayer(UUID uuid) {
        statsCache.remove(uuid);
    }
    public static void clearCache() {
        statsCache.clear();
    }

    public static String getLocalizedClassName(String classId) {
        // Class ids match case-insensitively, so "Sniper" and "sniper" give the same label;
        // unknown ids are shown unchanged and null shows a placeholder.
        if (classId == null) return "Не выбран";
        return switch (classId.toLowerCase(Locale.ROOT)) {
            case "assault" -> "Штурмовик";
            case "mark" -> "Марксман";
            case "tech" -> "Техник";
            case "sniper" -> "Снайпер";
            case "drone" -> "Дроновод";
            default -> classId;
        };
    }

    /**
     * Returns false without drawing when options or the window are missing, a screen is open, or
     * the tab flag is off; otherwise it returns true after drawing.
     */
    public static boolean renderTabMenu(class_332 g) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690 == null || mc.method_22683() == null || mc.field_1755 != null) return false;
        if (!isTabActive()) return false;

        int width = mc.method_22683().method_4486();
        int height = mc.method_22683().method_4502();

        // The panel is 360 by 216 and centred; the header takes 16 pixels and the column title bar
        // takes 15 more, with column x offsets shared by titles and rows.
        int menuWidth = 360;
        int headerExtra = 16;
        int menuHeight = 200 + headerExtra;
        int x = (width - menuWidth) / 2;
        int y = (height - menuHeight) / 2;

        BfTheme.panel(g, x, y, menuWidth, menuHeight, true);
        BfTheme.ticks(g, x, y, menuWidth, menuHeight, 6, BfTheme.AMBER);
        BfTheme.header(g, mc.field_1772, x + 8, y + 5, menuWidth - 16, "ТАБЛИЦА БОЯ", statsCache.size() + " В БОЮ");
        g.method_25294(x, y + headerExtra, x + menuWidth, y + headerExtra + 15, BfTheme.BG_ELEVATED);

        g.method_51433(mc.field_1772, "ИГРОК", x + 10, y + headerExtra + 4, BfTheme.MUTED, false);
        g.method_51433(mc.field_1772, "КЛАСС", x + 95, y + headerExtra + 4, BfTheme.MUTED, false);
        g.method_51433(mc.field_1772, "ОЧКИ", x + 165, y + headerExtra + 4, BfTheme.MUTED, false);
        g.method_51433(mc.field_1772, "K", x + 225, y + headerExtra + 4, BfTheme.MUTED, false);
        g.method_51433(mc.field_1772, "D", x + 265, y + headerExtra + 4, BfTheme.MUTED, false);
        g.method_51433(mc.field_1772, "ВРЕМЯ", x + 305, y + headerExtra + 4, BfTheme.MUTED, false);

        g.method_25294(x, y + headerExtra + 15, x + menuWidth, y + headerExtra + 16, BfTheme.BORDER_SOFT);

        int rowY = y + headerExtra + 20;
        int rowIndex = 0;

        for (Map.Entry<UUID, PlayerStatsRow> entry : statsCache.entrySet()) {
            // Rows start at y+36 and step by 12, so only rows up to y+192 fit, which is 14
            // players; the rest are silently left out.
            if (rowY > y + menuHeight - 15) break;

            PlayerStatsRow stats = entry.getValue();
            // Names come from the connection's player list, so a UUID no longer listed shows
            // "Offline/Left".
            class_640 networkInfo = mc.method_1562() != null ? mc.method_1562().method_2871(entry.getKey()) : null;
            String name = networkInfo != null ? networkInfo.method_2966().getName() : "Offline/Left";

            if (rowIndex % 2 == 1) {
                g.method_25294(x + 1, rowY - 2, x + menuWidth - 1, rowY + 10, BfTheme.alpha(BfTheme.POPOVER, 0x80));
            }

            int nameColor = BfTheme.TEXT;
            if (mc.field_1687 != null) {
                // The team is looked up by the shown name, and only teams named "RedTeam" or
                // "BlueTeam" change the colour.
                class_268 playerTeam = mc.field_1687.method_8428().method_1164(name);
                if (playerTeam != null) {
                    String teamName = playerTeam.method_1197();
                    if ("RedTeam".equals(teamName)) nameColor = BfTheme.RED_TEAM;
                    else if ("BlueTeam".equals(teamName)) nameColor = BfTheme.BLUE_TEAM;
                }
            }
            g.method_51433(mc.field_1772, name, x + 10, rowY, nameColor, true);

            String classDisplayName = getLocalizedClassName(stats.classId);
            g.method_51433(mc.field_1772, classDisplayName, x + 95, rowY, BfTheme.TEXT_SECONDARY, true);

            // Whole scores drop the decimal, so 7.0 shows "7" while 7.5 shows "7.5".
            String scoreStr = stats.score % 1.0 == 0.0
                    ? String.valueOf((int) stats.score)
                    : String.format(Locale.US, "%.1f", stats.score);
            g.method_51433(mc.field_1772, scoreStr, x + 165, rowY, BfTheme.AMBER, true);

            g.method_51433(mc.field_1772, String.valueOf(stats.kills), x + 225, rowY, BfTheme.OK, true);
            g.method_51433(mc.field_1772, String.valueOf(stats.deaths), x + 265, rowY, BfTheme.DANGER, true);

            // Formatted as minutes and zero-padded seconds, so 125 shows "2:05".
            String timeStr = (stats.pointTime / 60) + ":" + String.format("%02d", stats.pointTime % 60);
            g.method_51433(mc.field_1772, timeStr, x + 305, rowY, BfTheme.MUTED, true);

            rowY += 12;
            rowIndex++;
        }

        return true;
    }

    /**
     * Holds a copy of the packet's fields taken when the packet arrived.
     */
    public static class PlayerStatsRow {
        public final int kills;
        public final int deaths;
        public final int pointTime;
        public final double score;
        public final String classId;

        public PlayerStatsRow(ScoreDeltaPacket p) {
            this.kills = p.kills;
            this.deaths = p.deaths;
            this.score = p.score;
            this.pointTime = p.pointTime;
            this.classId = p.classId;
        }
    }
}
