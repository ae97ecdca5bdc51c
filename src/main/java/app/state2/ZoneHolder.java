/*
 * A mutable holder of one zones list, which ZoneSnapshot copies from.
 */
package app.state2;

import java.util.ArrayList;

public final class ZoneHolder
{
    public ArrayList zones;
}
