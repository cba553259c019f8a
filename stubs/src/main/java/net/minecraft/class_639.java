// Stand-in for Minecraft's class_639 (a server address): host and port parsed from "host[:port]".
package net.minecraft;

public final class class_639 {
    private final String host;
    private final int port;

    private class_639(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static class_639 method_2950(String address) {
        String text = address.trim();
        int colon = text.lastIndexOf(':');
        if (colon > 0 && text.indexOf(':') == colon) {
            try {
                return new class_639(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
            } catch (NumberFormatException ignored) {
                // not a port: the whole text is the host
            }
        }
        return new class_639(text, 25565);
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
