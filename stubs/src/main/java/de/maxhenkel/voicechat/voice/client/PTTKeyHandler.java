// Stand-in for Simple Voice Chat's PTTKeyHandler: whether push-to-talk is held.
package de.maxhenkel.voicechat.voice.client;

public class PTTKeyHandler {
    private boolean pttKeyDown;

    public boolean isPTTDown() {
        return pttKeyDown;
    }
}
