/*
 * A mutable holder of a name and a list of points, which PathCopier reads.
 */
package app.state2;

import java.util.ArrayList;

public final class PathHolder
{
    public String name;

    public ArrayList points;
}
