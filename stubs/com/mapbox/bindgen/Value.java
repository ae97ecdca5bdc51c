// Stand-in for Mapbox bindgen's Value (com.mapbox.bindgen, shipped in Mapbox common): a plain holder of a
// style value (null, Boolean, Double/Long, String, List<Value> or HashMap<String, Value>).
package com.mapbox.bindgen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Value {
    private final Object contents;

    public Value(String value) { this.contents = value; }
    public Value(double value) { this.contents = value; }
    public Value(List<Value> value) { this.contents = value; }
    public Value(HashMap<String, Value> value) { this.contents = value; }
    private Value(Object value, boolean raw) { this.contents = value; }

    public static Value valueOf(String value) { return new Value(value); }
    public static Value valueOf(HashMap<String, Value> value) { return new Value(value); }
    public static Value nullValue() { return new Value(null, true); }


    public static Expected<String, Value> fromJson(String json) {
        try {
            return ExpectedFactory.createValue(of(new JSONTokener(json).nextValue()));
        } catch (JSONException | RuntimeException e) {
            return ExpectedFactory.createError(String.valueOf(e.getMessage()));
        }
    }

    private static Value of(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Value> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, of(object.get(key)));
            }
            return new Value(map);
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Value> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(of(array.get(i)));
            return new Value(list);
        }
        if (json instanceof Integer || json instanceof Long) return new Value(((Number) json).longValue(), true);
        if (json instanceof Number) return new Value(((Number) json).doubleValue());
        return new Value(json == JSONObject.NULL ? null : json, true);
    }

    public Object getContents() { return contents; }

    @Override
    public boolean equals(Object other) {
        return other instanceof Value && Objects.equals(contents, ((Value) other).contents);
    }

    @Override
    public int hashCode() { return Objects.hashCode(contents); }

    @Override
    public String toString() { return String.valueOf(contents); }
}
