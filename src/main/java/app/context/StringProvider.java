/*
 * Declares one lookup of a string by key, with a default value.
 */
package app.context;

public interface StringProvider {
    String getString(String key, String defaultValue);
}
