/*
 * Tagged serializable record for a directory: path at tag 0, name at tag 1 and a list of FileInfo
 * entries at tag 2. writeTo and readFrom must use the same tag numbers. display and displaySimple
 * render the same three fields in that order for logging.
 */
package protocol.tx;

import java.util.ArrayList;

import wire.Struct;
import wire.StructReader;
import wire.StructUtil;
import wire.StructWriter;
import display.PointList;

public final class DirectoryInfo extends Struct implements Cloneable {
    /**
     * One-element list holding a FileInfo, passed to readObject as the template for the tag 2
     * list.
     */
    public static final ArrayList fileInfoTemplates;
    public ArrayList subFiles;
    public String name;
    public String path;

    static {
        fileInfoTemplates = new ArrayList();
        fileInfoTemplates.add(new FileInfo());
    }

    public final String className() {
        return "tx_opensdk_protocol.DirectoryInfo";
    }

    /**
     * Returns null if super.clone throws CloneNotSupportedException.
     */
    public final Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return obj;
    }

    public final void display(StringBuilder stringBuilder, int i) {
        PointList displayer = new PointList(stringBuilder, i);
        displayer.displayString(this.path, "path");
        displayer.displayString(this.name, "name");
        displayer.displayList(this.subFiles, "sub_files");
    }

    public final void displaySimple(StringBuilder stringBuilder, int i) {
        PointList displayer = new PointList(stringBuilder, i);
        displayer.displaySimpleString(this.path, true);
        displayer.displaySimpleString(this.name, true);
        // Every displaySimple call passes true except the last, which passes false; keep that
        // pattern when adding a field.
        displayer.displaySimpleList(this.subFiles, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The argument is cast without a type check, so anything other than a DirectoryInfo or
        // null throws ClassCastException here.
        DirectoryInfo other = (DirectoryInfo) obj;
        return StructUtil.objectEquals(this.path, other.path) && StructUtil.objectEquals(this.name, other.name) && StructUtil.objectEquals(this.subFiles, other.subFiles);
    }

    public final int hashCode() {
        try {
            // Always prints a stack trace and returns 0, so every instance shares one hash code.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void readFrom(StructReader reader) {
        this.path = reader.readString(0, false);
        this.name = reader.readString(1, false);
        this.subFiles = (ArrayList) reader.readObject(2, false, fileInfoTemplates);
    }

    public final void writeTo(StructWriter writer) {
        // Null fields are left out of the output rather than written.
        if (this.path != null) {
            writer.writeString(0, this.path);
        }
        if (this.name != null) {
            writer.writeString(1, this.name);
        }
        if (this.subFiles != null) {
            writer.writeList(2, this.subFiles);
        }
    }
}
