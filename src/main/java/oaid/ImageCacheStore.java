/*
 * Builds and holds the on-disk directory layout for a widget image cache, or carries ID-report
 * values that render as JSON or a string map. The type field says which role an instance plays,
 * and the same Object fields hold either Files or report values to match it. getInstance lazily
 * creates the one storage-layout instance from InitConfig's context. The layout constructor picks
 * a base directory, then makes the memory, widgets, cache and shrink folders beneath it. The
 * seven-argument constructor fills the fields with report values, and toJson, toMap and toString
 * (type 2) read them back under fixed keys.
 */
package oaid;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.compose.ui.focus.a_2;

import gpx.GpxParser;

import init.InitConfig;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import sdk.JsonFields;

import settings.Preferences;

import util.ResultKt;

public final class ImageCacheStore {
    /**
     * Written once under the class lock in getInstance; volatile so a thread that skips the lock
     * sees a fully built instance.
     */
    public static volatile ImageCacheStore instance;
    // 0: storage directories, 1: default, 2: id report
    public final int type;
    /**
     * Root folder path for type 0, or the report "id" value for type 2.
     */
    public String baseDir;
    /**
     * These Object fields hold Files for type 0 and boxed report values for type 2, so each use
     * casts to the role the constructor chose.
     */
    public Object memoryWidgetsDir;
    public Object memoryDir;
    public Object cacheDir;
    public Object festivalImage;
    public Object festivalHeap;
    public Object shrinkDir;

    public ImageCacheStore() {
        this.type = 1;
    }

    /**
     * Needs a context for the package name; uses InitConfig's cacheRoot if set, else external
     * storage, e.g. package com.example.app gives .../Android/data/com.example.app.
     */
    public ImageCacheStore(Context context) {
        this.type = 0;
        String cacheRoot = InitConfig.get().cacheRoot;
        if (!TextUtils.isEmpty(cacheRoot)) {
            this.baseDir = new File(cacheRoot).getAbsolutePath();
        } else {
            this.baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                    + context.getPackageName();
        }
        // Both subfolders are named by the Preferences file key when there is one, otherwise by
        // the package name.
        String fileKey = Preferences.getFileKey();
        if (fileKey != null) {
            StringBuilder widgetsPath = new StringBuilder();
            this.memoryWidgetsDir = new File(a_2.l(this.baseDir, "/memorywidgets", widgetsPath), fileKey);
            StringBuilder memoryPath = new StringBuilder();
            this.memoryDir = new File(a_2.l(this.baseDir, "/memory", memoryPath), fileKey);
        } else {
            StringBuilder widgetsPath = new StringBuilder();
            this.memoryWidgetsDir = new File(a_2.l(this.baseDir, "/memorywidgets", widgetsPath), context.getPackageName());
            StringBuilder memoryPath = new StringBuilder();
            this.memoryDir = new File(a_2.l(this.baseDir, "/memory", memoryPath), context.getPackageName());
        }
        // Creating the folders here means later reads and writes under them find an existing path.
        if (!((File) this.memoryWidgetsDir).exists()) {
            ((File) this.memoryWidgetsDir).mkdirs();
        }
        if (!((File) this.memoryDir).exists()) {
            ((File) this.memoryDir).mkdirs();
        }
        // The cache and shrink folders sit inside the widgets folder and are created on the spot;
        // the festival image and heap entries are only paths and are not created.
        File cache = new File((File) this.memoryWidgetsDir, "cache");
        this.cacheDir = cache;
        if (!cache.exists()) {
            cache.mkdirs();
        }
        this.festivalImage = new File((File) this.memoryWidgetsDir, "festival.jpg");
        this.festivalHeap = new File((File) this.memoryWidgetsDir, "festival.jpg.heap");
        File shrink = new File((File) this.memoryWidgetsDir, "shrink");
        this.shrinkDir = shrink;
        if (!shrink.exists()) {
            shrink.mkdirs();
        }
        // Works on a sibling folder named "memorywidget" (singular), not the widgets folder above;
        // any exception is swallowed so construction still finishes.
        try {
            ResultKt.cleanDir(new File(this.baseDir, "memorywidget"));
        } catch (Exception e) {
        }
    }

    public static ImageCacheStore getInstance() {
        if (instance == null) {
            synchronized (ImageCacheStore.class) {
                if (instance == null) {
                    InitConfig config = InitConfig.get();
                    // Checks InitConfig's context with a message that asks for init() to run
                    // first, so the first call must come after initialization.
                    GpxParser.checkNotNull(config.context, "You must call init() first before using !!!");
                    instance = new ImageCacheStore(config.context);
                }
            }
        }
        return instance;
    }

    /**
     * Checks the disk at call time by rebuilding the path, so it sees a heap file written after
     * construction; it needs memoryWidgetsDir to be a File (type 0).
     */
    public boolean hasHeapFile() {
        return new File((File) this.memoryWidgetsDir, "festival.jpg.heap").exists();
    }

    /**
     * The casts assume the seven-argument constructor filled the fields, e.g. festivalImage holds
     * req_id as a String.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonFields.putJson("id", this.baseDir, json);
        JsonFields.putJson("req_id", (String) this.festivalImage, json);
        JsonFields.putJson("is_track_limited", (Boolean) this.festivalHeap, json);
        JsonFields.putJson("take_ms", (Long) this.cacheDir, json);
        JsonFields.putJson("time", (Long) this.shrinkDir, json);
        JsonFields.putJson("query_times", (Integer) this.memoryWidgetsDir, json);
        JsonFields.putJson("hw_id_version_code", (Long) this.memoryDir, json);
        return json;
    }

    public HashMap toMap() {
        HashMap map = new HashMap<>();
        JsonFields.putMap(map, "id", this.baseDir);
        JsonFields.putMap(map, "req_id", (String) this.festivalImage);
        // These are String.valueOf(Object) calls, so a null report value becomes the text "null"
        // instead of failing.
        JsonFields.putMap(map, "is_track_limited", String.valueOf((Boolean) this.festivalHeap));
        JsonFields.putMap(map, "take_ms", String.valueOf((Long) this.cacheDir));
        JsonFields.putMap(map, "time", String.valueOf((Long) this.shrinkDir));
        JsonFields.putMap(map, "query_times", String.valueOf((Integer) this.memoryWidgetsDir));
        JsonFields.putMap(map, "hw_id_version_code", String.valueOf((Long) this.memoryDir));
        return map;
    }

    @Override
    public String toString() {
        // Only report instances (type 2) print as JSON text; the others use Object's default.
        switch (type) {
            case 2:
                return toJson().toString();
            default:
                return super.toString();
        }
    }

    /**
     * Report role: stores each value in the slot toJson and toMap read it from, e.g. queryTimes
     * goes into memoryWidgetsDir and comes out as "query_times".
     */
    public ImageCacheStore(String id, String reqId, Boolean isTrackLimited, Long takeMs, Long time, Integer queryTimes, Long hwIdVersionCode) {
        this.type = 2;
        this.baseDir = id;
        this.festivalImage = reqId;
        this.festivalHeap = isTrackLimited;
        this.cacheDir = takeMs;
        this.shrinkDir = time;
        this.memoryWidgetsDir = queryTimes;
        this.memoryDir = hwIdVersionCode;
    }
}
