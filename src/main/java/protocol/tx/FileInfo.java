/*
 * Tagged serializable record for one file: path, name, two flags and a length, at tags 0 to 4.
 * readFrom and writeTo pair on those tags, and DirectoryInfo nests these records in its tag 2
 * list. The display methods print the fields in tag order.
 */
package protocol.tx;

import wire.Struct;
import wire.StructReader;
import wire.StructUtil;
import wire.StructWriter;
import display.PointList;

public final class FileInfo extends Struct implements Cloneable {
    /**
     * Fields start as empty strings, false and 0, so a freshly built record has no null fields.
     */
    public String name = "";
    public String path = "";
    public boolean isDir = false;
    public boolean isHidden = false;
    public long length = 0L;

    public final String className() {
        return "tx_opensdk_protocol.FileInfo";
    }

    /**
     * Yields null if super.clone throws CloneNotSupportedException.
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
        displayer.displayBoolean("is_dir", this.isDir);
        displayer.displayBoolean("is_hidden", this.isHidden);
        displayer.displayLong(this.length, "length");
    }

    public final void displaySimple(StringBuilder stringBuilder, int i) {
        PointList displayer = new PointList(stringBuilder, i);
        displayer.displaySimpleString(this.path, true);
        displayer.displaySimpleString(this.name, true);
        displayer.displaySimpleBoolean(this.isDir, true);
        displayer.displaySimpleBoolean(this.isHidden, true);
        displayer.displaySimpleLong(this.length, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // A non-null argument that is not a FileInfo throws ClassCastException at this cast.
        FileInfo other = (FileInfo) obj;
        return StructUtil.objectEquals(this.path, other.path) && StructUtil.objectEquals(this.name, other.name) && StructUtil.booleanEquals(this.isDir, other.isDir) && StructUtil.booleanEquals(this.isHidden, other.isHidden) && StructUtil.longEquals(this.length, other.length);
    }

    /**
     * Always prints a stack trace and returns 0, so all instances collide on one hash code.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void readFrom(StructReader reader) {
        this.path = reader.readString(0, false);
        this.name = reader.readString(1, false);
        this.isDir = reader.readBoolean(2, false);
        this.isHidden = reader.readBoolean(3, false);
        // Unlike the string and boolean reads, readLong also receives the current length as its
        // first argument.
        this.length = reader.readLong(this.length, 4, false);
    }

    public final void writeTo(StructWriter writer) {
        if (this.path != null) {
            writer.writeString(0, this.path);
        }
        if (this.name != null) {
            writer.writeString(1, this.name);
        }
        // Booleans travel as a byte: an isDir of true writes 1 at tag 2 and false writes 0.
        // readFrom turns them back with readBoolean.
        writer.writeByte((byte) (this.isDir ? 1 : 0), 2);
        writer.writeByte((byte) (this.isHidden ? 1 : 0), 3);
        // length and both flags are always written; only path and name are skipped when null.
        writer.writeLong(this.length, 4);
    }
}
