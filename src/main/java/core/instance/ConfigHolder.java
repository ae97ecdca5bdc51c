package core.instance;

import registry.DefaultState;

/**
 * Has no members; only class initialisation matters, through the block below.
 */
public abstract class ConfigHolder {
    static {
        // Reading the field makes sure the registry state class is loaded.
        Object value = DefaultState.value;
    }
}
