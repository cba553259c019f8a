package com.ralvezo.blockfield.client.gui.screen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.client.gui.BfTheme;
import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Generic client-side screen for server-described menus. The JSON payload holds a title (and optional code),
 * an optional subtitle and footer, a list of sections (each an optional label + code, followed by plain text lines
 * and buttons), and an optional right-hand countdown. Every button click is reported to the server as an action;
 * menus marked "live" periodically ask the server for a refresh.
 */
public class MenuScreen extends class_437 {

    private static final float TARGET_WIDTH = 650f;
    private static final float TARGET_HEIGHT = 400f;
    private static final int COL_X = 40;
    private static final int COL_W = 360;
    private static final int BTN_H = 22;
    private static final int BTN_GAP = 4;
    private static final int TIMER_X = 424;
    private static final int TIMER_W = 160;
    private static final int TIMER_H = 72;

    private enum Kind { HEADER, LINE, BUTTON }

    /**
     * One laid-out row. 'btn' holds the button's JSON for BUTTON rows, 'label' and 'code' the text of the others.
     */
    private record Item(Kind kind, int x, int y, int w, int h,
                        String label, String code, JsonObject btn) {
    }

    private JsonObject data = new JsonObject();
    /**
     * A negative value means no countdown is shown; secondsLeft() and the timer panel both key off
     * it.
     */
    private long timerEndMs = -1;
    /**
     * Wall time of the last auto-refresh poll, to throttle it.
     */
    private long lastAutoRefresh;

    public MenuScreen(String payload) {
        super(class_2561.method_43470("Blockfield"));
        parse(payload, /* resetTimer */ true);
    }

    /**
     * The server-supplied identifier of this menu.
     */
    public String id() {
        return str(data, "id", "");
    }

    /**
     * Replaces the shown menu with new data, keeping the running countdown unless the new data declares one.
     */
    public void update(String payload) {
        parse(payload, /* resetTimer */ false);
    }

    /**
     * Payloads that fail to parse, or that parse to something other than a JSON object, are
     * ignored, so the previous data and timer stay in place. A "timer" value that is not a number
     * clears the countdown even on update().
     */
    private void parse(String payload, boolean resetTimer) {
        JsonObject parsed;
        try {
            parsed = JsonParser.parseString(payload).getAsJsonObject();
        } catch (Exception e) {
            return; // keep whatever we currently show
        }
        this.data = parsed;
        if (parsed.has("timer")) {
            try {
                // The timer is relative seconds turned into an absolute deadline, e.g. "timer": 90
                // gives now + 90000 ms. The multiply is done in long.
                this.timerEndMs = System.currentTimeMillis() + parsed.get("timer").getAsInt() * 1000L;
            } catch (Exception e) {
                this.timerEndMs = -1;
            }
        } else if (resetTimer) {
            this.timerEndMs = -1;
        }
    }

    /**
     * Missing keys, JSON null, arrays and objects all yield the default. Any primitive, numbers
     * included, comes back as its string form.
     */
    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    private static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsBoolean() : def;
    }

    /**
     * Returns a new empty array rather than null, so callers can iterate without checks.
     */
    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * Rounds up, so 1500 ms left shows 2 and 1 ms shows 1. An expired timer returns 0 and stays on
     * screen; only "no timer" returns -1.
     */
    private int secondsLeft() {
        if (timerEndMs < 0) return -1;
        long ms = timerEndMs - System.currentTimeMillis();
        if (ms <= 0) return 0;
        return (int) ((ms + 999) / 1000);
    }

    /**
     * Computes the scale + row layout for the current window size.
     */
    private Layout layout(double mouseX, double mouseY) {
        // The scale only shrinks, never enlarges. For example, a 325x200 window gives 0.5, and
        // anything at least 650x400 gives 1.
        float scale = Math.min(1f, Math.min(this.field_22789 / TARGET_WIDTH, this.field_22790 / TARGET_HEIGHT));
        List<Item> items = new ArrayList<>();
        // The header reserves one more line when a subtitle is declared, so sections start lower to avoid
        // overlapping it.
        int y = str(data, "subtitle", null) == null ? 52 : 60;

        // Rows advance by 15 for a header, 11 per line, 3 after a non-empty line list, 26 per
        // button and 10 per section. For example, a labelled section with 2 lines and 1 button,
        // starting at 52, puts lines at 67 and 78, the button at 92, and the next section at 128.
        for (JsonElement se : array(data, "sections")) {
            if (!se.isJsonObject()) continue;
            JsonObject section = se.getAsJsonObject();
            String label = str(section, "label", null);
            if (label != null) {
                items.add(new Item(Kind.HEADER, COL_X, y, COL_W, 9, label, str(section, "code", ""), null));
                y += 15;
            }
            JsonArray lines = array(section, "lines");
            for (JsonElement le : lines) {
                if (!le.isJsonPrimitive()) continue;
                items.add(new Item(Kind.LINE, COL_X, y, COL_W, 8, le.getAsString(), null, null));
                y += 11;
            }
            if (lines.size() > 0) y += 3;
            for (JsonElement be : array(section, "buttons")) {
                if (!be.isJsonObject()) continue;
                items.add(new Item(Kind.BUTTON, COL_X, y, COL_W, BTN_H, null, null, be.getAsJsonObject()));
                y += BTN_H + BTN_GAP;
            }
            y += 10; // gap between sections
        }

        // This is the window size in layout units, e.g. 325/0.5 = 650, so edge-anchored items like
        // the footer follow the real window edge.
        int layoutW = (int) (this.field_22789 / scale);
        int layoutH = (int) (this.field_22790 / scale);
        // The mouse is mapped into the same unscaled space the items use, so hit tests match what
        // was drawn.
        int mx = (int) (mouseX / scale);
        int my = (int) (mouseY / scale);
        return new Layout(scale, mx, my, layoutW, layoutH, items);
    }

    private record Layout(float scale, int mouseX, int mouseY, int width, int height, List<Item> items) {
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // "live" menus poll themselves: ask the server for a refresh on a throttle so timers,
        // conditional buttons and shifting data update in real time.
        if (bool(data, "live", false) && this.field_22787 != null && this.field_22787.field_1724 != null) {
            long now = System.currentTimeMillis();
            // Because lastAutoRefresh starts at 0, the first frame of a live menu sends
            // immediately, then at most once every 3 s.
            if (now - lastAutoRefresh > 3000) {
                lastAutoRefresh = now;
                ClientPlayNetworking.send(new MenuActionC2SPacket("menu_auto"));
            }
        }

        // Veil the game behind the menu, then draw the background grid.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, BfTheme.SCRIM);
        BfTheme.grid(graphics, 0, 0, this.field_22789, this.field_22790, 24);

        // The veil and grid are drawn before the scale push so they cover the whole window at
        // native size.
        Layout l = layout(mouseX, mouseY);

        // This push must be matched by the pop at the end of the method. The nested push for the
        // timer text pops on its own.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_22905(l.scale(), l.scale(), 1f);

        // Title (+ optional subtitle) and optional bottom-left footer.
        BfTheme.header(graphics, this.field_22793, COL_X, 25, COL_W, str(data, "title", "BLOCKFIELD"), str(data, "code", ""));
        String subtitle = str(data, "subtitle", null);
        if (subtitle != null) {
            graphics.method_51433(this.field_22793, subtitle, COL_X, 40, BfTheme.MUTED, false);
        }

        for (Item it : l.items()) {
            switch (it.kind()) {
                case HEADER -> BfTheme.header(graphics, this.field_22793, it.x(), it.y(), it.w(), it.label(), it.code());
                case LINE -> graphics.method_51433(this.field_22793, it.label(), it.x(), it.y(), BfTheme.MUTED, false);
                case BUTTON -> renderButton(graphics, it, l);
            }
        }

        // Top-right countdown, drawn when the server declared one.
        int left = secondsLeft();
        if (left >= 0) {
            BfTheme.panel(graphics, TIMER_X, 60, TIMER_W, TIMER_H, true);
            BfTheme.ticks(graphics, TIMER_X, 60, TIMER_W, TIMER_H, 6, BfTheme.AMBER);
            String secs = left + " \u0421";
            graphics.method_51448().method_22903();
            // After translating to the panel centre and doubling, drawing at minus half the
            // unscaled width centres the enlarged text.
            graphics.method_51448().method_46416(TIMER_X + TIMER_W / 2f, 80f, 0f);
            graphics.method_51448().method_22905(2f, 2f, 1f); // double size
            graphics.method_51433(this.field_22793, secs, -this.field_22793.method_1727(secs) / 2, 0, BfTheme.AMBER, false);
            graphics.method_51448().method_22909();
            graphics.method_25300(this.field_22793, "\u0414\u041e \u041a\u041e\u041d\u0426\u0410", TIMER_X + TIMER_W / 2, 60 + TIMER_H - 18, BfTheme.MUTED);
        }

        String footer = str(data, "footer", null);
        if (footer != null) {
            graphics.method_51433(this.field_22793, footer, COL_X, l.height() - 20, BfTheme.MUTED, false);
        }

        graphics.method_51448().method_22909();
    }

    private void renderButton(class_332 g, Item it, Layout l) {
        JsonObject b = it.btn();
        String label = str(b, "label", "");
        String hint = str(b, "hint", null);
        boolean enabled = bool(b, "enabled", true);
        boolean primary = bool(b, "primary", false);
        boolean selected = bool(b, "selected", false);
        boolean destructive = bool(b, "destructive", false);
        // Disabled buttons never count as hovered, so they never highlight.
        boolean hovered = enabled && BfTheme.hit(l.mouseX(), l.mouseY(), it.x(), it.y(), it.w(), it.h());

        // Centres 8-pixel text vertically: (22 - 8) / 2 = 7.
        int textY = it.y() + (it.h() - 8) / 2;

        // Primary (non-destructive) buttons use the theme's filled button; every other kind is drawn here.
        if (primary && !destructive) {
            BfTheme.button(g, this.field_22793, it.x(), it.y(), it.w(), it.h(), label, hovered, enabled, true);
            if (hint != null) {
                g.method_51433(this.field_22793, hint,
                        it.x() + it.w() - 8 - this.field_22793.method_1727(hint), textY,
                        enabled ? BfTheme.BG : BfTheme.MUTED, false);
            }
            return;
        }

        // A button that is both primary and destructive falls through to here and gets the
        // destructive styling.
        int text;
        if (!enabled) {
            g.method_25294(it.x(), it.y(), it.x() + it.w(), it.y() + it.h(), BfTheme.BG_ELEVATED);
            BfTheme.outline(g, it.x(), it.y(), it.w(), it.h(), BfTheme.BORDER_SOFT);
            text = BfTheme.MUTED;
        } else if (destructive) {
            // Dark fill with a red tint that strengthens on hover, and a red outline.
            g.method_25294(it.x(), it.y(), it.x() + it.w(), it.y() + it.h(), BfTheme.CARD);
            g.method_25294(it.x(), it.y(), it.x() + it.w(), it.y() + it.h(),
                    BfTheme.alpha(BfTheme.DANGER, hovered ? 0x28 : 0x10));
            BfTheme.outline(g, it.x(), it.y(), it.w(), it.h(),
                    BfTheme.alpha(BfTheme.DANGER, hovered || selected ? 0xFF : 0x80));
            text = BfTheme.DANGER;
        } else {
            BfTheme.panel(g, it.x(), it.y(), it.w(), it.h(), false);
            if (hovered || selected) {
                BfTheme.outline(g, it.x(), it.y(), it.w(), it.h(), BfTheme.AMBER);
            }
            text = hovered ? BfTheme.TEXT : BfTheme.TEXT_SECONDARY;
        }

        // Selected mark: a left-edge bar.
        if (selected && enabled) {
            g.method_25294(it.x(), it.y(), it.x() + 2, it.y() + it.h(),
                    destructive ? BfTheme.DANGER : BfTheme.AMBER);
        }

        g.method_51433(this.field_22793, label, it.x() + 8, textY, text, false);
        if (hint != null) {
            g.method_51433(this.field_22793, hint,
                    it.x() + it.w() - 8 - this.field_22793.method_1727(hint), textY,
                    destructive && enabled ? BfTheme.DANGER : BfTheme.MUTED, false);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; others go to the default handling.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);
        Layout l = layout(mouseX, mouseY);
        for (Item it : l.items()) {
            if (it.kind() != Kind.BUTTON) continue;
            if (!BfTheme.hit(l.mouseX(), l.mouseY(), it.x(), it.y(), it.w(), it.h())) continue;
            // A disabled button still swallows the click but sends nothing.
            if (!bool(it.btn(), "enabled", true)) return true;
            String action = str(it.btn(), "action", "");
            // An empty action, or no player or client, consumes the click without sending or
            // closing.
            if (!action.isEmpty() && this.field_22787 != null && this.field_22787.field_1724 != null) {
                ClientPlayNetworking.send(new MenuActionC2SPacket(action));
                // Menus close after any sent action unless "closeOnClick" is explicitly false.
                if (bool(data, "closeOnClick", true)) this.field_22787.method_1507(null);
            }
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { // ESC closes
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
