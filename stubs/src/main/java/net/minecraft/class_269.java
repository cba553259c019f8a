// Stand-in for Minecraft's class_269 (the scoreboard): teams and which team each player is in.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamsByScoreHolder = new HashMap<>();

    public class_268 method_1171(String name) {
        // Returns the existing team for a taken name, where Minecraft throws.
        return teams.computeIfAbsent(name, class_268::new);
    }

    public boolean method_1172(String scoreHolder, class_268 team) {
        class_268 old = teamsByScoreHolder.put(scoreHolder, team);
        if (old != null) old.members.remove(scoreHolder);
        return team.members.add(scoreHolder);
    }

    public class_268 method_1164(String scoreHolder) {
        return teamsByScoreHolder.get(scoreHolder);
    }
}
