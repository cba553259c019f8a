package com.ralvezo.blockfield.client.render;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvezo.blockfield.client.gui.BfTheme;
import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4588;
import net.minecraft.class_5321;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** HUD markers and a bearing strip for the capture points sent by the server. */
public final class PointMarkerRenderer {
	/**
	 * Parse failures are logged here; a failed parse still replaces the marker set with an empty
	 * one.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger("BlockField-PointMarker");

	/** Marker radius. */
	static final int RADIUS = 8;
	/** Letter glyph height, used to centre the letter vertically. */
	private static final float LETTER_HEIGHT = 7;
	/** Text line height of the hover label. */
	private static final int MARKER_TEXT_HEIGHT = 8;
	private static final int LABEL_PADDING = 2;
	/** Markers closer to the camera than this are not drawn. */
	private static final float HIDE_UNDER = 6f;
	/** Height above the point at which the marker is anchored. */
	private static final double HEIGHT_OVER_BEACON = 50.0;
	/** Markers within this distance of the screen centre are drawn faded. */
	private static final float CENTER_FADE_RADIUS = 48f;
	private static final int ALPHA = 0xD0;
	private static final int ALPHA_CENTER = 0x50;
	private static final int ALPHA_ADS = 0x40;
	private static final float HOVER_RADIUS = 12;

	private static final int COMPASS_Y = 30;
	private static final int COMPASS_RADIUS = 5;
	private static final int COMPASS_H = RADIUS + COMPASS_RADIUS + 1;
	/** Bearings past this are off the bar. */
	private static final float COMPASS_HALF_SPAN = 90f;

	public record Marker(double x, double y, double z, String name, String letter,
						 int ownerColor, double progress, int barColor, int[] bounds) {
		public boolean contested() { return progress > 0 && progress < 100; }
	}

	/**
	 * The list is always replaced whole and never mutated, so the HUD thread only needs one
	 * volatile read per frame to get a consistent set.
	 */
	private static volatile List<Marker> markers = List.of();
	private static volatile class_5321<class_1937> dimension;

	/**
	 * Written by captureProjection and combined with the view matrix in renderHud; the HUD reuses
	 * the projection from the world pass.
	 */
	private static final Matrix4f projection = new Matrix4f();
	/** Same frame's view matrix, combined with the projection into one transform. */
	private static final Matrix4f view = new Matrix4f();
	/**
	 * Set in the same world-render callback as the view matrix, so the camera offsets and the
	 * matrix come from one frame.
	 */
	private static class_243 cameraPos = class_243.field_1353;

	static {
		// Runs once, when the class loads; init() exists to force that load, so both callbacks
		// register exactly once.
		HudRenderCallback.EVENT.register(PointMarkerRenderer::renderHud);
		WorldRenderEvents.LAST.register(ctx -> {
			view.set(ctx.positionMatrix());
			cameraPos = ctx.camera().method_19326();
			captureProjection(ctx.projectionMatrix());
		});
	}

	public static void init() {
		XaeroCapturePoints.init();
	}

	/** Stores the projection matrix the world was rendered with this frame. */
	public static void captureProjection(Matrix4f frameProjection) {
		projection.set(frameProjection);
	}

	public static void updatePoints(JsonArray pointsArray) {
		class_310 mc = class_310.method_1551();
		// Tags the set with the dimension it arrived in; with no world the tag is null and
		// renderHud draws nothing.
		dimension = mc.field_1687 == null ? null : mc.field_1687.method_27983();
		markers = parseSafe(pointsArray);
	}

	public static void clearAllPoints() {
		markers = List.of();
		dimension = null;
	}

	/** The marker set and the dimension they belong to. */
	public static List<Marker> markers() { return markers; }

	public static class_5321<class_1937> dimension() { return dimension; }

	private static List<Marker> parseSafe(JsonArray pointsArray) {
		try {
			return parse(pointsArray);
		} catch (RuntimeException e) {
			LOGGER.error("points parse failed", e);
			return List.of();
		}
	}

	/** A malformed entry is dropped; the rest are kept. */
	static List<Marker> parse(JsonArray pointsArray) {
		// Null or empty input clears all markers.
		if (pointsArray == null || pointsArray.isEmpty()) return List.of();
		List<Marker> list = new ArrayList<>(pointsArray.size());
		for (var el : pointsArray) {
			if (!el.isJsonObject()) continue;
			JsonObject pt = el.getAsJsonObject();
			if (!pt.has("x") || !pt.has("y") || !pt.has("z")) continue;
			try {
				double x = pt.get("x").getAsDouble(), y = pt.get("y").getAsDouble(), z = pt.get("z").getAsDouble();
				// NaN or infinite coordinates would make the projection math produce NaN, so those
				// entries are skipped.
				if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) continue;
				String name = stringValue(pt, "n", "").strip();
				String owner = stringValue(pt, "o", "NEUTRAL");
				// "claiming" takes priority over "c"; with neither present, no team is capturing.
				String capturing = stringValue(pt, "claiming", stringValue(pt, "c", "NONE"));
				double progress = pt.has("p") && !pt.get("p").isJsonNull() ? pt.get("p").getAsDouble() : 0.0;
				// Clamped to 0..100, and non-finite becomes 0, e.g. 150 gives 100 and NaN gives 0;
				// contested() relies on this range.
				progress = Double.isFinite(progress) ? class_3532.method_15350(progress, 0.0, 100.0) : 0.0;
				// The fallback also marks "no owner": the next line only borrows the capturing
				// team's colour while the owner colour is still this value.
				int ownerColor = teamColor(owner, BfTheme.NEUTRAL);
				int barColor = ownerColor != BfTheme.NEUTRAL ? ownerColor : teamColor(capturing, BfTheme.AMBER);
				// Takes the first code point, not the first char, so a surrogate pair is never
				// split.
				String letter = name.isEmpty() ? "?" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase(Locale.ROOT);
				int[] bounds = null;
				// Only an array of exactly four numbers is taken as bounds; otherwise bounds stay
				// null and inside() is always false.
				if (pt.has("b") && pt.get("b").isJsonArray() && pt.getAsJsonArray("b").size() == 4) {
					JsonArray b = pt.getAsJsonArray("b");
					bounds = new int[]{b.get(0).getAsInt(), b.get(1).getAsInt(), b.get(2).getAsInt(), b.get(3).getAsInt()};
				}
				// x and z are moved to the block centre; y is left as sent.
				list.add(new Marker(x + 0.5, y, z + 0.5, name.isEmpty() ? "?" : name, letter,
						ownerColor, progress, barColor, bounds));
			} catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
				// skip this entry; keep parsing the rest
			}
		}
		return List.copyOf(list);
	}

	private static String stringValue(JsonObject point, String key, String fallback) {
		var value = point.get(key);
		// A value with no string form throws here, and parse drops that entry.
		return value == null || value.isJsonNull() ? fallback : value.getAsString();
	}

	private static int teamColor(String team, int fallback) {
		// team is never null here because stringValue substitutes its fallback, and a switch on
		// null would throw.
		return switch (team) {
			case "RED" -> BfTheme.RED_TEAM;
			case "BLUE" -> BfTheme.BLUE_TEAM;
			default -> fallback;
		};
	}

	/** 0.825..1.0 at 1 Hz for contested markers, taken from the wall clock so all
	 *  markers pulse in unison. Other markers stay at full strength. */
	static float pulse(Marker m) {
		if (!m.contested()) return 1f;
		return 0.825f + 0.175f * class_3532.method_15374(
				System.currentTimeMillis() % 1000 / 1000f * (float)(Math.PI * 2));
	}

	static boolean inside(Marker m, double px, double pz) {
		int[] b = m.bounds();
		// Bounds are inclusive block coordinates {minX, minZ, maxX, maxZ}; the +1 covers the whole
		// max block, e.g. {0,0,3,3} holds px 3.9 but not 4.0.
		return b != null && px >= b[0] && px < b[2] + 1 && pz >= b[1] && pz < b[3] + 1;
	}

	/** Whether the local player is aiming down sights. */
	static boolean aiming(class_310 mc) {
		return mc.field_1724 != null && IClientPlayerGunOperator.fromLocalPlayer(mc.field_1724).isAim();
	}

	/** Draws one marker at full radius, centred on the given point. */
	static void drawMarker(class_332 g, Marker m, int cx, int cy, int alpha) {
		drawMarker(g, m, cx, cy, alpha, RADIUS);
	}

	private static void drawMarker(class_332 g, Marker m, int cx, int cy, int alpha, int r) {
		alpha = Math.round(alpha * pulse(m));
		// The inner radius of 0 makes a filled disc. Its alpha is capped at 0x90 so it stays more
		// translucent than the 0xD0 ring.
		ring(g, cx, cy, r, 0, 0f, 1f, BfTheme.alpha(BfTheme.BG, Math.min(alpha, 0x90)));
		int track = m.contested() ? BfTheme.alpha(BfTheme.BORDER_HOVER, alpha)
				: BfTheme.alpha(m.ownerColor(), alpha);
		ring(g, cx, cy, r + 1, r - 1, 0f, 1f, track);
		if (m.contested()) {
			// Drawn over the track: progress 40 fills 0.4 of a turn clockwise from the top.
			ring(g, cx, cy, r + 1, r - 1, 0f, (float)(m.progress() / 100d), BfTheme.alpha(m.barColor(), alpha));
		}
		drawCenteredText(g, m.letter(), cx, cy - LETTER_HEIGHT / 2f,
				BfTheme.alpha(m.ownerColor(), alpha), false);
	}

	/** Draw text horizontally centred on {@code cx}, starting at {@code top}. */
	private static void drawCenteredText(class_332 g, String text,
										 float cx, float top, int color, boolean shadow) {
		class_310 mc = class_310.method_1551();
		g.method_51448().method_22903();
		g.method_51448().method_46416(cx - (mc.field_1772.method_1727(text) - (shadow ? 0 : 1)) / 2f, top, 0);
		Matrix4f m = g.method_51448().method_23760().method_23761();
		// Snap to the physical pixel grid when the pose has no rotation or skew.
		if (m.m01() == 0f && m.m10() == 0f && m.m00() > 0f && m.m11() > 0f) {
			float gs = (float)mc.method_22683().method_4495();
			g.method_51448().method_46416((Math.round(m.m30() * gs) / gs - m.m30()) / m.m00(),
					(Math.round(m.m31() * gs) / gs - m.m31()) / m.m11(), 0);
		}
		g.method_51433(mc.field_1772, text, 0, 0, color, shadow);
		g.method_51448().method_22909();
	}

	/** Annular sector between {@code inner} and {@code outer} radius, covering the
	 *  fraction {@code from}..{@code to} of a full turn clockwise from the top. */
	static void ring(class_332 g, float cx, float cy,
					 float outer, float inner, float from, float to, int argb) {
		// An empty or reversed range draws nothing.
		if (to <= from) return;
		Matrix4f pose = g.method_51448().method_23760().method_23761();
		class_4588 buf = g.method_51450().getBuffer(class_1921.method_51784());
		// 32 segments per full turn, and at least one: 0.4 gives 13 segments.
		int segments = Math.max(1, Math.round(32 * (to - from)));
		float step = (to - from) / segments;
		for (int i = 0; i < segments; i++) {
			// 0 % = north = up, then clockwise on screen.
			float a0 = (from + i * step) * (float)(Math.PI * 2) - (float)(Math.PI / 2);
			float a1 = (from + (i + 1) * step) * (float)(Math.PI * 2) - (float)(Math.PI / 2);
			float c0 = class_3532.method_15362(a0), s0 = class_3532.method_15374(a0);
			float c1 = class_3532.method_15362(a1), s1 = class_3532.method_15374(a1);
			// Vertex order is inner a0, inner a1, outer a1, outer a0, which forms one quad per
			// segment.
			buf.method_22918(pose, cx + c0 * inner, cy + s0 * inner, 0).method_39415(argb);
			buf.method_22918(pose, cx + c1 * inner, cy + s1 * inner, 0).method_39415(argb);
			buf.method_22918(pose, cx + c1 * outer, cy + s1 * outer, 0).method_39415(argb);
			buf.method_22918(pose, cx + c0 * outer, cy + s0 * outer, 0).method_39415(argb);
		}
		g.method_51452();
	}

	private record Projected(Marker m, float x, float y, float dist) {}

	private static void renderHud(class_332 g, class_9779 delta) {
		List<Marker> list = markers;
		if (list.isEmpty()) return;
		class_310 mc = class_310.method_1551();
		if (mc.field_1690.field_1842 || mc.field_1755 != null || mc.field_1687 == null || mc.field_1724 == null) return;
		if (!HudRenderer.isHudActive() || !HudRenderer.isDeployed()) return;
		// Markers from another dimension are not drawn; a null tag never matches.
		if (!mc.field_1687.method_27983().equals(dimension)) return;

		boolean ads = aiming(mc);
		class_243 cam = cameraPos;
		drawCompass(g, list, cam, mc.field_1773.method_19418().method_19330(), ads);

		// Copies the projection first so the stored matrix is not changed by mul.
		Matrix4f viewProj = new Matrix4f(projection).mul(view);
		int guiW = g.method_51421(), guiH = g.method_51443();
		float centerX = guiW / 2f, centerY = guiH / 2f;
		List<Projected> projected = new ArrayList<>(list.size());
		for (Marker m : list) {
			double dx = m.x() - cam.field_1352, dy = m.y() + HEIGHT_OVER_BEACON - cam.field_1351, dz = m.z() - cam.field_1350;
			float dist = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Distance is measured to the raised anchor, so standing on the point's base still
			// gives at least 50.
			if (dist < HIDE_UNDER) continue;
			// Not drawn while the player stands inside the point's bounds.
			if (inside(m, mc.field_1724.method_23317(), mc.field_1724.method_23321())) continue;
			Vector4f clip = viewProj.transform(new Vector4f((float)dx, (float)dy, (float)dz, 1f));
			// Negative w wraps a behind-camera point to the mirror screen spot.
			if (clip.w() <= 0.01f) continue;
			// NDC -1..1 maps to 0..gui size, with y flipped: NDC (0,0) lands at the screen centre.
			float x = (clip.x() / clip.w() * 0.5f + 0.5f) * guiW;
			float y = (-clip.y() / clip.w() * 0.5f + 0.5f) * guiH;
			// Markers up to one radius off screen are still drawn, so they can slide in partly
			// visible.
			if (x < -RADIUS || y < -RADIUS || x > guiW + RADIUS || y > guiH + RADIUS) continue;
			// Hidden where it would overlap the top HUD stack.
			if (y - RADIUS < HudRenderer.topStackBottom() && Math.abs(x - centerX) < HudRenderer.barHalfWidth() + RADIUS) {
				continue;
			}
			projected.add(new Projected(m, x, y, dist));
		}
		// Far first so a near marker paints over a far one sharing its pixels.
		projected.sort((a, b) -> Float.compare(b.dist(), a.dist()));

		// The nearest marker within the hover radius of the screen centre keeps full
		// opacity and shows its info label; the others near the centre are faded.
		Projected hovered = null;
		// Since the list runs far to near, the last match is the nearest marker.
		for (Projected p : projected) {
			if (Math.hypot(p.x() - centerX, p.y() - centerY) < HOVER_RADIUS) hovered = p;
		}
		for (Projected p : projected) {
			float fromCenter = (float)Math.hypot(p.x() - centerX, p.y() - centerY);
			// Aiming overrides everything, including the hovered marker.
			int alpha = ads ? ALPHA_ADS
					: p == hovered ? ALPHA
					: fromCenter < CENTER_FADE_RADIUS ? ALPHA_CENTER : ALPHA;
			g.method_51448().method_22903();
			g.method_51448().method_46416(p.x(), p.y(), 0);
			drawMarker(g, p.m(), 0, 0, alpha);
			if (p == hovered && !ads) drawHoverInfo(g, p.m(), 0, 0, p.dist());
			g.method_51448().method_22909();
		}
	}

	private static void drawHoverInfo(class_332 g, Marker m, int cx, int cy, float dist) {
		class_310 mc = class_310.method_1551();
		String line = Math.round(dist) + " м" + (m.contested() ? "  " + Math.round(m.progress()) + "%" : "");
		int w = mc.field_1772.method_1727(line);
		int top = cy + RADIUS + 3;
		// Rounds odd widths up and adds 3 px on each side, e.g. width 25 gives 16 and a 32-px box.
		int halfWidth = (w + 1) / 2 + 3;
		g.method_25294(cx - halfWidth, top, cx + halfWidth, top + MARKER_TEXT_HEIGHT + 4, BfTheme.alpha(BfTheme.BG, 0xA0));
		drawCenteredText(g, line, cx, top + LABEL_PADDING, m.ownerColor(), true);
	}

	/** Bearing strip under the stat bar, showing markers within the half span
	 *  to either side of the view direction. */
	private static void drawCompass(class_332 g, List<Marker> list, class_243 cam, float yaw, boolean ads) {
		class_310 mc = class_310.method_1551();
		int alpha = ads ? ALPHA_ADS : ALPHA;
		int cx = g.method_51421() / 2;
		int halfW = HudRenderer.barHalfWidth();
		// At ±90° a compass marker of COMPASS_RADIUS still fits inside the strip, e.g. a halfW of
		// 100 gives a span of 94.
		int span = halfW - COMPASS_RADIUS - 1;
		int left = cx - halfW, top = COMPASS_Y;
		g.method_25294(left, top, left + halfW * 2, top + COMPASS_H, BfTheme.alpha(BfTheme.BG, Math.min(alpha, 0x90)));
		g.method_25294(cx, top, cx + 1, top + 3, BfTheme.alpha(BfTheme.AMBER, alpha));

		// Cardinal letters are drawn only where no marker sits on the strip,
		// checked against the positions the markers are actually drawn at.
		List<int[]> pointXs = new ArrayList<>();
		List<Marker> shown = new ArrayList<>();
		for (Marker m : list) {
			double dx = m.x() - cam.field_1352, dz = m.z() - cam.field_1350;
			// Standing on the point, bearing is undefined; keep it at the centre.
			float rel = dx * dx + dz * dz < 1 ? 0f
					: class_3532.method_15393((float)Math.toDegrees(Math.atan2(-dx, dz)) - yaw);
			if (Math.abs(rel) > COMPASS_HALF_SPAN) continue;
			// With a span of 94, a bearing of 45° is drawn at cx + 47.
			pointXs.add(new int[]{cx + Math.round(rel / COMPASS_HALF_SPAN * span)});
			shown.add(m);
		}
		String[] cardinal = {"S", "W", "N", "E"};
		// Steps of 15° give 24 ticks. The range stops before 180, so north comes only from -180.
		for (int deg = -180; deg < 180; deg += 15) {
			float rel = class_3532.method_15393(deg - yaw);
			if (Math.abs(rel) > COMPASS_HALF_SPAN) continue;
			int x = cx + Math.round(rel / COMPASS_HALF_SPAN * span);
			boolean major = deg % 90 == 0;
			// A marker within RADIUS - 1 = 7 px hides a cardinal; a covered cardinal draws neither
			// a letter nor a tick.
			boolean covered = pointXs.stream().anyMatch(px -> Math.abs(px[0] - x) < RADIUS - 1);
			if (major && !covered) {
				// deg 0 gives S, 90 gives W, -180 gives N and -90 gives E.
				String label = cardinal[Math.floorMod(deg / 90, 4)];
				g.method_25300(mc.field_1772, label, x, top + 3,
						BfTheme.alpha(BfTheme.TEXT_SECONDARY, alpha));
			} else if (!major) {
				g.method_25294(x, top + COMPASS_H - 3, x + 1, top + COMPASS_H - 1, BfTheme.alpha(BfTheme.MUTED_DARK, alpha));
			}
		}

		for (int i = 0; i < shown.size(); i++) {
			g.method_51448().method_22903();
			// 7 is half of COMPASS_H (14), so the marker is centred vertically in the strip.
			g.method_51448().method_46416(pointXs.get(i)[0], top + 7f, 0);
			drawMarker(g, shown.get(i), 0, 0, alpha, COMPASS_RADIUS);
			g.method_51448().method_22909();
		}
	}
}
