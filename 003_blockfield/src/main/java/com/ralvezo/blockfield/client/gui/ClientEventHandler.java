/*
 * Routes server-sent UI messages and client input to Blockfield screens, key packets and the voice
 * chat mod's push-to-talk. init registers two key bindings and an end-of-tick hook. Each tick
 * opens a deferred deployment screen once no blocking screen is showing, sends a rig-open packet
 * for each rig key press, and reports radio key changes to the server while mirroring the held
 * state into push-to-talk through cached reflection. The handle methods update a matching open
 * screen in place or open a new one; deployment screens go through openOrDefer, with pendingScreen
 * and latestUiJson carrying that state between calls.
 */
package com.ralvezo.blockfield.client.gui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.client.gui.screen.ClassSelectionScreen;
import com.ralvezo.blockfield.client.gui.screen.MenuScreen;
import com.ralvezo.blockfield.client.gui.screen.SpawnSelectionScreen;
import com.ralvezo.blockfield.network.packet.RadioStateC2SPacket;
import com.ralvezo.blockfield.network.packet.RigOpenC2SPacket;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_418;
import net.minecraft.class_434;
import net.minecraft.class_437;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClientEventHandler {
	private static final Logger LOGGER = LogManager.getLogger("BlockField-ClientEventHandler");
	/**
	 * Records the last radio state that was sent, so a packet goes out only when the state
	 * changes, not every tick.
	 */
	private static boolean wasRadioHeld = false;

	public static final class_304 RADIO_KEY = new class_304(
			"key.blockfield.radio",
			class_3675.class_307.field_1668,
			82,
			"key.categories.blockfield"
	);

	public static final class_304 RIG_KEY = new class_304(
			"key.blockfield.rig",
			class_3675.class_307.field_1668,
			74,
			"key.categories.blockfield"
	);

	/**
	 * The reflective handles are looked up once and cached; after any failure reflectionFailed
	 * stays true and every later push-to-talk sync returns at once.
	 */
	private static Field pttField = null;
	private static Method getPttHandlerMethod = null;
	private static boolean reflectionFailed = false;

	// While certain screens are open, a requested deployment screen is parked here and opened
	// once they are gone; the latest UI update is then applied to it.
	private static Runnable pendingScreen = null;
	/**
	 * Holds the latest UI update that did not close the menus, so a screen opened later starts
	 * from current data, not only from its opening payload.
	 */
	private static String latestUiJson = null;

	public static void init() {
		KeyBindingHelper.registerKeyBinding(RADIO_KEY);
		KeyBindingHelper.registerKeyBinding(RIG_KEY);
		ClientTickEvents.END_CLIENT_TICK.register(ClientEventHandler::onClientTick);
	}

	/**
	 * Parking replaces any earlier parked opener, so only the newest request survives; running now
	 * clears the parked one and replays latestUiJson into the new screen.
	 */
	private static void openOrDefer(Runnable open) {
		class_437 current = class_310.method_1551().field_1755;
		if (current instanceof class_434 || current instanceof class_418) {
			pendingScreen = open;
		} else {
			pendingScreen = null;
			open.run();
			if (latestUiJson != null) {
				handleUpdateUI(latestUiJson);
			}
		}
	}

	private static void onClientTick(class_310 mc) {
		// The parked opener runs on the first tick that has a player and neither blocking screen,
		// and it is cleared before it runs.
		if (pendingScreen != null && mc.field_1724 != null
				&& !(mc.field_1755 instanceof class_434)
				&& !(mc.field_1755 instanceof class_418)) {
			Runnable open = pendingScreen;
			pendingScreen = null;
			open.run();
			if (latestUiJson != null) {
				handleUpdateUI(latestUiJson);
			}
		}
		if (mc.field_1724 == null) {
			// No player: drop anything parked.
			pendingScreen = null;
			latestUiJson = null;
		}

		// Sends one packet per pass while the rig key call keeps returning true, but only when a
		// player exists and no screen is open.
		while (RIG_KEY.method_1436() && mc.field_1724 != null && mc.field_1755 == null) {
			if (ClientPlayNetworking.canSend(RigOpenC2SPacket.TYPE)) {
				ClientPlayNetworking.send(RigOpenC2SPacket.INSTANCE);
			}
		}

		// The radio only transmits in the world; any open screen releases it.
		boolean isHeld = mc.field_1724 != null && mc.field_1755 == null && RADIO_KEY.method_1434();

		// Only changes are sent: pressing sends true once, and releasing the key or opening a
		// screen sends false once.
		if (isHeld != wasRadioHeld) {
			wasRadioHeld = isHeld;
			if (ClientPlayNetworking.canSend(RadioStateC2SPacket.TYPE)) {
				ClientPlayNetworking.send(new RadioStateC2SPacket(isHeld));
			}
			if (!isHeld) {
				// Release voice chat PTT unless its own key is physically held.
				syncVoiceChatPtt(mc, false, true);
			}
		}

		// While the radio is held, push-to-talk is set on every tick, which overrides any release
		// from elsewhere until the radio key goes up.
		if (isHeld) {
			syncVoiceChatPtt(mc, true, false);
		}
	}

	private static void syncVoiceChatPtt(class_310 mc, boolean down, boolean skipIfPhysicallyDown) {
		if (reflectionFailed) return;

		try {
			// Both handles are resolved together on first use; a missing class, field or method
			// throws into the catch and disables syncing.
			if (pttField == null || getPttHandlerMethod == null) {
				Class<?> pttClass = Class.forName("de.maxhenkel.voicechat.voice.client.PTTKeyHandler");
				pttField = pttClass.getDeclaredField("pttKeyDown");
				pttField.setAccessible(true);

				Class<?> clientManagerClass = Class.forName("de.maxhenkel.voicechat.voice.client.ClientManager");
				getPttHandlerMethod = clientManagerClass.getMethod("getPttKeyHandler");
			}

			// The handler getter is invoked with no receiver; a null handler returns without
			// marking a failure, so the next tick tries again.
			Object pttKeyHandler = getPttHandlerMethod.invoke(null);
			if (pttKeyHandler == null) return;

			// On release the field is left alone while the player's own push-to-talk key is down,
			// so speech started directly is not cut off.
			if (skipIfPhysicallyDown && isPhysicalPttDown(mc)) {
				return;
			}

			pttField.set(pttKeyHandler, down);

		} catch (Exception e) {
			reflectionFailed = true;
			LOGGER.error("Failed to sync Voice Chat PTT state via reflection", e);
		}
	}

	private static boolean isPhysicalPttDown(class_310 mc) {
		if (mc.field_1690 == null) return false;
		// The push-to-talk binding is found by the key string "key.push_to_talk" among all
		// bindings; if none matches, it counts as not held.
		for (class_304 binding : mc.field_1690.field_1839) {
			if (binding.method_1431().equals("key.push_to_talk")) {
				return binding.method_1434();
			}
		}
		return false;
	}

	/**
	 * An open class screen takes the data in place; otherwise only a non-update message opens one,
	 * so updates that arrive after the screen was closed are ignored.
	 */
	public static void handleOpenClassMenu(String json, boolean isUpdate) {
		class_437 currentScreen = class_310.method_1551().field_1755;
		if (currentScreen instanceof ClassSelectionScreen) {
			((ClassSelectionScreen) currentScreen).updateClassesData(json);
		} else if (!isUpdate) {
			openOrDefer(() -> class_310.method_1551().method_1507(new ClassSelectionScreen(json)));
		}
	}

	/**
	 * Unlike the class menu, spawn data with no spawn screen showing always opens one, deferred if
	 * needed.
	 */
	public static void handleOpenSpawnMenu(String json, String mapId) {
		class_437 currentScreen = class_310.method_1551().field_1755;
		if (currentScreen instanceof SpawnSelectionScreen) {
			((SpawnSelectionScreen) currentScreen).updateSpawnsData(json, mapId);
		} else {
			openOrDefer(() -> class_310.method_1551().method_1507(new SpawnSelectionScreen(json, mapId)));
		}
	}

	/**
	 * Missing fields default to an empty id and false flags; malformed JSON or wrong value types
	 * drop the whole message.
	 */
	public static void handleOpenMenu(String json) {
		String id = "";
		boolean close = false;
		boolean update = false;
		try {
			JsonObject message = JsonParser.parseString(json).getAsJsonObject();
			id = message.has("id") ? message.get("id").getAsString() : "";
			close = message.has("close") && message.get("close").getAsBoolean();
			update = message.has("update") && message.get("update").getAsBoolean();
		} catch (Exception e) {
			return;
		}

		class_437 currentScreen = class_310.method_1551().field_1755;
		// Only a MenuScreen with the same id is closed or updated; for a different id a close does
		// nothing, while a plain open message replaces the current screen.
		if (currentScreen instanceof MenuScreen menu
				&& menu.id().equals(id)) {
			if (close) {
				class_310.method_1551().method_1507(null);
			} else {
				menu.update(json);
			}
		} else if (!close && !update) {
			// If the menu is already closed/replaced, we shouldn't open it again from an update push
			class_310.method_1551().method_1507(new MenuScreen(json));
		}
	}

	/**
	 * A closeDeploymentMenu message clears the deferred screen and stored update and closes an
	 * open class or spawn screen. Any other JSON object is stored and passed to whichever of those
	 * screens is open. A parse error, or JSON that is not an object, returns before latestUiJson
	 * changes.
	 */
	public static void handleUpdateUI(String json) {
		try {
			JsonObject data = JsonParser.parseString(json).getAsJsonObject();
			if (data.has("closeDeploymentMenu") && data.get("closeDeploymentMenu").getAsBoolean()) {
				pendingScreen = null;
				latestUiJson = null;
				class_437 screen = class_310.method_1551().field_1755;
				if (screen instanceof ClassSelectionScreen || screen instanceof SpawnSelectionScreen) {
					class_310.method_1551().method_1507(null);
				}
				return;
			}
		} catch (RuntimeException e) {
			return;
		}
		latestUiJson = json;
		class_437 currentScreen = class_310.method_1551().field_1755;
		if (currentScreen instanceof ClassSelectionScreen) {
			((ClassSelectionScreen) currentScreen).updateModel(json);
		} else if (currentScreen instanceof SpawnSelectionScreen) {
			((SpawnSelectionScreen) currentScreen).updateModel(json);
		}
	}
}
