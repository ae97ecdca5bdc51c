/*
 * Builds two ordinal-to-case tables at class load, one per enum, giving each listed constant a
 * consecutive number from 1 while unlisted constants keep 0. Each array is sized from values(), so
 * every ordinal of its enum is a valid index, and switches keyed on these numbers keep working if
 * the enum constants are reordered.
 */
package app.settings.screen;

import app.thirdparty.ThirdPartyApp;

// Ordinal lookup tables used by switches over ImportSource and ThirdPartyApp.
public abstract class WeatherSwitchMaps {
    public static final int[] $SwitchMap$app$settings$screen$ImportSource;
    public static final int[] $SwitchMap$app$thirdparty$ThirdPartyApp;

    static {
        int[] ordinals = new int[ImportSource.values().length];
        try {
            // Example: if CLOUD_JIANGUOYUN had ordinal 2, ordinals[2] would become 1 and a switch
            // on that constant would jump to case 1.
            ordinals[ImportSource.CLOUD_JIANGUOYUN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImportSource.FOG_MACHINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImportSource.LIFETIME_FOOTPRINTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImportSource.LING_GAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$settings$screen$ImportSource = ordinals;
        // ThirdPartyApp is numbered on its own, so FOG_MACHINE is case 2 in the ImportSource table
        // but case 1 here; the tables cannot be used interchangeably.
        int[] appOrdinals = new int[ThirdPartyApp.values().length];
        try {
            // As above, a constant missing at run time raises NoSuchFieldError, which is swallowed
            // so its slot keeps 0.
            appOrdinals[ThirdPartyApp.FOG_MACHINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            appOrdinals[ThirdPartyApp.LIFETIME_FOOTPRINTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            appOrdinals[ThirdPartyApp.LING_GAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$thirdparty$ThirdPartyApp = appOrdinals;
    }
}
