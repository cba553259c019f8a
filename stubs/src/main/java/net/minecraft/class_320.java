// Stand-in for Minecraft's class_320 (the player's session): name, profile id and access token.
package net.minecraft;

import java.util.UUID;

public class class_320 {
    private final String field_1982;
    private final UUID field_39810;
    private final String field_1985;

    public class_320(String username, UUID uuid, String accessToken) {
        this.field_1982 = username;
        this.field_39810 = uuid;
        this.field_1985 = accessToken;
    }

    public String method_1676() { return field_1982; }
    public UUID method_44717() { return field_39810; }
    public String method_1674() { return field_1985; }
}
