// Stand-in for Sodium's SodiumConfigBuilder: builds the option pages of Sodium and of the other mods, each with its theme.
package net.caffeinemc.mods.sodium.client.gui;

import java.util.ArrayList;
import java.util.List;

public class SodiumConfigBuilder {
    public record ModOptions(String modId, ColorTheme theme, List<String> pages) {}

    public List<ModOptions> buildFullConfig(List<String> otherModIds) {
        List<ModOptions> options = new ArrayList<>();
        ColorTheme sodiumTheme = new ColorTheme(0xFF94E4D3, 0xFFCCFDEE, 0xFF7A9E9E);
        options.add(new ModOptions("sodium", sodiumTheme, List.of("general", "quality", "performance", "advanced")));
        for (String modId : otherModIds) {
            options.add(new ModOptions(modId, ColorTheme.forMod(modId), List.of("general")));
        }
        return options;
    }
}
