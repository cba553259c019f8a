// Stand-in for TacZ's AnimationController: runs the gun's animations on numbered tracks.
package com.tacz.guns.api.client.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AnimationController {
    private final Map<String, ObjectAnimation> prototypes = new HashMap<>();
    private final TreeMap<Integer, ObjectAnimationRunner> tracks = new TreeMap<>();

    public AnimationController(List<ObjectAnimation> animations) {
        for (ObjectAnimation animation : animations) prototypes.put(animation.name, animation);
    }

    public void runAnimation(int track, String animationName) {
        ObjectAnimation prototype = prototypes.get(animationName);
        if (prototype != null) tracks.put(track, new ObjectAnimationRunner(prototype));
    }

    public ObjectAnimationRunner getAnimation(int track) {
        return tracks.get(track);
    }

    public void removeAnimation(int track) {
        tracks.remove(track);
    }

    public int[] getUpdatingTrackArray() {
        return tracks.keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    public void update() {
        for (int track : getUpdatingTrackArray()) updateByTrack(track, false);
    }

    public void updateByTrack(int track, boolean isSoundOnly) {
        ObjectAnimationRunner runner = tracks.get(track);
        if (runner == null) return;
        runner.update();
        if (runner.isStopped()) tracks.remove(track);
    }
}
