// Stand-in for ParCool's FastRun action and its control modes.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;
import com.alrex.parcool.config.ParCoolConfig;

public class FastRun extends Action {
    @Override
    public int getStaminaConsumption() {
        return ParCoolConfig.Client.getInstance().StaminaConsumptionOfFastRun.get();
    }

    public enum ControlType {
        PressKey, Toggle, Auto
    }
}
