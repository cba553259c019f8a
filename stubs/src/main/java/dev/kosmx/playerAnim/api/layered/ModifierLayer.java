// Stand-in for playerAnimator's ModifierLayer: an animation slot with a chain of modifiers and fade-in on replace.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;

import java.util.ArrayList;
import java.util.List;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private final List<AbstractModifier> modifiers = new ArrayList<>();
    private T animation;
    private AbstractFadeModifier fade;

    public ModifierLayer(T animation, AbstractModifier... modifiers) {
        this.animation = animation;
        this.modifiers.addAll(List.of(modifiers));
        relink();
    }

    public ModifierLayer() {
        this(null);
    }

    public void setAnimation(T animation) {
        this.animation = animation;
        relink();
    }

    /**
     * The fade here only counts ticks and mixes nothing, unlike playerAnimator, whose fade blends
     * the old animation into the new over its length.
     */
    public void replaceAnimationWithFade(AbstractFadeModifier fadeModifier, T newAnimation) {
        fade = fadeModifier;
        setAnimation(newAnimation);
        if (fade != null) fade.setAnim(top());
    }

    private void relink() {
        for (int i = 0; i < modifiers.size(); i++) {
            modifiers.get(i).setAnim(i + 1 < modifiers.size() ? modifiers.get(i + 1) : animation);
        }
    }

    private IAnimation top() {
        return modifiers.isEmpty() ? animation : modifiers.get(0);
    }

    @Override
    public boolean isActive() {
        IAnimation top = top();
        return top != null && top.isActive();
    }

    @Override
    public void tick() {
        if (fade != null) {
            fade.tick();
            if (fade.isFinished()) fade = null;
        } else if (top() != null) {
            top().tick();
        }
    }
}
