/*
 * Holds the ARGB palette and the static drawing helpers that Blockfield screens call each frame
 * with their own graphics context. Each helper builds its shape from filled rectangles and font
 * calls and keeps no state between calls. The larger helpers reuse the smaller ones: panel,
 * button, progress and tooltip draw their borders through outline, and panel, grid and tooltip
 * take translucent tints from AMBER through alpha. Boxes are half-open, so a box at (x,y) of size
 * w×h covers x..x+w-1 and y..y+h-1, and hit tests the same range.
 */
package com.ralvezo.blockfield.client.gui;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Shared visual language for the Blockfield screens. Pure rectangles + font.
 */
public final class BfTheme {

	/**
	 * Every palette constant has an opaque high byte except SCRIM, so the others can be passed
	 * straight to the fill and text calls.
	 */
	public static final int BG = 0xFF070604;
	public static final int BG_ELEVATED = 0xFF0B0906;
	public static final int CARD = 0xFF11100D;
	public static final int POPOVER = 0xFF18130D;
	public static final int BORDER = 0xFF2A2116;
	public static final int BORDER_SOFT = 0xFF18130D;
	public static final int BORDER_HOVER = 0xFF3A2C1D;

	public static final int AMBER = 0xFFF5A524;
	public static final int AMBER_BRIGHT = 0xFFFFB84D;
	public static final int AMBER_DIM = 0xFF8A571C;

	public static final int TEXT = 0xFFF3E7D0;
	public static final int TEXT_SECONDARY = 0xFFC7AE86;
	public static final int MUTED = 0xFF8E7A5E;
	public static final int MUTED_DARK = 0xFF5E5040;

	public static final int OK = 0xFF82D66B;
	public static final int WARN = 0xFFF2C94C;
	public static final int DANGER = 0xFFFF5C5C;
	public static final int RED_TEAM = 0xFFFF5C5C;
	public static final int BLUE_TEAM = 0xFF3480FA;
	/**
	 * NEUTRAL aliases MUTED, so changing MUTED also changes the text of disabled buttons.
	 */
	public static final int NEUTRAL = MUTED;

	public static final int SCRIM = 0xE6070604;

	private BfTheme() {
	}

	/** Returns {@code color} with the given alpha (0..255) in the high byte. */
	public static int alpha(int color, int a) {
		// The colour's own alpha byte is discarded and a is not masked, so a value outside 0..255
		// spills over; 256 shifts out entirely and gives alpha 0.
		return (a << 24) | (color & 0x00FFFFFF);
	}

	public static boolean hit(int mx, int my, int x, int y, int w, int h) {
		// The left and top edges count and x+w and y+h do not, so a point on the shared edge of
		// two adjacent boxes hits only the right or lower one.
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	/** Draws a 1px rectangle outline inside (x,y,w,h). */
	public static void outline(class_332 g, int x, int y, int w, int h, int color) {
		// The top and bottom rows span the full width, and the side columns run from y+1 to y+h-1,
		// so no corner pixel is filled twice; a doubled pixel would show darker with translucent
		// colours.
		g.method_25294(x, y, x + w, y + 1, color);
		g.method_25294(x, y + h - 1, x + w, y + h, color);
		g.method_25294(x, y + 1, x + 1, y + h - 1, color);
		g.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
	}

	/** A flat 1px-border card, optionally with a faint outer amber ring. */
	public static void panel(class_332 g, int x, int y, int w, int h, boolean glow) {
		// The glow ring lies one pixel outside (x,y,w,h), so the caller must leave a free pixel
		// around the panel; the card fill and border stay inside the box.
		if (glow) {
			outline(g, x - 1, y - 1, w + 2, h + 2, alpha(AMBER, 0x33));
		}
		g.method_25294(x, y, x + w, y + h, CARD);
		outline(g, x, y, w, h, BORDER);
	}

	/** Fine corner ticks of length {@code len} on all four corners. */
	public static void ticks(class_332 g, int x, int y, int w, int h, int len, int color) {
		// Each corner gets a horizontal and a vertical bar of len pixels that share the corner
		// pixel; with len 4 the top-left bars cover x..x+3 on row y and y..y+3 on column x.
		g.method_25294(x, y, x + len, y + 1, color);
		g.method_25294(x, y, x + 1, y + len, color);
		g.method_25294(x + w - len, y, x + w, y + 1, color);
		g.method_25294(x + w - 1, y, x + w, y + len, color);
		g.method_25294(x, y + h - 1, x + len, y + h, color);
		g.method_25294(x, y + h - len, x + 1, y + h, color);
		g.method_25294(x + w - len, y + h - 1, x + w, y + h, color);
		g.method_25294(x + w - 1, y + h - len, x + w, y + h, color);
	}

	/** A faint technical grid background. */
	public static void grid(class_332 g, int x, int y, int w, int h, int step) {
		// Lines start at x and y and repeat every step pixels; step must be above zero for either
		// loop to advance.
		int c = alpha(AMBER, 0x0F);
		for (int gx = x; gx < x + w; gx += step) g.method_25294(gx, y, gx + 1, y + h, c);
		for (int gy = y; gy < y + h; gy += step) g.method_25294(x, gy, x + w, gy + 1, c);
	}

	/** Section header: amber marker, label, rule line and optional right-aligned code, spanning width w. */
	public static void header(class_332 g, class_327 font, int x, int y, int w, String label, String code) {
		// Layout: a 3×3 marker, the label 7px in, then a 6px gap before the rule, which stops 6px
		// short of the code. Example: w=200, label width 50, code width 20 gives a rule from x+63
		// to x+174; without code it runs to x+w.
		g.method_25294(x, y + 3, x + 3, y + 6, AMBER);
		g.method_51433(font, label, x + 7, y, TEXT, false);
		int labelEnd = x + 7 + font.method_1727(label) + 6;
		int codeW = (code == null || code.isEmpty()) ? 0 : font.method_1727(code);
		int lineEnd = x + w - (codeW > 0 ? codeW + 6 : 0);
		if (lineEnd > labelEnd) {
			g.method_25294(labelEnd, y + 4, lineEnd, y + 5, BORDER_SOFT);
		}
		if (codeW > 0) {
			g.method_51433(font, code, x + w - codeW, y, MUTED_DARK, false);
		}
	}

	/** Button: primary (amber) or ghost; disabled state muted. */
	public static void button(class_332 g, class_327 font, int x, int y, int w, int h, String label,
							  boolean hovered, boolean enabled, boolean primary) {
		int fill;
		int border;
		int text;
		// The disabled check comes first, so a disabled primary button looks exactly like a
		// disabled ghost one.
		if (!enabled) {
			fill = BG_ELEVATED;
			border = BORDER_SOFT;
			text = NEUTRAL;
		} else if (primary) {
			fill = hovered ? AMBER_BRIGHT : AMBER;
			border = fill;
			text = BG;
		} else {
			fill = hovered ? POPOVER : CARD;
			border = hovered ? AMBER : BORDER;
			text = hovered ? TEXT : TEXT_SECONDARY;
		}
		g.method_25294(x, y, x + w, y + h, fill);
		outline(g, x, y, w, h, border);
		// The label is centred on its measured width and an assumed 8px glyph height; a label
		// wider than w starts left of x.
		g.method_51433(font, label, x + (w - font.method_1727(label)) / 2, y + (h - 8) / 2, text, false);
	}

	/** A progress meter: recessed track + colored fill by fraction (0..1). */
	public static void progress(class_332 g, int x, int y, int w, int h, float fraction, int color) {
		g.method_25294(x, y, x + w, y + h, BG_ELEVATED);
		outline(g, x, y, w, h, BORDER);
		// The fraction is clamped to 0..1 and scaled to the inner width w-2 inside the border,
		// rounded to nearest; w=52 at 0.5 fills 25px.
		int fillW = Math.round(Math.max(0, Math.min(1f, fraction)) * (w - 2));
		if (fillW > 0) {
			g.method_25294(x + 1, y + 1, x + 1 + fillW, y + h - 1, color);
		}
	}

	/** Themed tooltip box at the cursor, clamped to the screen. Draws nothing for an empty list. */
	public static void tooltip(class_332 g, class_327 font, List<class_2561> lines,
							   int mx, int my, int screenW, int screenH) {
		if (lines.isEmpty()) return;
		int w = 0;
		for (class_2561 c : lines) w = Math.max(w, font.method_27525(c));
		w += 8;
		// The size is the widest line plus 4px padding on each side, and 10px per line plus 3px
		// above and below.
		int h = lines.size() * 10 + 6;
		int x = mx + 10;
		int y = my - 6;
		// The box sits 10px right of the cursor and flips to its left when it would pass screenW;
		// it is pushed up to fit the height, then both coordinates are clamped at 0 so the
		// top-left corner stays on screen.
		if (x + w > screenW) x = mx - 10 - w;
		if (y + h > screenH) y = screenH - h;
		x = Math.max(0, x);
		y = Math.max(0, y);
		// The transform is pushed and moved 400 along z so the box draws over earlier content, and
		// popped at the end so later drawing is not shifted; the pop must stay paired with this
		// push.
		g.method_51448().method_22903();
		g.method_51448().method_46416(0, 0, 400);
		outline(g, x - 1, y - 1, w + 2, h + 2, alpha(AMBER, 0x33));
		g.method_25294(x, y, x + w, y + h, POPOVER);
		outline(g, x, y, w, h, BORDER);
		int ty = y + 4;
		for (class_2561 c : lines) {
			g.method_51439(font, c, x + 4, ty, TEXT, false);
			ty += 10;
		}
		g.method_51448().method_22909();
	}

	/** A small status dot with a faint halo. */
	public static void statusDot(class_332 g, int x, int y, int color) {
		// The halo is the same colour at alpha 0x40, one pixel larger on every side than the 3×3
		// dot drawn over it.
		g.method_25294(x - 1, y - 1, x + 4, y + 4, alpha(color, 0x40));
		g.method_25294(x, y, x + 3, y + 3, color);
	}
}
