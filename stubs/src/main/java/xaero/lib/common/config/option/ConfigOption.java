// Stand-in for Xaero's lib ConfigOption: a typed option id with its default value.
package xaero.lib.common.config.option;

public final class ConfigOption<T> {
    private final String id;
    private final T defaultValue;

    public ConfigOption(String id, T defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getId() { return id; }

    public T getDefaultValue() { return defaultValue; }

    @Override
    public String toString() { return id; }
}
