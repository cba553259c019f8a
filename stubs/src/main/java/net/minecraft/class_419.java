// Stand-in for Minecraft's class_419 (the disconnected screen): the reason and one button back to the server list.
package net.minecraft;

import java.util.List;

public class class_419 extends class_437 {
    private final class_437 parent;
    private final class_2561 reason;

    public class_419(class_437 parent, class_2561 title, class_2561 reason) {
        super(title);
        this.parent = parent;
        this.reason = reason;
    }

    private List<class_5481> lines() { return this.field_22793.method_1728(reason, this.field_22789 - 50); }

    @Override protected void method_25426() {
        int textHeight = lines().size() * this.field_22793.field_2000;
        int y = Math.min(this.field_22790 / 2 + textHeight / 2 + this.field_22793.field_2000, this.field_22790 - 30);
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.toMenu"), b -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        List<class_5481> lines = lines();
        int y = this.field_22790 / 2 - lines.size() * this.field_22793.field_2000 / 2;
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y - this.field_22793.field_2000 * 2, 0xFFAAAAAA);
        for (class_5481 line : lines) {
            context.method_51430(this.field_22793, line, (this.field_22789 - this.field_22793.method_30880(line)) / 2, y, 0xFFFFFFFF, true);
            y += this.field_22793.field_2000;
        }
    }

    @Override public boolean method_25422() { return false; }
}
