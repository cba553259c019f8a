// Stand-in for Simple Voice Chat's ClientManager: holds the client's push-to-talk handler.
package de.maxhenkel.voicechat.voice.client;

public final class ClientManager {
    private static final PTTKeyHandler PTT_KEY_HANDLER = new PTTKeyHandler();

    private ClientManager() {}

    public static PTTKeyHandler getPttKeyHandler() {
        return PTT_KEY_HANDLER;
    }
}
