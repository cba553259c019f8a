// Stand-in for Minecraft's class_332 (the draw context): records fills, text, textures, items, entities, tooltips and vertices after the pose transform.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Nothing reaches the screen: each draw call is appended to the public lists below, with its
 * position run through the pose matrix, so callers inspect these lists instead of pixels.
 */
public class class_332 {
    public record Fill(float x1, float y1, float x2, float y2, int color) {}
    public record DrawnText(String text, float x, float y, int color, boolean shadow, float scale) {}
    public record Texture(class_2960 id, float x, float y, float w, float h, float u, float v, int tint) {}
    public record Item(class_1799 stack, float x, float y) {}
    public record Vertex(float x, float y, int color) {}

    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();
    public final List<Fill> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final List<DrawnText> drawnTexts = new ArrayList<>();
    public final List<Texture> textures = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<class_1309> entities = new ArrayList<>();
    public final List<List<String>> tooltips = new ArrayList<>();
    public int flushes;

    public class_332(class_310 client) {
        this(client.method_22683().method_4486(), client.method_22683().method_4502());
    }

    public class_332(int scaledWidth, int scaledHeight) {
        this.width = scaledWidth;
        this.height = scaledHeight;
    }

    public List<String> texts() { return texts; }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public class_4587 method_51448() { return matrices; }

    public class_4597.class_4598 method_51450() { return vertexConsumers; }

    public void method_51452() {
        vertexConsumers.method_22993();
        flushes++;
    }

    /** Every vertex drawn so far (flushed batches), in screen coordinates. */
    public List<Vertex> vertices() {
        List<Vertex> out = new ArrayList<>();
        for (class_4597.Batch batch : vertexConsumers.drawnBatches()) {
            for (int i = 0; i < batch.vertices.size(); i++) {
                Vector3f v = batch.vertices.get(i);
                out.add(new Vertex(v.x, v.y, batch.colors.get(i)));
            }
        }
        return out;
    }

    /** The colour as drawn: tinted by the shader colour (RenderSystem.setShaderColor). */
    private static int tint(int argb) {
        // The game applies the shader colour while rendering, but this stub bakes it into the
        // recorded colour when the call is made.
        float[] c = RenderSystem.getShaderColor();
        if (c[0] == 1f && c[1] == 1f && c[2] == 1f && c[3] == 1f) return argb;
        int a = Math.round((argb >>> 24) * c[3]), r = Math.round((argb >> 16 & 0xFF) * c[0]);
        int g = Math.round((argb >> 8 & 0xFF) * c[1]), b = Math.round((argb & 0xFF) * c[2]);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private Vector3f at(float x, float y) {
        return matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = at(x1, y1), b = at(x2, y2);
        fills.add(new Fill(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), tint(color)));
    }

    private int text(class_327 font, String text, Integer style, int x, int y, int color, boolean shadow) {
        Vector3f p = at(x, y);
        Matrix4f m = matrices.method_23760().method_23761();
        int argb = style == null ? color : (style & 0xFFFFFF) | (color & 0xFF000000);
        texts.add(text);
        drawnTexts.add(new DrawnText(text, p.x, p.y, tint(argb), shadow, m.m00()));
        return x + font.method_1727(text) + (shadow ? 1 : 0);
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        return text(font, text, null, x, y, color, shadow);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return text(font, text.getString(), text.color(), x, y, color, shadow);
    }

    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        return text(font, text.text(), text.color(), x, y, color, shadow);
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        return text(font, text, null, x, y, color, true);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        text(font, text, null, centerX - font.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        text(font, text.getString(), text.color(), centerX - font.method_27525(text) / 2, y, color, true);
    }

    private void texture(class_2960 id, int x, int y, int w, int h, float u, float v) {
        Vector3f a = at(x, y), b = at(x + w, y + h);
        textures.add(new Texture(id, a.x, a.y, b.x - a.x, b.y - a.y, u, v, tint(0xFFFFFFFF)));
    }

    /**
     * texWidth and texHeight are ignored and u and v are recorded raw, whereas the game divides
     * them by the texture size.
     */
    public void method_25290(class_2960 id, int x, int y, float u, float v, int w, int h, int texWidth, int texHeight) {
        texture(id, x, y, w, h, u, v);
    }

    public void method_25302(class_2960 id, int x, int y, int u, int v, int w, int h) {
        texture(id, x, y, w, h, u, v);
    }

    public void method_52706(class_2960 sprite, int x, int y, int w, int h) {
        texture(sprite, x, y, w, h, 0, 0);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        Vector3f p = at(x, y);
        items.add(new Item(stack, p.x, p.y));
    }

    /** A tooltip box beside the cursor; its lines are recorded together and drawn as text. */
    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        if (lines.isEmpty()) return;
        List<String> strings = new ArrayList<>();
        int w = 0;
        for (class_2561 line : lines) { strings.add(line.getString()); w = Math.max(w, font.method_27525(line)); }
        tooltips.add(List.copyOf(strings));
        int tx = x + 12, ty = y - 12;
        method_25294(tx - 3, ty - 3, tx + w + 3, ty + lines.size() * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) method_51439(font, lines.get(i), tx, ty + i * 10, 0xFFFFFFFF, true);
    }
}
