/*
 * Plain mutable record grouping a position, data bytes, count, timestamp and name.
 */
package app.crash;

public final class DataChunk {
    public long position;
    public byte[] data;
    public int count;
    public long timestamp;
    public String name;
}
