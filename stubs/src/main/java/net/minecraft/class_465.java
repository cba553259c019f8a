// Stand-in for Minecraft's class_465 (a screen showing a screen handler): centred background, slots with their stacks, title and hovered-slot tooltip.
package net.minecraft;

import java.util.List;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final class_1661 playerInventory;
    protected final class_2561 field_29347;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270 = field_2779 - 94;
    protected int field_2776;
    protected int field_2800;
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.playerInventory = inventory;
        this.field_29347 = class_2561.method_43471("container.inventory");
    }

    @Override protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_2787 = null;
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        for (class_1735 slot : field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            // Stacks are drawn without the hover highlight, the durability bar or the cursor-held
            // stack that the game adds.
            context.method_51427(stack, slot.field_7873, slot.field_7872);
            if (stack.method_7947() > 1) {
                String count = String.valueOf(stack.method_7947());
                context.method_51433(field_22793, count, slot.field_7873 + 17 - field_22793.method_1727(count), slot.field_7872 + 9, 0xFFFFFFFF, true);
            }
            if (method_2387(slot, mouseX, mouseY)) field_2787 = slot;
        }
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    @Override public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected boolean method_2387(class_1735 slot, double mouseX, double mouseY) {
        double x = mouseX - field_2776, y = mouseY - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0xFF404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (field_2787 != null && field_2787.method_7681()) {
            // Only the stack's name is shown, while the game shows the full item tooltip and hides
            // it while a stack is held on the cursor.
            context.method_51434(field_22793, List.of(field_2787.method_7677().method_7964()), mouseX, mouseY);
        }
    }

    @Override public void method_25419() {
        if (field_22787 != null && field_22787.field_1724 != null) field_22787.field_1724.method_7346();
        super.method_25419();
    }
}
