/*
 * A Mapbox Cancelable whose cancel() does nothing; it only keeps the WebViewMonitorDataHandler it
 * was given.
 */
package app.cancel

import app.install.duplicate.WebViewMonitorDataHandler
import com.mapbox.common.Cancelable

internal class TargetStateCancelable(val targetState: WebViewMonitorDataHandler) :
    Cancelable {

    override fun cancel() {
        // do nothing
    }
}
