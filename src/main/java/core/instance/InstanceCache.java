/*
 * Shares one process-wide raw HashMap through a static field.
 */
package core.instance;

import java.util.HashMap;

public abstract class InstanceCache {
    public static final HashMap cache = new HashMap<>();
}
