/*
 * Mutable holder of three lists and a title, which GroupCopier reads.
 */
package app.state2;

import java.util.ArrayList;

public final class GroupHolder
{
    public ArrayList items;

    public ArrayList extras;

    public ArrayList tags;

    public String title;
}
