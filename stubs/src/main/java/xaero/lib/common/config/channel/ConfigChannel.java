// Stand-in for Xaero's lib ConfigChannel: one mod's config, a current profile filled with the option defaults and its IO.
package xaero.lib.common.config.channel;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import xaero.lib.client.config.ClientConfigManager;
import xaero.lib.common.config.option.ConfigOption;
import xaero.lib.common.config.profile.ConfigProfile;
import xaero.lib.common.config.profile.ConfigProfileIO;

public class ConfigChannel {
    private final String id;
    private final ClientConfigManager clientConfigManager = new ClientConfigManager();
    private final ConfigProfileIO clientConfigProfileIO;

    public ConfigChannel(String id, List<ConfigOption<?>> options) {
        this.id = id;
        this.clientConfigProfileIO = new ConfigProfileIO(FabricLoader.getInstance().getConfigDir().resolve(id).resolve("profiles"));
        ConfigProfile profile = new ConfigProfile("default");
        for (ConfigOption<?> option : options) setDefault(profile, option);
        clientConfigManager.setCurrentProfile(profile);
    }

    private static <T> void setDefault(ConfigProfile profile, ConfigOption<T> option) {
        profile.set(option, option.getDefaultValue());
    }

    public String getId() { return id; }

    public ClientConfigManager getClientConfigManager() { return clientConfigManager; }

    public ConfigProfileIO getClientConfigProfileIO() { return clientConfigProfileIO; }
}
