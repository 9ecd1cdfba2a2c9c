package com.solrinor.network.udt;

import com.solrinor.utils.Headers;

/**
 * One datagram of the UDP link with the address it goes to. Every datagram starts with the
 * 16-byte header that UDPParser writes: cmd at 0, body length (LE u16) at 1, sequence number
 * (LE u32, data and ack packets) at 3, a 4-char key at 12, the body from 16.
 * <ul>
 * <li>ConfigInfo.Link_Penetrate_Server (67): app to linker server, encrypted JSON {umac, sid};</li>
 * <li>ConfigInfo.Link_Penetrate_Server_ACK (75): linker server's answer, encrypted JSON, optionally
 * {ip, port} of the device for hole punching;</li>
 * <li>ConfigInfo.NetWork_Penetrate (10): hole-punching packet, body = sid;</li>
 * <li>ConfigInfo.UDTServerIsOK (16): handshake; the device sends it to open the stream and the
 * app answers it once accepted;</li>
 * <li>CMD_DATA (1): stream bytes, numbered from 0 on each side;</li>
 * <li>ConfigInfo.FLAG_ACK (9): the next sequence number expected (acknowledges all before it);</li>
 * <li>CMD_SHUTDOWN (5): the sender closes the stream.</li>
 * </ul>
 */
public class MyUDTPacket {
    static final int HEADER_LENGTH = 16;
    static final int CMD_DATA = 1;
    static final int CMD_SHUTDOWN = 5;

    private final byte[] data;
    private final String ip;
    private final int port;

    public MyUDTPacket(byte[] data, String ip, int port) {
        this.data = data;
        this.ip = ip;
        this.port = port;
    }

    public byte[] getData() {
        return data;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * A datagram of the given cmd and sequence number with len bytes of body from b.
     */
    static byte[] pack(int cmd, int seq, byte[] b, int off, int len) {
        byte[] packet = new byte[HEADER_LENGTH + len];
        packet[0] = (byte) cmd;
        Headers.shortToBytes(packet, len, 1);
        Headers.intToBytes(packet, seq, 3);
        if (len > 0) {
            System.arraycopy(b, off, packet, HEADER_LENGTH, len);
        }
        return packet;
    }
}
