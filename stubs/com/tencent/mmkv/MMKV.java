// Stand-in for Tencent MMKV (com.tencent.mmkv), whose published AAR is native-only (libmmkv.so).
// A small working key-value store: one file per store id under <filesDir>/mmkv, rewritten on
// every change, so values survive a restart of the process. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class implements neither SharedPreferences nor SharedPreferences.Editor, while the real
 * MMKV implements both, so the put methods here return MMKV where the real ones return
 * SharedPreferences.Editor.
 */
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

    public int getInt(String key, int defValue) {
        byte[] v = decodeBytes(key);
        return v == null || v.length != 4 ? defValue : ByteBuffer.wrap(v).getInt();
    }

    public MMKV putInt(String key, int value) {
        encode(key, ByteBuffer.allocate(4).putInt(value).array());
        return this;
    }

    public long getLong(String key, long defValue) {
        byte[] v = decodeBytes(key);
        return v == null || v.length != 8 ? defValue : ByteBuffer.wrap(v).getLong();
    }

    public MMKV putLong(String key, long value) {
        encode(key, ByteBuffer.allocate(8).putLong(value).array());
        return this;
    }

    public double decodeDouble(String key, double defaultValue) {
        byte[] v = decodeBytes(key);
        return v == null || v.length != 8 ? defaultValue : ByteBuffer.wrap(v).getDouble();
    }

    public boolean encode(String key, double value) {
        return encode(key, ByteBuffer.allocate(8).putDouble(value).array());
    }

    public boolean getBoolean(String key, boolean defValue) {
        byte[] v = decodeBytes(key);
        return v == null || v.length != 1 ? defValue : v[0] != 0;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, new byte[] {(byte) (value ? 1 : 0)});
        return this;
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        byte[] v = decodeBytes(key);
        if (v == null) return defValues;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(v))) {
            Set<String> set = new LinkedHashSet<>();
            for (int n = in.readInt(); n > 0; n--) set.add(in.readUTF());
            return set;
        } catch (IOException e) {
            return defValues;
        }
    }

    public MMKV putStringSet(String key, Set<String> values) {
        if (values == null) {
            encode(key, (byte[]) null);
            return this;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(values.size());
            for (String value : values) out.writeUTF(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        encode(key, bytes.toByteArray());
        return this;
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
