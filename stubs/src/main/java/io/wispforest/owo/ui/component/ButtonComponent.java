// Stand-in for owo-lib's ButtonComponent: a labelled button that runs its action when pressed.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.ParentComponent;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ButtonComponent implements Component {
    private final class_2561 message;
    private final Consumer<ButtonComponent> onPress;
    private ParentComponent parent;

    public ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public class_2561 getMessage() { return message; }

    public void onPress() { onPress.accept(this); }

    @Override
    public ParentComponent parent() { return parent; }

    @Override
    public void setParent(ParentComponent parent) { this.parent = parent; }
}
