// Stand-in for Minecraft's class_268 (a scoreboard team): its name and members.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_268 {
    private final String field_1426;
    final Set<String> members = new HashSet<>();

    public class_268(String name) {
        this.field_1426 = name;
    }

    public String method_1197() {
        return field_1426;
    }
}
