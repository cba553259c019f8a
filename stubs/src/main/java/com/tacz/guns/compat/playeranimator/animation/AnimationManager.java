// Stand-in for TacZ's player-animator bridge: plays a gun's third-person player animations on the player's layer.
package com.tacz.guns.compat.playeranimator.animation;

import com.tacz.guns.client.resource.GunDisplayInstance;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_742;

public final class AnimationManager {
    private static final Map<class_2960, Map<String, Supplier<IAnimation>>> ANIMATIONS = new ConcurrentHashMap<>();
    private static final Map<class_742, ModifierLayer<IAnimation>> LAYERS = Collections.synchronizedMap(new WeakHashMap<>());

    private AnimationManager() {}

    /** What loading a gun pack's player animation file does for each animation in it. */
    public static void registerAnimation(class_2960 animationId, String animationName, Supplier<IAnimation> animation) {
        ANIMATIONS.computeIfAbsent(animationId, id -> new ConcurrentHashMap<>()).put(animationName, animation);
    }

    public static ModifierLayer<IAnimation> getAnimationLayer(class_742 player) {
        return LAYERS.computeIfAbsent(player, p -> new ModifierLayer<>());
    }

    public static void playOnceAnimation(class_742 clientPlayer, GunDisplayInstance gunDisplay, class_2960 animationId, String animationName) {
        if (gunDisplay == null) return;
        Supplier<IAnimation> animation = ANIMATIONS.getOrDefault(animationId, Map.of()).get(animationName);
        if (animation == null) return;
        getAnimationLayer(clientPlayer).replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(3), animation.get());
    }
}
