/*
 * Looks up an instance by name in the ContextUtil registry, and sets up that registry once from
 * options loaded for a given Context.
 */
package core.instance;

import android.content.Context;
import android.util.Log;

import options.OptionsLoader;
import registry.ContextUtil;

import java.util.ArrayList;

public abstract class AGConnectInstance {
    public static AGConnectInstance getInstance() {
        String instanceName = ContextUtil.instanceName;
        // Falls back to DEFAULT_INSTANCE when no instance name has been set.
        if (instanceName == null) {
            instanceName = "DEFAULT_INSTANCE";
        }
        return ContextUtil.getInstance(instanceName);
    }

    public static void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        ArrayList arrayList = ContextUtil.entries;
        // Locking on ContextUtil.class means two concurrent calls to initialize cannot both pass
        // the empty check.
        synchronized (ContextUtil.class) {
            Log.w("AGC_Instance", "agc sdk initialize");
            // A non-empty instance map means setup already ran, so the call only logs and leaves
            // the existing instances as they are.
            if (ContextUtil.instances.size() > 0) {
                Log.w("AGC_Instance", "Repeated invoking initialize");
            } else {
                ContextUtil.initialize(context, OptionsLoader.load(context));
            }
        }
    }
}
