/*
 * Picks the Blockfield server address and opens the connect screen for it, with the caller's
 * screen as parent. serverAddress tries the blockfield.server system property, then the server key
 * in blockfield-client.properties under the Fabric config directory, and otherwise returns
 * DEFAULT_SERVER. connect parses the chosen string into an address and server entry named
 * "Blockfield" and reads the settings again on every call.
 */
package com.ralvezo.blockfield.client.gui;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_437;
import net.minecraft.class_639;
import net.minecraft.class_642;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connects straight to the field server.
 *
 * <p>Address resolution: {@code -Dblockfield.server=host:port} wins, then
 * {@code config/blockfield-client.properties} ({@code server=host:port}), then the default.
 */
public final class DirectConnect {

	private static final Logger LOGGER = LoggerFactory.getLogger(DirectConnect.class);

	private static final String DEFAULT_SERVER = "play.gameserver.example:25565";

	private DirectConnect() {}

	/** The configured server, {@code host:port}. */
	public static String serverAddress() {
		String property = System.getProperty("blockfield.server");
		// Blank values fall through to the next source, and the chosen value is trimmed, so a
		// padded " host:port " still works.
		if (property != null && !property.isBlank()) {
			return property.trim();
		}

		Path file = FabricLoader.getInstance().getConfigDir().resolve("blockfield-client.properties");
		// A missing file just falls through to the default. An unreadable one logs a warning and
		// returns the default at once, and a file without a non-blank server key also ends at the
		// default.
		if (Files.isRegularFile(file)) {
			Properties properties = new Properties();
			try (InputStream in = Files.newInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				LOGGER.warn("Cannot read {}, using default server", file, e);
				return DEFAULT_SERVER;
			}
			String server = properties.getProperty("server");
			if (server != null && !server.isBlank()) {
				return server.trim();
			}
		}
		return DEFAULT_SERVER;
	}

	/** Opens the connect screen for the configured server. */
	public static void connect(class_437 parent) {
		class_310 minecraft = class_310.method_1551();
		String address = serverAddress();
		class_642 data = new class_642("Blockfield", address, class_642.class_8678.field_45611);
		class_412.method_36877(parent, minecraft, class_639.method_2950(address), data, false, null);
	}
}
