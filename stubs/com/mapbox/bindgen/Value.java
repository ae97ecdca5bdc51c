// Stand-in for Mapbox bindgen's Value (com.mapbox.bindgen, shipped in Mapbox common): a plain holder of a
// style value (null, Double, String, List<Value> or HashMap<String, Value>).
package com.mapbox.bindgen;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class Value {
    private final Object contents;

    public Value(String value) { this.contents = value; }
    public Value(double value) { this.contents = value; }
    public Value(List<Value> value) { this.contents = value; }
    public Value(HashMap<String, Value> value) { this.contents = value; }

    public static Value valueOf(String value) { return new Value(value); }
    public static Value valueOf(HashMap<String, Value> value) { return new Value(value); }
    public static Value nullValue() { return new Value((String) null); }

    public Object getContents() { return contents; }

    @Override
    public boolean equals(Object other) {
        return other instanceof Value && Objects.equals(contents, ((Value) other).contents);
    }

    @Override
    public int hashCode() { return Objects.hashCode(contents); }
}
