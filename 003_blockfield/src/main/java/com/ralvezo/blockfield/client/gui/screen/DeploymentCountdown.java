/*
 * Builds the status line for the class screen from live data. It returns an empty string when
 * nothing applies, so the caller shows its default hint instead.
 */
package com.ralvezo.blockfield.client.gui.screen;

import com.google.gson.JsonObject;

final class DeploymentCountdown {
    private DeploymentCountdown() {}

    static String text(JsonObject data) {
        if (data == null) return "";
        // The auto-deploy timer comes first; a negative value means none. Otherwise, when dead, a
        // missing or zero deathTimer reads as respawn available.
        if (data.has("autoSpawnTimer") && data.get("autoSpawnTimer").getAsInt() >= 0) {
            return "Автовысадка через " + data.get("autoSpawnTimer").getAsInt() + " с";
        }
        if (data.has("dead") && data.get("dead").getAsBoolean()) {
            int seconds = data.has("deathTimer") ? data.get("deathTimer").getAsInt() : 0;
            return seconds > 0 ? "До возрождения: " + seconds + " с" : "Возрождение доступно";
        }
        return "";
    }
}
