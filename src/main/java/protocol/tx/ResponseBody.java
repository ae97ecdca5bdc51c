/*
 * Tagged serializable response record with ten fields at tags 0 to 9, built like RequestBody with
 * reqid at tag 0. readFrom and writeTo pair on these tags, and the display methods print the
 * fields in the same order.
 */
package protocol.tx;

import java.util.HashMap;
import java.util.Map;

import wire.Struct;
import wire.StructReader;
import wire.StructUtil;
import wire.StructWriter;
import display.PointList;

public final class ResponseBody extends Struct implements Cloneable {

	/**
	 * One-entry String-to-String map used as the readObject template for the tag 5 headers map.
	 */
	public static final HashMap defaultHeaders;

	static {
		defaultHeaders = new HashMap();
		defaultHeaders.put("", "");
	}
	public int reqid;
	public int status;
	public int reason;
	public String message;
	public byte[] data;
	public Map headers;
	public int start;
	public int size;
	public int totalSize;
	public int bizReqid;

	public String className() {
		return "tx_opensdk_protocol.ResponseBody";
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
		_os.displayInt(status, "status");
		_os.displayInt(reason, "reason");
		_os.displayString(message, "message");
		_os.displayBytes("data", data);
		_os.displayMap("headers", headers);
		_os.displayInt(start, "start");
		_os.displayInt(size, "size");
		// total_size and biz_reqid are the printed labels for totalSize and bizReqid.
		_os.displayInt(totalSize, "total_size");
		_os.displayInt(bizReqid, "biz_reqid");
	}

	public void displaySimple(StringBuilder sb, int level) {
		PointList _os = new PointList(sb, level);
		_os.displaySimpleInt(reqid, true);
		_os.displaySimpleInt(status, true);
		_os.displaySimpleInt(reason, true);
		_os.displaySimpleString(message, true);
		_os.displaySimpleBytes(data, true);
		_os.displaySimpleMap(headers, true);
		_os.displaySimpleInt(start, true);
		_os.displaySimpleInt(size, true);
		_os.displaySimpleInt(totalSize, true);
		_os.displaySimpleInt(bizReqid, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// A non-null argument of another type throws ClassCastException at this cast.
		ResponseBody t = (ResponseBody) o;
		return (StructUtil.intEquals(reqid, t.reqid)) && (StructUtil.intEquals(status, t.status)) && (StructUtil.intEquals(reason, t.reason)) && (StructUtil.objectEquals(message, t.message)) && (StructUtil.objectEquals(data, t.data)) && (StructUtil.objectEquals(headers, t.headers)) && (StructUtil.intEquals(start, t.start)) && (StructUtil.intEquals(size, t.size)) && (StructUtil.intEquals(totalSize, t.totalSize)) && (StructUtil.intEquals(bizReqid, t.bizReqid));
	}

	public int hashCode() {
		try {
			// Always prints a stack trace and returns 0, so all instances share one hash code.
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public void readFrom(StructReader _is) {
		// Only tag 0 is read with true, matching writeTo, which writes reqid unconditionally.
		this.reqid = _is.readInt(this.reqid, 0, true);
		this.status = _is.readInt(this.status, 1, false);
		this.reason = _is.readInt(this.reason, 2, false);
		this.message = _is.readString(3, false);
		this.data = _is.readBytes(4, false);
		// headers comes back through readObject with defaultHeaders as its template and is cast to
		// Map.
		this.headers = (Map) _is.readObject(5, false, defaultHeaders);
		this.start = _is.readInt(this.start, 6, false);
		this.size = _is.readInt(this.size, 7, false);
		this.totalSize = _is.readInt(this.totalSize, 8, false);
		this.bizReqid = _is.readInt(this.bizReqid, 9, false);
	}

	public void writeTo(StructWriter _os) {
		// Ints at tags 0 to 2 and 6 to 9 are always written; message, data and headers are written
		// only when non-null.
		_os.writeInt(this.reqid, 0);
		_os.writeInt(this.status, 1);
		_os.writeInt(this.reason, 2);
		if (this.message != null) {
			_os.writeString(3, this.message);
		}
		if (this.data != null) {
			_os.writeBytes(4, this.data);
		}
		if (this.headers != null) {
			_os.writeMap(this.headers, 5);
		}
		_os.writeInt(this.start, 6);
		_os.writeInt(this.size, 7);
		_os.writeInt(this.totalSize, 8);
		_os.writeInt(this.bizReqid, 9);
	}
}
