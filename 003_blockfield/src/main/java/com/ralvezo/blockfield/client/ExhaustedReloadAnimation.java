/*
 * Holds two static mutable flags; the class cannot be instantiated.
 */
package com.ralvezo.blockfield.client;

public final class ExhaustedReloadAnimation {
    public static boolean slowOwnGun;
    public static boolean slowPose;

    private ExhaustedReloadAnimation() {}
}
