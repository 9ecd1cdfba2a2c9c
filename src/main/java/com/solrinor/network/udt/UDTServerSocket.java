/*
 * A daemon thread started by the constructor runs receiveLoop, which routes each datagram by its
 * command byte. Handshakes fix the peer, data goes through onData into the ready queue that read
 * drains, acks trim unacked, and linker-server replies go to the attached UDT_NatPenetrate. write
 * cuts outgoing bytes into numbered packets kept in unacked, and a timer checks them every 100 ms
 * so resend can send overdue ones again. Peer, handshake flags and the receive queues are guarded
 * by lock, whose wait and notifyAll link receiveLoop to accept and read; send numbering and
 * unacked are guarded by the unacked map itself. write only works after both listen and accept
 * have run.
 */
package com.solrinor.network.udt;

import android.util.Log;

import com.solrinor.network.Communicat;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.HeadParses;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * The app's end of the UDP link: one UDP socket on a free port, over which the device opens a
 * reliable byte stream (packets in MyUDTPacket). The device sends the handshake to this socket
 * (after hole punching or directly); accept() takes the first sender as the peer and answers it.
 * Data packets are delivered in order, out-of-order ones are held back, every data packet is
 * acknowledged, and own data packets are sent again until acknowledged. The same socket carries
 * the linker-server exchange of UDT_NatPenetrate, so the address the server sees is the stream's.
 */
public class UDTServerSocket {
    private static final String TAG = "UDTServerSocket";
    /**
     * Largest body write puts in one data packet; with the 16-byte header a full packet is 1416
     * bytes.
     */
    private static final int MAX_BODY = 1400;
    /**
     * A packet unacknowledged this long is due again; since resend runs every 100 ms, the actual
     * gap is between 300 and about 400 ms.
     */
    private static final long RESEND_MS = 300;
    /**
     * Resends per packet before the stream is closed, so roughly 20 × 300 ms, about six seconds
     * without an ack, ends it.
     */
    private static final int MAX_RESEND = 20;
    /**
     * Data packets fewer than this many sequence numbers ahead of nextRecvSeq are stored; farther
     * ones are dropped and left to the sender's resend.
     */
    private static final int WINDOW = 1024;

    /**
     * Counts the bytes read into receiveByteCount; null for the download link.
     */
    private final Communicat communicat;
    private final DatagramSocket socket;
    /**
     * Guards listening, accepted, peerShutdown, peer and the receive state, and is the monitor
     * that accept and read wait on.
     */
    private final Object lock = new Object();
    private final Timer resendTimer = new Timer("UDT-resend", true);
    /**
     * Volatile because receiveLoop, send and the wait loops read it, some without holding the
     * lock.
     */
    private volatile boolean closed;
    /**
     * Set by listen; accept waits for it together with peer.
     */
    private boolean listening;
    /**
     * Set by accept; from then on write is allowed and repeated handshakes from the peer are
     * answered.
     */
    private boolean accepted;
    /**
     * Set when the peer sends CMD_SHUTDOWN; read then throws EOFException once the ready queue is
     * empty.
     */
    private boolean peerShutdown;
    /**
     * The first handshake sender, never replaced; data and shutdown packets from any other address
     * are ignored.
     */
    private InetSocketAddress peer;
    private int soTimeout;
    /**
     * Gets the linker server's replies; null until a UDT_NatPenetrate attaches itself.
     */
    private UDT_NatPenetrate natPenetrate;

    /**
     * Sequence number the next in-order data packet must carry, and the value every ack reports.
     */
    private int nextRecvSeq;
    /**
     * Packets ahead of nextRecvSeq, held by sequence number until the gap before them is filled.
     */
    private final Map<Integer, byte[]> outOfOrder = new HashMap<Integer, byte[]>();
    /**
     * In-order bodies waiting for read; readyOffset is how much of the first one has already been
     * consumed.
     */
    private final LinkedList<byte[]> ready = new LinkedList<byte[]>();
    private int readyOffset;

    /**
     * Next sequence number write hands out, starting at 0.
     */
    private int nextSendSeq;
    /**
     * Sorted by sequence so that an ack can drop every key below it with headMap.
     */
    private final TreeMap<Integer, Unacked> unacked = new TreeMap<Integer, Unacked>();

    public UDTServerSocket(Communicat communicat) throws SocketException {
        this.communicat = communicat;
        socket = new DatagramSocket();
        // Asks for a 1 MiB receive buffer so bursts can wait in the socket while receiveLoop is
        // busy.
        socket.setReceiveBufferSize(1 << 20);
        Thread receiver = new Thread("UDT-receive") {
            @Override
            public void run() {
                receiveLoop();
            }
        };
        receiver.setDaemon(true);
        receiver.start();
        // First check after 100 ms, then every 100 ms on the timer's daemon thread.
        resendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                resend();
            }
        }, 100, 100);
    }

    public void listen() {
        synchronized (lock) {
            listening = true;
            // Wakes an accept that is already waiting for listen.
            lock.notifyAll();
        }
        Log.i(TAG, "UDT listening on port " + socket.getLocalPort());
    }

    /**
     * Blocks until a device has sent the handshake (before or after listen), then answers it.
     */
    public void accept() throws IOException {
        InetSocketAddress p;
        synchronized (lock) {
            try {
                // Both orders occur: a handshake may arrive before listen, or listen may run
                // before any handshake; close also ends the wait.
                while (!closed && (!listening || peer == null)) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                throw new InterruptedIOException("accept interrupted");
            }
            if (closed) {
                throw new SocketException("UDT socket closed");
            }
            // From here on receiveLoop also answers repeated handshakes from the peer.
            accepted = true;
            p = peer;
        }
        // The answer to the handshake carries sequence 0 and no body, and is sent after the lock
        // is released.
        send(MyUDTPacket.pack(ConfigInfo.UDTServerIsOK, 0, null, 0, 0), p);
        Log.i(TAG, "UDT accepted " + p);
    }

    /**
     * Read timeout in ms; 0 waits for ever.
     */
    public void setSoTimeout(int timeout) {
        // read takes this value when it starts, so a change does not affect a read already
        // waiting.
        soTimeout = timeout;
    }

    public void write(byte[] buf) throws IOException {
        InetSocketAddress p;
        synchronized (lock) {
            if (closed) {
                throw new SocketException("UDT socket closed");
            }
            // Writes before accept fail, as no peer has been confirmed.
            if (!accepted) {
                throw new IOException("UDT stream not connected");
            }
            p = peer;
        }
        // Example: 3000 bytes go out as bodies of 1400, 1400 and 200 under three consecutive
        // sequence numbers; an empty buf sends nothing.
        for (int off = 0; off < buf.length; off += MAX_BODY) {
            int len = Math.min(MAX_BODY, buf.length - off);
            byte[] packet;
            // Taking the number and storing the packet under one lock gives concurrent writers
            // distinct, gapless sequence numbers.
            synchronized (unacked) {
                int seq = nextSendSeq++;
                packet = MyUDTPacket.pack(MyUDTPacket.CMD_DATA, seq, buf, off, len);
                unacked.put(seq, new Unacked(packet));
            }
            // If this first send is lost, resend repeats it once RESEND_MS has passed.
            send(packet, p);
        }
    }

    /**
     * Reads exactly len bytes of the stream. Throws SocketTimeoutException when they do not arrive
     * within the read timeout, EOFException once the device has shut the stream down.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        int done = 0;
        synchronized (lock) {
            // The deadline is fixed once per call, so partial data does not extend it; 0 means no
            // deadline.
            long deadline = soTimeout > 0 ? System.currentTimeMillis() + soTimeout : 0;
            while (done < len) {
                // Buffered bytes are handed out before closed or peerShutdown is checked, so data
                // that arrived before a shutdown can still be read.
                if (!ready.isEmpty()) {
                    byte[] chunk = ready.getFirst();
                    // Example: with len 100 and a 1400-byte first chunk, 100 bytes are copied and
                    // readyOffset becomes 100, where the next read continues.
                    int n = Math.min(len - done, chunk.length - readyOffset);
                    System.arraycopy(chunk, readyOffset, b, off + done, n);
                    done += n;
                    readyOffset += n;
                    if (readyOffset == chunk.length) {
                        ready.removeFirst();
                        readyOffset = 0;
                    }
                    continue;
                }
                if (closed) {
                    throw new SocketException("UDT socket closed");
                }
                if (peerShutdown) {
                    throw new EOFException("UDT stream shut down by the device");
                }
                // A wait of 0 makes lock.wait block until onData, a shutdown or close calls
                // notifyAll.
                long wait = 0;
                if (deadline > 0) {
                    wait = deadline - System.currentTimeMillis();
                    if (wait <= 0) {
                        throw new SocketTimeoutException("UDT read timed out");
                    }
                }
                try {
                    // A timed wake-up loops back and throws once the deadline has passed.
                    lock.wait(wait);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException("read interrupted");
                }
            }
        }
        if (communicat != null) {
            communicat.receiveByteCount += len;
        }
        // Always len, since fewer bytes end in an exception.
        return len;
    }

    /**
     * Ends the stream (telling the device) and frees the port. Blocked reads and accepts fail.
     */
    public void close() {
        InetSocketAddress p;
        synchronized (lock) {
            // Repeated calls return here, so only the first sends CMD_SHUTDOWN, cancels the timer
            // and frees the socket.
            if (closed) {
                return;
            }
            closed = true;
            lock.notifyAll();
            // The device is told only when a stream was accepted.
            p = accepted ? peer : null;
        }
        if (p != null) {
            send(MyUDTPacket.pack(MyUDTPacket.CMD_SHUTDOWN, 0, null, 0, 0), p);
        }
        resendTimer.cancel();
        // Closing the socket makes a blocked receive throw, after which receiveLoop sees closed
        // and ends.
        socket.close();
    }

    void setNatPenetrate(UDT_NatPenetrate natPenetrate) {
        this.natPenetrate = natPenetrate;
    }

    void send(byte[] packet, InetSocketAddress to) {
        // Errors are logged rather than thrown, so callers never fail on a send; errors after
        // close are expected and stay silent.
        try {
            socket.send(new DatagramPacket(packet, packet.length, to));
        } catch (IOException e) {
            if (!closed) {
                Log.e(TAG, "UDT send failed: " + e);
            }
        }
    }

    private void receiveLoop() {
        // One buffer serves every receive; each datagram is copied out at its own length before
        // use.
        byte[] buf = new byte[65536];
        while (!closed) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(dp);
            } catch (IOException e) {
                // After close the while condition ends the loop; other receive errors are skipped.
                continue;
            }
            // Shorter datagrams cannot hold the header and are dropped.
            if (dp.getLength() < MyUDTPacket.HEADER_LENGTH) {
                continue;
            }
            byte[] packet = Arrays.copyOf(buf, dp.getLength());
            InetSocketAddress from = (InetSocketAddress) dp.getSocketAddress();
            int cmd = packet[0] & 0xff;
            // Read for every command; in acks this field is the next expected number.
            int seq = HeadParses.bytesToInt(packet, 3);
            if (cmd == ConfigInfo.Link_Penetrate_Server_ACK) {
                if (natPenetrate != null) {
                    natPenetrate.onServerReply(packet);
                }
            } else if (cmd == ConfigInfo.NetWork_Penetrate) {
                Log.i(TAG, "hole punch from " + from);
            } else if (cmd == ConfigInfo.UDTServerIsOK) {
                boolean answer;
                synchronized (lock) {
                    // Only the first handshake sender becomes the peer; later senders are never
                    // answered.
                    if (peer == null) {
                        peer = from;
                        lock.notifyAll();
                    }
                    // A repeated handshake means our answer was lost.
                    answer = accepted && from.equals(peer);
                }
                if (answer) {
                    send(MyUDTPacket.pack(ConfigInfo.UDTServerIsOK, 0, null, 0, 0), from);
                }
            } else if (cmd == MyUDTPacket.CMD_DATA) {
                onData(packet, seq, from);
            } else if (cmd == ConfigInfo.FLAG_ACK) {
                synchronized (unacked) {
                    // Acks are cumulative: ack 7 drops packets 0 to 6, and a stale lower ack
                    // removes nothing new.
                    unacked.headMap(seq).clear();
                }
            } else if (cmd == MyUDTPacket.CMD_SHUTDOWN) {
                synchronized (lock) {
                    if (from.equals(peer)) {
                        peerShutdown = true;
                        lock.notifyAll();
                    }
                }
            }
        }
    }

    private void onData(byte[] packet, int seq, InetSocketAddress from) {
        // The length field is capped by the bytes actually received, so a header claiming more
        // than arrived cannot overrun the copy.
        int len = Math.min(HeadParses.bytesToShort(packet, 1), packet.length - MyUDTPacket.HEADER_LENGTH);
        byte[] body = Arrays.copyOfRange(packet, MyUDTPacket.HEADER_LENGTH, MyUDTPacket.HEADER_LENGTH + Math.max(0, len));
        int ack;
        synchronized (lock) {
            // Data from any other address, or before any handshake while peer is null, is dropped
            // without an ack.
            if (!from.equals(peer)) {
                return;
            }
            // Example: with nextRecvSeq 4 and packets 5 and 6 held, packet 4 moves 4, 5 and 6 to
            // ready and nextRecvSeq becomes 7.
            if (seq == nextRecvSeq) {
                ready.add(body);
                nextRecvSeq++;
                byte[] next;
                while ((next = outOfOrder.remove(nextRecvSeq)) != null) {
                    ready.add(next);
                    nextRecvSeq++;
                }
                lock.notifyAll();
            } else if (seq - nextRecvSeq > 0 && seq - nextRecvSeq < WINDOW) {
                outOfOrder.put(seq, body);
            }
            // Every packet from the peer is acked, duplicates included, so a lost ack is replaced
            // by the ack of the resent packet.
            ack = nextRecvSeq;
        }
        send(MyUDTPacket.pack(ConfigInfo.FLAG_ACK, ack, null, 0, 0), from);
    }

    private void resend() {
        InetSocketAddress p;
        synchronized (lock) {
            // Nothing is resent before a peer exists.
            p = peer;
        }
        if (p == null) {
            return;
        }
        long now = System.currentTimeMillis();
        boolean failed = false;
        synchronized (unacked) {
            Iterator<Map.Entry<Integer, Unacked>> it = unacked.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Unacked> e = it.next();
                Unacked u = e.getValue();
                // Entries are checked in sequence order, and those sent within RESEND_MS are
                // skipped.
                if (now - u.sentAt < RESEND_MS) {
                    continue;
                }
                // Once a packet has been resent MAX_RESEND times and is due again, the stream is
                // closed.
                if (u.tries >= MAX_RESEND) {
                    Log.w(TAG, "UDT packet " + e.getKey() + " never acknowledged, closing stream");
                    failed = true;
                    break;
                }
                u.tries++;
                u.sentAt = now;
                send(u.packet, p);
            }
        }
        if (failed) {
            // Called after leaving the unacked lock; close cancels this timer and sends
            // CMD_SHUTDOWN.
            close();
        }
    }

    /**
     * sentAt starts at creation, so the first resend comes at least RESEND_MS after write; tries
     * counts the resends.
     */
    private static class Unacked {
        final byte[] packet;
        long sentAt = System.currentTimeMillis();
        int tries;

        Unacked(byte[] packet) {
            this.packet = packet;
        }
    }
}
