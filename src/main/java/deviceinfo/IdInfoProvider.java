/*
 * Contract for a source of item lists looked up by device ID or key.
 */
package deviceinfo;

import java.util.List;

public interface IdInfoProvider {
    int getCount();
    List getItems(String deviceIdOrKey);
    boolean isEnabled();
    int getTimeout();
    long getTimestamp();
}
