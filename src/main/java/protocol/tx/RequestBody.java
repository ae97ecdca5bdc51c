/*
 * Tagged serializable request record whose fields sit at tags 0 to 8. writeTo emits them in tag
 * order and readFrom reads the same tags back, so the two must change together. display and
 * displaySimple format the fields for logs.
 */
package protocol.tx;

import java.util.HashMap;
import java.util.Map;

import wire.Struct;
import wire.StructReader;
import wire.StructUtil;
import wire.StructWriter;
import display.PointList;

public final class RequestBody extends Struct implements Cloneable {

    /**
     * One-entry String-to-String map passed to readObject as the template for the tag 4 headers
     * map.
     */
    public static final HashMap defaultHeaders;

    static {
        defaultHeaders = new HashMap();
        defaultHeaders.put("", "");
    }

    public int reqid;
    public String url;
    public byte[] data;
    public int method;
    public Map headers;
    public int timeout;
    public String filePath;
    public int fileSize;
    public int bizReqid;

    public String className() {
        return "tx_opensdk_protocol.RequestBody";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        PointList _os = new PointList(sb, level);
        _os.displayInt(reqid, "reqid");
        _os.displayString(url, "url");
        _os.displayBytes("data", data);
        _os.displayInt(method, "method");
        _os.displayMap("headers", headers);
        _os.displayInt(timeout, "timeout");
        // Labels follow the wire names, not the field names: filePath prints as file, fileSize as
        // file_size and bizReqid as biz_reqid.
        _os.displayString(filePath, "file");
        _os.displayInt(fileSize, "file_size");
        _os.displayInt(bizReqid, "biz_reqid");
    }

    public void displaySimple(StringBuilder sb, int level) {
        PointList _os = new PointList(sb, level);
        _os.displaySimpleInt(reqid, true);
        _os.displaySimpleString(url, true);
        _os.displaySimpleBytes(data, true);
        _os.displaySimpleInt(method, true);
        _os.displaySimpleMap(headers, true);
        _os.displaySimpleInt(timeout, true);
        _os.displaySimpleString(filePath, true);
        _os.displaySimpleInt(fileSize, true);
        // Only this last displaySimple call passes false; the earlier ones pass true.
        _os.displaySimpleInt(bizReqid, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument of another type throws ClassCastException at this cast.
        RequestBody t = (RequestBody) o;
        return (StructUtil.intEquals(reqid, t.reqid)) && (StructUtil.objectEquals(url, t.url)) && (StructUtil.objectEquals(data, t.data)) && (StructUtil.intEquals(method, t.method)) && (StructUtil.objectEquals(headers, t.headers)) && (StructUtil.intEquals(timeout, t.timeout)) && (StructUtil.objectEquals(filePath, t.filePath)) && (StructUtil.intEquals(fileSize, t.fileSize)) && (StructUtil.intEquals(bizReqid, t.bizReqid));
    }

    /**
     * Always prints a stack trace and returns 0, so every instance has the same hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void readFrom(StructReader _is) {
        // Tag 0 is the only read passed true, and writeTo always writes reqid. Each int read also
        // gets the field's current value as its first argument.
        this.reqid = _is.readInt(this.reqid, 0, true);
        this.url = _is.readString(1, false);
        this.data = _is.readBytes(2, false);
        this.method = _is.readInt(this.method, 3, false);
        // The result of readObject is cast straight to Map, with defaultHeaders as its template.
        this.headers = (Map) _is.readObject(4, false, defaultHeaders);
        this.timeout = _is.readInt(this.timeout, 5, false);
        this.filePath = _is.readString(6, false);
        this.fileSize = _is.readInt(this.fileSize, 7, false);
        this.bizReqid = _is.readInt(this.bizReqid, 8, false);
    }

    public void writeTo(StructWriter _os) {
        // Int fields are always written, even when 0; url, data, headers and filePath are skipped
        // when null.
        _os.writeInt(this.reqid, 0);
        if (this.url != null) {
            _os.writeString(1, this.url);
        }
        if (this.data != null) {
            _os.writeBytes(2, this.data);
        }
        _os.writeInt(this.method, 3);
        if (this.headers != null) {
            // writeMap takes the value before the tag, the reverse of writeString and writeBytes;
            // writeInt also takes value first.
            _os.writeMap(this.headers, 4);
        }
        _os.writeInt(this.timeout, 5);
        if (this.filePath != null) {
            _os.writeString(6, this.filePath);
        }
        _os.writeInt(this.fileSize, 7);
        _os.writeInt(this.bizReqid, 8);
    }
}
