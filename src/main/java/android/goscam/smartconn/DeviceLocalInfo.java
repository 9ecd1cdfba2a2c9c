/*
 * Converts LAN discovery datagrams to and from fields. The ByteBuffer constructor reads the flag,
 * command and serial at fixed offsets counted from the buffer's current position, and toByteBuffer
 * writes the current fields into a new zero-filled buffer. The put and text helpers follow one
 * rule for every string field: ASCII, cut to the field length, and ended by the first zero byte.
 */
package android.goscam.smartconn;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * One LAN discovery datagram, always LocalService's 1088 bytes: packet flag (8 ASCII bytes, zero
 * padded) at 0, command (LE int32) at 8, camera serial (64 ASCII bytes, zero padded) at 12, the
 * rest zero. The app sends GOSGET (102) with flag "GosGet"; a camera answers 103 with its serial.
 */
public class DeviceLocalInfo {
    private static final int SIZE = 1088;
    private static final int FLAG_LENGTH = 8;
    private static final int SERIAL_OFFSET = 12;
    private static final int SERIAL_LENGTH = 64;

    private String packetFlag = "";
    private int cmd;
    private String camSerial = "";

    public DeviceLocalInfo() {
    }

    public DeviceLocalInfo(ByteBuffer data) {
        // The duplicate lets the int at offset 8 be read little-endian without changing the
        // caller's buffer. All reads are absolute and counted from the current position, so
        // nothing is consumed.
        ByteBuffer b = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int start = b.position();
        packetFlag = text(b, start, FLAG_LENGTH);
        cmd = b.getInt(start + FLAG_LENGTH);
        camSerial = text(b, start + SERIAL_OFFSET, SERIAL_LENGTH);
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public void setPacketFlag(String packetFlag) {
        this.packetFlag = packetFlag;
    }

    public String getCamSerial() {
        return camSerial;
    }

    public ByteBuffer toByteBuffer() {
        ByteBuffer b = ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN);
        put(b, 0, packetFlag, FLAG_LENGTH);
        b.putInt(FLAG_LENGTH, cmd);
        put(b, SERIAL_OFFSET, camSerial, SERIAL_LENGTH);
        b.position(0);
        b.limit(SIZE);
        return b;
    }

    private static void put(ByteBuffer b, int offset, String value, int max) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.US_ASCII);
        // A value longer than its field is cut. For example, a 70-character serial keeps its first
        // 64 bytes and then has no zero terminator, which text() handles by stopping at max.
        for (int i = 0; i < Math.min(bytes.length, max); i++) {
            b.put(offset + i, bytes[i]);
        }
    }

    private static String text(ByteBuffer b, int offset, int max) {
        StringBuilder sb = new StringBuilder();
        // Stops at max bytes, at the buffer limit for a short datagram, or at the first zero byte,
        // whichever comes first. Each byte is cast straight to a char.
        for (int i = 0; i < max && offset + i < b.limit(); i++) {
            byte c = b.get(offset + i);
            if (c == 0) {
                break;
            }
            sb.append((char) c);
        }
        return sb.toString();
    }
}
