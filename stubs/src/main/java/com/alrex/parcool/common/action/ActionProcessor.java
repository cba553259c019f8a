// Stand-in for ParCool's ActionProcessor: ticks a player's actions and charges their stamina.
package com.alrex.parcool.common.action;

import com.alrex.parcool.api.Stamina;

import java.util.List;

import net.minecraft.class_1657;

public class ActionProcessor {
    private final List<Action> actions;

    public ActionProcessor(List<Action> actions) {
        this.actions = List.copyOf(actions);
    }

    public void onTick(class_1657 player) {
        for (Action action : actions) processAction(player, action);
    }

    public void processAction(class_1657 player, Action action) {
        if (!action.isDoing()) return;
        int cost = action.getStaminaConsumption();
        if (cost > 0) consumeStamina(player, cost);
    }

    public void consumeStamina(class_1657 player, int value) {
        Stamina.get(player).consume(value);
    }
}
