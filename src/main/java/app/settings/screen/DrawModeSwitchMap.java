/*
 * Maps MapDrawMode ordinals to dense case numbers, 1 for FOG_STYLE_SETTINGS and 2 for DRAW_TRACE,
 * so switches keep working if the enum is reordered.
 */
package app.settings.screen;

// Ordinal lookup table used by switches over MapDrawMode.
public abstract class DrawModeSwitchMap {
    public static final int[] $SwitchMap$app$settings$screen$MapDrawMode;

    static {
        int[] ordinals = new int[MapDrawMode.values().length];
        try {
            // Each write is guarded, so a constant missing at run time is skipped and its slot
            // stays 0.
            ordinals[MapDrawMode.FOG_STYLE_SETTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MapDrawMode.DRAW_TRACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$settings$screen$MapDrawMode = ordinals;
    }
}
