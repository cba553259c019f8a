// Stand-in for TacZ's ObjectAnimation: a named gun animation of a given length in ticks.
package com.tacz.guns.api.client.animation;

public class ObjectAnimation {
    public final String name;
    public final int lengthTicks;

    public ObjectAnimation(String name, int lengthTicks) {
        this.name = name;
        this.lengthTicks = lengthTicks;
    }
}
