/*
 * Hands out one ContextStore per package name, building a ContextSettings on first request and
 * caching it in a static map that a shared lock guards.
 */
package app.context;

import android.content.Context;

import java.util.HashMap;

import core.instance.InstanceConfig;

import app.settings.ContextSettings;

public abstract class ContextStore implements InstanceConfig {
    public static final HashMap instances = new HashMap();
    public static final Object lock = new Object();

    public static ContextStore getInstance(Context context) {
        // Prefer the application context, so the cached instance is built from it rather than from
        // the caller's context.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String packageName = context.getPackageName();
        // Lookup and insert happen under one lock, so concurrent callers with the same package
        // name get the same instance.
        synchronized(ContextStore.lock) {
            HashMap map = ContextStore.instances;
            ContextStore instance = (ContextStore)map.get(packageName);
            if(instance == null) {
                instance = new ContextSettings(context, packageName);
                map.put(packageName, instance);
            }
            return instance;
        }
    }
}
