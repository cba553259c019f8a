// Stand-in for owo-lib's ButtonComponent: a labelled button component.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ButtonComponent implements Component {
    public ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
    }
}
