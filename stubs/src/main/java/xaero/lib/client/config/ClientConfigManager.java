// Stand-in for Xaero's lib ClientConfigManager: the profile currently in use on the client.
package xaero.lib.client.config;

import xaero.lib.common.config.profile.ConfigProfile;

public class ClientConfigManager {
    private ConfigProfile currentProfile;

    public ConfigProfile getCurrentProfile() { return currentProfile; }

    public void setCurrentProfile(ConfigProfile profile) { this.currentProfile = profile; }
}
