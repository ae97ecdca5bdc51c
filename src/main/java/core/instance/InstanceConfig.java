/*
 * Contract for an instance's configuration: property and string lookups, its Priority, Context and
 * identifier.
 */
package core.instance;

import android.content.Context;

public interface InstanceConfig {
    String getProperty(String str);

    Priority getConfig();

    Context getContext();

    String getIdentifier();

    String getString(String str, String str2);
}
