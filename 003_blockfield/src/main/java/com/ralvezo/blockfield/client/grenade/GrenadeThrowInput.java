package com.ralvezo.blockfield.client.grenade;

import com.ralvezo.blockfield.client.gui.BfTheme;
import com.ralvezo.blockfield.common.grenade.GrenadeThrowMode;
import com.ralvezo.blockfield.common.grenade.GrenadeThrowSupport;
import com.ralvezo.blockfield.network.packet.GrenadeThrowC2SPacket;

import java.util.Locale;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Client-side input for the grenade throw modes: sends the throw command, starts using the
 * held grenade and shows a charge hint. During an overhand throw the use key is kept pressed
 * for as long as the attack key is held.
 */
public final class GrenadeThrowInput {

	/**
	 * Set together in start and cleared together in reset; renderHint draws only while this is
	 * non-null.
	 */
	private static GrenadeThrowMode active;
	private static boolean heldByAttack;

	private GrenadeThrowInput() {}

	public static void register() {
		ClientTickEvents.START_CLIENT_TICK.register(GrenadeThrowInput::tick);
		// Reset on disconnect so a use key driven by an overhand throw is not left pressed into
		// the next connection.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> reset(client));
		HudRenderCallback.EVENT.register(GrenadeThrowInput::renderHint);
	}

	/** Whether the main hand holds an item that supports the throw modes. */
	public static boolean holdingSupported(class_310 mc) {
		return mc.field_1724 != null
				&& GrenadeThrowSupport.kind(mc.field_1724.method_6047()) != null;
	}

	/**
	 * Sends the throw command to the server and starts using the held item. Returns false when
	 * nothing supported is held.
	 */
	public static boolean start(class_310 mc, GrenadeThrowMode mode) {
		class_746 player = mc.field_1724;
		if (!holdingSupported(mc) || mc.field_1761 == null) return false;
		// When either player check already holds, this returns true without sending a second throw
		// packet.
		if (player.method_6115() || player.method_3144()) return true;

		// If the server cannot receive the packet, it is skipped but the local interaction below
		// still runs.
		if (ClientPlayNetworking.canSend(GrenadeThrowC2SPacket.TYPE)) {
			ClientPlayNetworking.send(new GrenadeThrowC2SPacket(mode.wireId(),
					player.method_31548().field_7545));
		}
		class_1269 result = mc.field_1761.method_2919(player, class_1268.field_5808);
		if (result.method_23665() && result.method_23666()) {
			player.method_6104(class_1268.field_5808);
		}
		// The mode is recorded only if the player check passes after the interaction; otherwise
		// the next tick resets the state anyway.
		if (player.method_6115()) {
			active = mode;
			heldByAttack = (mode == GrenadeThrowMode.OVERHAND);
		}
		return true;
	}

	private static void tick(class_310 mc) {
		class_746 player = mc.field_1724;
		if (player != null && player.method_6115()) {
			if (heldByAttack) {
				// Overhand: the use key follows the attack key while the throw is charged.
				mc.field_1690.field_1904.method_23481(mc.field_1690.field_1886.method_1434());
			}
			return;
		}
		reset(mc);
	}

	private static void reset(class_310 mc) {
		// The use key is released only when this class was driving it, so in the other mode the
		// key is left as the player holds it.
		if (heldByAttack) {
			mc.field_1690.field_1904.method_23481(false);
		}
		heldByAttack = false;
		active = null;
	}

	private static void renderHint(class_332 gfx, class_9779 tickCounter) {
		class_310 mc = class_310.method_1551();
		if (active == null || mc.field_1724 == null || !mc.field_1724.method_6115()
				|| mc.field_1690.field_1842) {
			return;
		}
		String label = active == GrenadeThrowMode.OVERHAND ? "ДАЛЬНИЙ БРОСОК" : "КОРОТКИЙ БРОСОК";
		// Locale.ROOT keeps a dot separator in every locale; a count of 30 shows as "1.5".
		String time = String.format(Locale.ROOT, "%.1f", mc.field_1724.method_6048() / 20f);
		gfx.method_25300(mc.field_1772, label + " \u00B7 " + time + " \u0441",
				gfx.method_51421() / 2, gfx.method_51443() / 2 + 14, BfTheme.AMBER);
	}
}
