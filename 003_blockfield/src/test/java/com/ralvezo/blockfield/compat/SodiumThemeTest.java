package com.ralvezo.blockfield.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvezo.blockfield.TestClient;

import java.util.List;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.caffeinemc.mods.sodium.client.gui.SodiumConfigBuilder;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.CenteredFlatWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

/** With Sodium present its themes are amber and its widgets draw in the mod's palette. */
class SodiumThemeTest {
    private static final int AMBER = 0xFFF5A524, PANEL = 0xFF11100D, PANEL_HOVER = 0xFF18130D, CREAM = 0xFFF3E7D0,
            RING = 0xFF2A2116;

    @Test
    void themesAndWidgetsUseThePalette() {
        class_310 mc = TestClient.boot();
        for (ColorTheme preset : ColorTheme.PRESETS) {
            assertEquals(List.of(AMBER, 0xFFFFB84D, 0xFF8A571C), List.of(preset.theme, preset.themeLighter, preset.themeDarker));
        }
        // Sodium's options screen: its own theme and each other mod's, built from the presets.
        for (SodiumConfigBuilder.ModOptions mod : new SodiumConfigBuilder().buildFullConfig(List.of("blockfield", "tacz"))) {
            assertEquals(List.of(AMBER, 0xFFFFB84D, 0xFF8A571C), List.of(mod.theme().theme, mod.theme().themeLighter, mod.theme().themeDarker));
        }

        // An option card, resting then hovered: opaque dark backgrounds, cream name.
        class_332 g = new class_332(mc);
        ControlElement card = new ControlElement(class_2561.method_43470("Render distance"), 0, 0, 100, 20);
        card.method_25394(g, 500, 500, 0f);
        card.method_25394(g, 5, 5, 0f);
        assertEquals(List.of(PANEL, PANEL_HOVER), colors(g));
        assertEquals(List.of(CREAM, CREAM), g.drawnTexts.stream().map(class_332.DrawnText::color).toList());

        // The page strip: the gradient from dark to darker, then page buttons on the dark panel, the selected
        // page underlined amber, a disabled label tan, the focus ring brown on buttons and cards.
        g = new class_332(mc);
        PageListWidget pages = new PageListWidget(0, 0, 80, 40, List.of(class_2561.method_43470("General"),
                class_2561.method_43470("Quality")), page -> {});
        pages.method_25402(10, 25, 0);
        pages.method_25394(g, 500, 500, 0f);
        assertEquals(PANEL, g.fills.get(0).color());
        assertEquals(0xFF070604, g.fills.get(39).color());
        assertEquals(List.of(PANEL, PANEL, AMBER), colors(g).subList(40, 43));
        g = new class_332(mc);
        FlatButtonWidget button = new FlatButtonWidget(0, 0, 80, 18, class_2561.method_43470("Off"), () -> {});
        button.setEnabled(false);
        button.method_25394(g, 5, 5, 0f);
        button.setEnabled(true);
        button.setFocused(true);
        button.method_25394(g, 5, 5, 0f);
        CenteredFlatWidget option = new CenteredFlatWidget(0, 20, 80, 18, class_2561.method_43470("Fast"), () -> {}, ColorTheme.PRESETS[0]);
        option.setFocused(true);
        option.method_25394(g, 500, 500, 0f);
        assertEquals(0xFF8E7A5E, g.drawnTexts.get(0).color());
        assertEquals(List.of(PANEL, PANEL_HOVER, RING, RING, RING, RING, RING, RING, RING, RING), colors(g));
        assertEquals(AMBER, g.drawnTexts.get(2).color());
    }

    private static List<Integer> colors(class_332 g) {
        return g.fills.stream().map(class_332.Fill::color).toList();
    }
}
