package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): the camera's end of the UDP link that the app
// takes after NAT penetration (com.solrinor.network.udt). Every datagram has a 16-byte header:
// cmd@0, LE u16 body length@1, LE u32 sequence number@3, then the body. The camera opens the
// stream by sending the handshake (16) to the app's UDP address until the app answers it; then
// stream bytes go in numbered data packets (1), each side acknowledges with the next number it
// expects (9) and sends again what is not acknowledged; 5 ends the stream. The app's hole-punching
// packets (10) are ignored.

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

class CameraUdt implements Closeable {
    static final int HANDSHAKE = 16, DATA = 1, ACK = 9, SHUTDOWN = 5;
    private static final int BODY = 1400;

    final DatagramSocket socket;
    private InetSocketAddress peer;
    private boolean accepted, ended;
    private volatile boolean closed;
    private int nextRecv, nextSend;
    private final Map<Integer, byte[]> early = new HashMap<>();
    private final LinkedList<byte[]> ready = new LinkedList<>();
    private int readyOffset;
    private final TreeMap<Integer, byte[]> unacked = new TreeMap<>();

    CameraUdt() throws IOException {
        socket = new DatagramSocket(0);
        Thread t = new Thread(this::receive, "camera UDT");
        t.setDaemon(true);
        t.start();
    }

    /** Opens the stream to the app's address; false when the app does not answer within 5 s. */
    boolean connect(InetSocketAddress app) throws IOException, InterruptedException {
        synchronized (this) {
            peer = app;
        }
        for (int i = 0; i < 25; i++) {
            synchronized (this) {
                if (accepted) {
                    return true;
                }
            }
            send(packet(HANDSHAKE, 0, null, 0, 0));
            Thread.sleep(200);
        }
        return false;
    }

    final InputStream in = new InputStream() {
        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        /** Waits for stream bytes at most 15 s, as the camera's TCP links do. */
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            synchronized (CameraUdt.this) {
                long deadline = System.currentTimeMillis() + 15000;
                while (ready.isEmpty()) {
                    if (closed || ended) {
                        if (closed) {
                            throw new IOException("closed");
                        }
                        return -1;
                    }
                    long wait = deadline - System.currentTimeMillis();
                    if (wait <= 0) {
                        throw new SocketTimeoutException("UDT read timed out");
                    }
                    try {
                        CameraUdt.this.wait(wait);
                    } catch (InterruptedException e) {
                        throw new EOFException();
                    }
                }
                byte[] chunk = ready.getFirst();
                int n = Math.min(len, chunk.length - readyOffset);
                System.arraycopy(chunk, readyOffset, b, off, n);
                readyOffset += n;
                if (readyOffset == chunk.length) {
                    ready.removeFirst();
                    readyOffset = 0;
                }
                return n;
            }
        }
    };

    final OutputStream out = new OutputStream() {
        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            for (int at = off; at < off + len; at += BODY) {
                byte[] p;
                synchronized (unacked) {
                    p = packet(DATA, nextSend, b, at, Math.min(BODY, off + len - at));
                    unacked.put(nextSend++, p);
                }
                send(p);
            }
        }
    };

    private void receive() {
        byte[] buf = new byte[2048];
        long lastResend = System.currentTimeMillis();
        while (!closed) {
            try {
                socket.setSoTimeout(100);
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(dp);
                    onPacket(Arrays.copyOf(buf, dp.getLength()));
                } catch (SocketTimeoutException e) {
                    // time to send again what is not acknowledged
                }
                if (System.currentTimeMillis() - lastResend >= 300) {
                    lastResend = System.currentTimeMillis();
                    synchronized (unacked) {
                        for (byte[] p : unacked.values()) {
                            send(p);
                        }
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void onPacket(byte[] p) throws IOException {
        if (p.length < 16) {
            return;
        }
        int cmd = p[0] & 0xff;
        int seq = (p[3] & 0xff) | (p[4] & 0xff) << 8 | (p[5] & 0xff) << 16 | (p[6] & 0xff) << 24;
        if (cmd == HANDSHAKE) {
            synchronized (this) {
                accepted = true;
                notifyAll();
            }
        } else if (cmd == DATA) {
            int len = Math.min((p[1] & 0xff) | (p[2] & 0xff) << 8, p.length - 16);
            byte[] body = Arrays.copyOfRange(p, 16, 16 + len);
            int ack;
            synchronized (this) {
                if (seq == nextRecv) {
                    ready.add(body);
                    nextRecv++;
                    for (byte[] next; (next = early.remove(nextRecv)) != null; nextRecv++) {
                        ready.add(next);
                    }
                    notifyAll();
                } else if (seq > nextRecv) {
                    early.put(seq, body);
                }
                ack = nextRecv;
            }
            send(packet(ACK, ack, null, 0, 0));
        } else if (cmd == ACK) {
            synchronized (unacked) {
                unacked.headMap(seq).clear();
            }
        } else if (cmd == SHUTDOWN) {
            synchronized (this) {
                ended = true;
                notifyAll();
            }
        }
    }

    private void send(byte[] p) throws IOException {
        InetSocketAddress to;
        synchronized (this) {
            to = peer;
        }
        if (to != null && !closed) {
            socket.send(new DatagramPacket(p, p.length, to));
        }
    }

    static byte[] packet(int cmd, int seq, byte[] b, int off, int len) {
        byte[] p = new byte[16 + len];
        p[0] = (byte) cmd;
        p[1] = (byte) len;
        p[2] = (byte) (len >> 8);
        for (int i = 0; i < 4; i++) {
            p[3 + i] = (byte) (seq >> (8 * i));
        }
        if (len > 0) {
            System.arraycopy(b, off, p, 16, len);
        }
        return p;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        try {
            send(packet(SHUTDOWN, 0, null, 0, 0));
        } catch (IOException e) {
            // closing anyway
        }
        closed = true;
        synchronized (this) {
            notifyAll();
        }
        socket.close();
    }
}
