/*
 * Draws a class and weapon-variant picker from a JSON object of classes, together with a player
 * model, a countdown line and the match buttons. Class data arrives at construction and can be
 * replaced with updateClassesData. Live player lists and timers come from updateModel. Both render
 * and click rebuild the same Layout, so hit areas always match what was drawn. All drawing happens
 * in a space scaled down to fit 650 by 400, and mouse positions are divided by the same scale.
 * Clicking an enabled variant that is not already selected sends a "class:<id>:<index>" action and
 * closes the screen. MatchActions gets the first chance at every left click.
 */
package com.ralvezo.blockfield.client.gui.screen;

import com.google.gson.JsonArray;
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
import net.minecraft.class_490;

public class ClassSelectionScreen extends class_437 {
    /**
     * Design size of the layout. When the screen is smaller, everything is shrunk to fit; when it
     * is larger, nothing is enlarged.
     */
    private static final float TARGET_WIDTH = 650.0F;
    private static final float TARGET_HEIGHT = 400.0F;
    private static final int LIST_X = 40;
    private static final int LIST_Y = 60;
    private static final int ROW_HEIGHT = 36;
    private static final int ROW_GAP = 4;
    private static final int ROW_MIN_WIDTH = 240;
    private static final int VARIANTS_OFFSET_X = 160;
    private static final int VARIANT_HEIGHT = 18;
    private static final int VARIANT_GAP = 6;
    /**
     * Only the left 150 units of a row trigger the class tooltip, so hovering the variant buttons
     * does not bring it up.
     */
    private static final int NAME_HIT_WIDTH = 150;

    /**
     * Never null after the constructor, because a parse failure gives an empty object and no rows.
     * Later parse failures keep the previous value.
     */
    private JsonObject classesData;
    /**
     * Null until the first successful updateModel. Until then counts fall back to the static
     * values in classesData and the countdown is empty.
     */
    private JsonObject currentUiData;

    /**
     * Layout carries the scale together with the mouse position and screen size already divided by
     * it. Row and variant boxes are in those scaled units.
     */
    private record Box(int x, int y, int w, int h) {}
    private record Row(String classId, Box rect, List<Box> variants) {}
    private record Layout(float scale, int mouseX, int mouseY, int width, int height, int rowWidth, List<Row> rows) {}

    public ClassSelectionScreen(String classesJson) {
        super(class_2561.method_43470("Выбор класса"));
        try {
            this.classesData = JsonParser.parseString(classesJson).getAsJsonObject();
        } catch (Exception e) {
            this.classesData = new JsonObject();
        }
    }

    /**
     * As soon as live data has a "classes" object, it is the only source: the count is the size of
     * that class's array, or 0 when the class is absent. The fallback applies only when there is
     * no live data at all.
     */
    private int getLiveCount(String classId, int fallback) {
        if (currentUiData != null && currentUiData.has("classes")) {
            JsonObject playersByClass = currentUiData.getAsJsonObject("classes");
            if (playersByClass.has(classId)) {
                return playersByClass.getAsJsonArray(classId).size();
            }
            return 0;
        }
        return fallback;
    }

    /**
     * Entries that are not primitives show as "Player". The list is empty when there is no live
     * data or no entry for the class.
     */
    private List<String> getLivePlayers(String classId) {
        List<String> names = new ArrayList<>();
        if (currentUiData != null && currentUiData.has("classes")) {
            JsonObject playersByClass = currentUiData.getAsJsonObject("classes");
            if (playersByClass.has(classId)) {
                JsonArray players = playersByClass.getAsJsonArray(classId);
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).isJsonPrimitive()) {
                        names.add(players.get(i).getAsString());
                    } else {
                        names.add("Player");
                    }
                }
            }
        }
        return names;
    }

    /**
     * Each variant entry must be an object. A variant with no name is labelled by its index, for
     * example "Var 2".
     */
    private List<String> variantNames(JsonObject classObj) {
        List<String> names = new ArrayList<>();
        if (classObj.has("variants")) {
            JsonArray variants = classObj.getAsJsonArray("variants");
            for (int i = 0; i < variants.size(); i++) {
                JsonObject varObj = variants.get(i).getAsJsonObject();
                names.add(varObj.has("name") ? varObj.get("name").getAsString() : "Var " + i);
            }
        }
        return names;
    }

    private Layout layout(double mouseX, double mouseY) {
        // Example: a 520 by 400 screen gives min(1, min(0.8, 1.0)) = 0.8.
        float scale = Math.min(1.0F, Math.min(this.field_22789 / TARGET_WIDTH, this.field_22790 / TARGET_HEIGHT));
        int rowWidth = ROW_MIN_WIDTH;
        List<Row> rows = new ArrayList<>();

        if (this.classesData != null) {
            // First pass: every row shares the widest row width. Example: two variants whose text
            // is 30 and 40 wide give 160 + (30 + 22) + (40 + 22) = 274. That exceeds 240, so all
            // rows become 274 wide.
            for (String classId : this.classesData.keySet()) {
                int w = VARIANTS_OFFSET_X;
                for (String varName : variantNames(this.classesData.getAsJsonObject(classId))) {
                    w += this.field_22793.method_1727(varName) + 16 + VARIANT_GAP;
                }
                if (w > rowWidth) rowWidth = w;
            }

            int y = LIST_Y;
            // Second pass, over the same key order. Rows start at y 60 and step by 40. Variant
            // buttons start at x 200, sit 8 below the row top, are 16 wider than their text and
            // are 6 apart.
            for (String classId : this.classesData.keySet()) {
                List<Box> variants = new ArrayList<>();
                int vx = LIST_X + VARIANTS_OFFSET_X;
                for (String varName : variantNames(this.classesData.getAsJsonObject(classId))) {
                    int vw = this.field_22793.method_1727(varName) + 16;
                    variants.add(new Box(vx, y + 8, vw, VARIANT_HEIGHT));
                    vx += vw + VARIANT_GAP;
                }
                rows.add(new Row(classId, new Box(LIST_X, y, rowWidth, ROW_HEIGHT), variants));
                y += ROW_HEIGHT + ROW_GAP;
            }
        }

        // Dividing by the scale turns the mouse and screen into layout units. Example: at 0.8, a
        // mouse x of 400 becomes 500.
        return new Layout(
            scale,
            (int) (mouseX / scale), (int) (mouseY / scale),
            (int) (this.field_22789 / scale), (int) (this.field_22790 / scale),
            rowWidth,
            rows
        );
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The scrim and grid cover the real screen, so they are drawn before scaling.
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, BfTheme.SCRIM);
        BfTheme.grid(guiGraphics, 0, 0, this.field_22789, this.field_22790, 24);

        Layout l = layout(mouseX, mouseY);
        float scale = l.scale();
        // From here to the final pop, coordinates are in layout units.
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_22905(scale, scale, 1.0F);

        BfTheme.header(guiGraphics, this.field_22793, LIST_X, 25, l.rowWidth(), "ВЫБОР КЛАССА", "01 / СНАРЯЖЕНИЕ");
        String countdown = DeploymentCountdown.text(currentUiData);
        guiGraphics.method_51433(this.field_22793,
                countdown.isEmpty() ? "Выберите боевую роль и вариацию оружия для высадки" : countdown,
                LIST_X, 40, countdown.isEmpty() ? BfTheme.MUTED : BfTheme.AMBER, false);

        // The model frame is anchored 90 units left of the right edge, with its bottom 60 below
        // the vertical centre. The 112 by 196 panel starts 172 above that bottom.
        int frameCx = l.width() - 90;
        int frameBottom = l.height() / 2 + 60;
        int frameX = frameCx - 56;
        int frameY = frameBottom - 172;
        BfTheme.panel(guiGraphics, frameX, frameY, 112, 196, true);
        BfTheme.ticks(guiGraphics, frameX, frameY, 112, 196, 6, BfTheme.AMBER);
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // The model size is 80 scaled to pixels, kept at least 1 so a tiny scale never gives
            // zero. The screen-pixel anchor repeats the frame maths multiplied by the scale.
            int entScale = Math.max(1, (int) (80.0F * scale));
            int modelCx = (int) (this.field_22789 - 90.0F * scale);
            int modelBy = (int) (this.field_22790 / 2.0F + 60.0F * scale);
            // The player model is drawn in unscaled screen coordinates
            guiGraphics.method_51448().method_22909();
            class_490.method_2486(guiGraphics,
                    modelCx - entScale / 2, modelBy - 2 * entScale,
                    modelCx + entScale / 2, modelBy, entScale, 0.0625F,
                    mouseX, mouseY, this.field_22787.field_1724);
            // The scale is pushed again so the rest of the frame stays in layout units.
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_22905(scale, scale, 1.0F);
        }
        guiGraphics.method_25300(this.field_22793, "ОПЕРАТОР", frameCx, frameY + 180, BfTheme.MUTED);

        // When several elements are hovered, the last one assigned wins. Variants come after their
        // row, so a variant tooltip replaces the class tooltip of its row.
        List<class_2561> tooltipToRender = null;

        for (Row row : l.rows()) {
            JsonObject classObj = this.classesData == null ? null : this.classesData.getAsJsonObject(row.classId());
            if (classObj == null) continue;

            String name = classObj.has("name") ? classObj.get("name").getAsString() : row.classId();
            boolean isCurrent = classObj.has("isCurrent") && classObj.get("isCurrent").getAsBoolean();
            // -1 never matches a variant index, so no variant looks selected.
            int selectedVariant = classObj.has("selectedVariant") ? classObj.get("selectedVariant").getAsInt() : -1;
            boolean blocked = classObj.has("blocked") && classObj.get("blocked").getAsBoolean();
            int staticCount = classObj.has("currentCount") ? classObj.get("currentCount").getAsInt() : 0;
            // Any limit of 999 or more, including the default when none is given, counts as
            // unlimited and is shown as ∞.
            int limit = classObj.has("limit") ? classObj.get("limit").getAsInt() : 999;

            int currentCount = getLiveCount(row.classId(), staticCount);
            // Example: 3 live players against a limit of 3 makes the class full.
            boolean isFull = currentCount >= limit;

            Box r = row.rect();
            boolean rowHovered = BfTheme.hit(l.mouseX(), l.mouseY(), r.x(), r.y(), r.w(), r.h());
            BfTheme.panel(guiGraphics, r.x(), r.y(), r.w(), r.h(), false);
            if (rowHovered) {
                BfTheme.outline(guiGraphics, r.x(), r.y(), r.w(), r.h(), BfTheme.BORDER_HOVER);
            }
            // Amber for the player's current class wins over the danger colour for a blocked or
            // full class.
            int accent = isCurrent ? BfTheme.AMBER : blocked || isFull ? BfTheme.DANGER : BfTheme.BORDER;
            guiGraphics.method_25294(r.x(), r.y(), r.x() + 2, r.y() + r.h(), accent);

            // Centres 8-pixel text in the 36-high row: 36 - 8 = 28, and 28 / 2 = 14 below the top.
            int textY = r.y() + (r.h() - 8) / 2;
            guiGraphics.method_51433(this.field_22793, name, r.x() + 13, textY, blocked ? BfTheme.MUTED_DARK : BfTheme.TEXT, false);

            String limitStr = limit >= 999 ? "∞" : currentCount + "/" + limit;
            guiGraphics.method_51433(this.field_22793, limitStr, r.x() + 13 + this.field_22793.method_1727(name) + 8, textY, BfTheme.MUTED, false);

            if (BfTheme.hit(l.mouseX(), l.mouseY(), r.x(), r.y(), NAME_HIT_WIDTH, r.h())) {
                String statusTxt = blocked ? "[ЗАКРЫТ]" : (isCurrent ? "[ВЫБРАН]" : "");
                List<class_2561> classTooltip = new ArrayList<>();
                classTooltip.add(class_2561.method_43470(name + " " + statusTxt).method_54663(BfTheme.AMBER));
                if (blocked && classObj.has("blocked_reason")) {
                    classTooltip.add(class_2561.method_43470("Причина: " + classObj.get("blocked_reason").getAsString()).method_54663(BfTheme.DANGER));
                }
                if (classObj.has("desc")) {
                    if (classObj.get("desc").isJsonArray()) {
                        JsonArray descArr = classObj.getAsJsonArray("desc");
                        for (int i = 0; i < descArr.size(); i++) {
                            classTooltip.add(class_2561.method_43470(descArr.get(i).getAsString()).method_54663(BfTheme.TEXT_SECONDARY));
                        }
                    } else {
                        classTooltip.add(class_2561.method_43470(classObj.get("desc").getAsString()).method_54663(BfTheme.TEXT_SECONDARY));
                    }
                }
                classTooltip.add(class_2561.method_43470("Игроки: " + currentCount + "/" + (limit >= 999 ? "∞" : limit)).method_54663(BfTheme.MUTED));
                List<String> livePlayers = getLivePlayers(row.classId());
                for (String pName : livePlayers) {
                    classTooltip.add(class_2561.method_43470("- " + pName).method_54663(BfTheme.TEXT));
                }
                if (livePlayers.isEmpty()) {
                    classTooltip.add(class_2561.method_43470("(Пусто)").method_54663(BfTheme.MUTED_DARK));
                }
                tooltipToRender = classTooltip;
            }

            JsonArray variants = classObj.has("variants") ? classObj.getAsJsonArray("variants") : new JsonArray();
            List<String> names = variantNames(classObj);
            // Bounded by both lists so that a mismatch between the layout and the JSON never
            // indexes past either one.
            for (int i = 0; i < Math.min(row.variants().size(), variants.size()); i++) {
                JsonObject varObj = variants.get(i).getAsJsonObject();
                Box v = row.variants().get(i);
                boolean varSelected = isCurrent && selectedVariant == i;
                // A blocked class disables every variant. Otherwise a full class stays selectable
                // only for players already in it. Example: a full class the player is not in gives
                // false.
                boolean canSelect = !blocked && (varSelected || !isFull || isCurrent);
                // Disabled buttons never count as hovered, so they show no tooltip.
                boolean varHovered = canSelect && BfTheme.hit(l.mouseX(), l.mouseY(), v.x(), v.y(), v.w(), v.h());

                BfTheme.button(guiGraphics, this.field_22793, v.x(), v.y(), v.w(), v.h(), names.get(i), varHovered, canSelect, varSelected);

                if (varHovered) {
                    List<class_2561> varTooltip = new ArrayList<>();
                    varTooltip.add(class_2561.method_43470(names.get(i)).method_54663(BfTheme.AMBER));
                    if (varObj.has("desc")) {
                        if (varObj.get("desc").isJsonArray()) {
                            JsonArray descArr = varObj.getAsJsonArray("desc");
                            for (int j = 0; j < descArr.size(); j++) {
                                varTooltip.add(class_2561.method_43470(descArr.get(j).getAsString()).method_54663(BfTheme.TEXT_SECONDARY));
                            }
                        } else {
                            varTooltip.add(class_2561.method_43470(varObj.get("desc").getAsString()).method_54663(BfTheme.TEXT_SECONDARY));
                        }
                    }
                    // An empty line separates the description from the call to action.
                    varTooltip.add(class_2561.method_43470(""));
                    varTooltip.add(class_2561.method_43470("Нажмите, чтобы выбрать").method_54663(BfTheme.OK));
                    tooltipToRender = varTooltip;
                }
            }
        }

        // The match buttons receive scaled size and mouse values, so they line up with the scaled
        // drawing.
        MatchActions.render(guiGraphics, this.field_22793, l.width(), l.height(), l.mouseX(), l.mouseY(), currentUiData);
        guiGraphics.method_51448().method_22909();

        // The tooltip is drawn after the pop, at the raw mouse position, so it appears at full
        // size.
        if (tooltipToRender != null) {
            BfTheme.tooltip(guiGraphics, this.field_22793, tooltipToRender, mouseX, mouseY, this.field_22789, this.field_22790);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled here.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }

        Layout l = layout(mouseX, mouseY);
        // A true result means the click landed on a match button, even if no action was sent, so
        // the class rows are not tested.
        if (MatchActions.click(this.field_22787, l.width(), l.height(), l.mouseX(), l.mouseY(), currentUiData)) {
            return true;
        }

        for (Row row : l.rows()) {
            JsonObject classObj = this.classesData == null ? null : this.classesData.getAsJsonObject(row.classId());
            if (classObj == null) continue;

            boolean isCurrent = classObj.has("isCurrent") && classObj.get("isCurrent").getAsBoolean();
            boolean blocked = classObj.has("blocked") && classObj.get("blocked").getAsBoolean();
            int limit = classObj.has("limit") ? classObj.get("limit").getAsInt() : 999;
            int staticCount = classObj.has("currentCount") ? classObj.get("currentCount").getAsInt() : 0;
            
            int currentCount = getLiveCount(row.classId(), staticCount);
            boolean isFull = currentCount >= limit;

            for (int i = 0; i < row.variants().size(); i++) {
                Box v = row.variants().get(i);
                // This mirrors the render logic so that clicks are accepted only on variants drawn
                // as enabled.
                boolean varSelected = isCurrent && classObj.has("selectedVariant") && classObj.get("selectedVariant").getAsInt() == i;
                boolean canSelect = !blocked && (varSelected || !isFull || isCurrent);
                
                // A click on an enabled variant is always consumed. If that variant is already
                // selected, nothing is sent and the screen stays open. Example: class "a", index 1
                // sends "class:a:1".
                if (canSelect && BfTheme.hit(l.mouseX(), l.mouseY(), v.x(), v.y(), v.w(), v.h())) {
                    if (this.field_22787 != null && this.field_22787.field_1724 != null && !varSelected) {
                        ClientPlayNetworking.send(new MenuActionC2SPacket("class:" + row.classId() + ":" + i));
                        // Setting a null screen closes this one.
                        this.field_22787.method_1507(null);
                    }
                    return true;
                }
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key code 256, the GLFW escape key, closes the screen through method_25419.
        if (keyCode == 256) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
    
    /**
     * Replaces the live data used by the next render. Malformed JSON keeps the previous data.
     */
    public void updateModel(String updatedUiJson) {
        try {
            this.currentUiData = JsonParser.parseString(updatedUiJson).getAsJsonObject();
        } catch (Exception ignored) {}
    }

    /**
     * The next layout rebuilds the rows from the new object. Malformed JSON keeps the current
     * rows.
     */
    public void updateClassesData(String classesJson) {
        try {
            this.classesData = JsonParser.parseString(classesJson).getAsJsonObject();
        } catch (Exception ignored) {}
    }
}
