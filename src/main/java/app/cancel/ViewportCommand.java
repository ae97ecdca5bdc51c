/*
 * Interface that declares no members of its own beyond what it inherits from AppLogger.
 */
package app.cancel;

import app.common.AppLogger;

public interface ViewportCommand extends AppLogger {
}
