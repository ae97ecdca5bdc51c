/*
 * Static replay flags held as a singleton. The static initializer sets both booleans to false and
 * the last replay name to an empty string.
 */
package app.export;

public final class ReplayFlags {
    public static final ReplayFlags instance;
    public static boolean pointsLoaded;
    public static boolean replayActive;
    public static String lastReplayName;

    private ReplayFlags() {
    }

    static {
        ReplayFlags replayFlags = new ReplayFlags();
        instance = replayFlags;
        pointsLoaded = false;
        replayActive = false;
        lastReplayName = "";
    }
}
