/*
 * Declares a single check of whether something is available for a given context.
 */
package app.crash;

import android.content.Context;

public interface Checker {
    boolean isAvailable(Context context);
}
