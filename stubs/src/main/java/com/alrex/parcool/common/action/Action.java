// Stand-in for ParCool's Action: a parkour action that may be running and costs stamina per tick while it does.
package com.alrex.parcool.common.action;

public abstract class Action {
    private boolean doing;

    public boolean isDoing() { return doing; }

    public void setDoing(boolean doing) { this.doing = doing; }

    /** Stamina spent per tick while the action runs. */
    public abstract int getStaminaConsumption();
}
