// Stand-in for the Drasl session server that Drasl login joins: POST /session/minecraft/join answers 204 for the access token and profile it was given, else 403.
package drasl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class DraslSessionServer implements AutoCloseable {
    private final HttpServer server;
    private volatile String token, profile;
    /** Every join request body received, in order. */
    public final List<JsonObject> joins = Collections.synchronizedList(new ArrayList<>());

    public DraslSessionServer(String accessToken, UUID profile) throws IOException {
        accept(accessToken, profile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/session/minecraft/join", exchange -> {
            int status = 405;
            if (exchange.getRequestMethod().equals("POST")) {
                try {
                    JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    joins.add(body);
                    status = token.equals(body.get("accessToken").getAsString())
                            && this.profile.equals(body.get("selectedProfile").getAsString()) ? 204 : 403;
                } catch (RuntimeException e) {
                    status = 400;
                }
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    /** From now on joins succeed only with this access token and profile (sent as 32 hex digits). */
    public void accept(String accessToken, UUID profile) {
        this.token = accessToken;
        this.profile = profile.toString().replace("-", "");
    }

    /** The base address for {@code blockfield.drasl}. */
    public String address() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    @Override public void close() { server.stop(0); }
}
