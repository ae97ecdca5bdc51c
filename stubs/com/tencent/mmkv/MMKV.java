// Stand-in for Tencent MMKV (com.tencent.mmkv), whose published AAR is native-only (libmmkv.so).
// A small working key-value store: one file per store id under <filesDir>/mmkv, rewritten on
// every change, so values survive a restart of the process. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final Map<String, byte[]> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the root folder and forgets open stores, as a new process would. */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        instances.clear();
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public synchronized boolean encode(String key, byte[] value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value.clone());
        }
        return save();
    }

    public boolean encode(String key, String value) {
        return encode(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized byte[] decodeBytes(String key) {
        byte[] v = values.get(key);
        return v == null ? null : v.clone();
    }

    public synchronized String decodeString(String key, String defaultValue) {
        byte[] v = values.get(key);
        return v == null ? defaultValue : new String(v, StandardCharsets.UTF_8);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private void load() {
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                byte[] v = new byte[in.readInt()];
                in.readFully(v);
                values.put(key, v);
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, byte[]> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
