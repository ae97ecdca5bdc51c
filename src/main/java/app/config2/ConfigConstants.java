/*
 * Singleton holding two shared CloudFileItemClickHandler instances, built with the arguments 4 and
 * 5, both created once at class initialization.
 */
package app.config2;

import cloud.CloudFileItemClickHandler;

public final class ConfigConstants {
    public static final ConfigConstants INSTANCE = new ConfigConstants();
    public static final CloudFileItemClickHandler VALUE_FOUR = new CloudFileItemClickHandler(4);
    public static final CloudFileItemClickHandler VALUE_FIVE = new CloudFileItemClickHandler(5);

    private ConfigConstants() {
    }
}
