// Stand-in for Minecraft's class_490 (the player inventory screen): background, the player model and the recipe book button.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    private static final class_2960 BACKGROUND = class_2960.method_60656("textures/gui/container/inventory.png");
    private static final class_8666 RECIPE_BUTTON = new class_8666(class_2960.method_60656("recipe_book/button"),
            class_2960.method_60656("recipe_book/button_highlighted"));
    private boolean recipeBookOpen;

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
        this.field_25267 = 97;
    }

    @Override protected void method_25426() {
        super.method_25426();
        class_746 player = field_22787.field_1724;
        recipeBookOpen = player != null && player.method_3130().method_14887(class_5421.field_25763);
        placeForRecipeBook();
        this.method_37063(new class_344(this.field_2776 + 104, this.field_22790 / 2 - 22, 20, 18, RECIPE_BUTTON, button -> {
            // Toggling only moves the screen and saves the setting, while the game also draws the
            // recipe book panel beside it.
            recipeBookOpen = !recipeBookOpen;
            if (field_22787.field_1724 != null) field_22787.field_1724.method_3130().method_14884(class_5421.field_25763, recipeBookOpen);
            placeForRecipeBook();
            button.method_48229(this.field_2776 + 104, this.field_22790 / 2 - 22);
        }));
    }

    private void placeForRecipeBook() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2 + (recipeBookOpen && this.field_22789 >= 379 ? 77 : 0);
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(BACKGROUND, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);
        if (field_22787.field_1724 != null) {
            method_2486(context, field_2776 + 26, field_2800 + 8, field_2776 + 75, field_2800 + 78, 30, 0.0625f,
                    mouseX, mouseY, field_22787.field_1724);
        }
    }

    /** Draws a living entity inside the box; the stand-in records it. */
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float offset,
                                   float mouseX, float mouseY, class_1309 entity) {
        context.entities.add(entity);
    }
}
