/*
 * Downloads one alarm clip over a single link to the file store. init tears down any earlier link,
 * queues and open file, then builds a transport: TCP_Socket connects, starts its reader and sends
 * the connect request from its constructor, while UDT_Socket only prepares the server socket and
 * the hole-punch helper, and listenConn does the rest once the camera reaches it. Both transports
 * share Link.receive, which reads frames by tag and hands them to onInteractive or onFileData.
 * onFileData and closeFile lock the outer object, so the reader thread and close() never use the
 * open file at once.
 */
package com.solrinor.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.sdk.R;
import com.solrinor.mediaAudio.AudioQueue;
import com.solrinor.mediaVideo.DataQueue;
import com.solrinor.network.udt.MyUDTPacket;
import com.solrinor.network.udt.UDPParser;
import com.solrinor.network.udt.UDTServerSocket;
import com.solrinor.network.udt.UDT_NatPenetrate;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.HeadParses;
import com.solrinor.utils.NetChannelUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Link for downloading an alarm clip from the camera, over TCP or UDT like Communicat, to the
 * address in ConfigInfo.Aim_ip_d / Aim_port_d / USE_TCP_UDP_d. The connect request names the clip
 * (sid and request-date from UserInfoBean, "down-file":"1"); the camera answers connect, gets
 * startup and then sends the file as FLAG_DOWN_FILE (110) frames: an 11-byte header (tag, LE u16
 * body length at 1, LE u32 file offset at 3, LE u32 file size at 7) and up to 1400 bytes of file.
 * The file is written to ScreenShotPath/<userID>/<sid><date>.temp and renamed to .mp4 when its
 * last byte arrives. The handler gets 0x41 (arg1 percent, arg2 index) as it grows, 0x42 (arg2
 * index, obj the name without extension) at the end, and link_timeout when the link fails first.
 * Live A/V frames are not expected on this link and are skipped.
 */
public class DownloadCommunicat {
    private final String TAG = "DownloadCommunicat";
    private Context context;
    DataQueue vedioQueue;
    AudioQueue audioQueue;
    private Handler handler;
    private int index;
    TCP_Socket tcp_Socket;
    UDT_Socket udt_Socket;
    UDT_NatPenetrate udt_NatPenetrate;

    private String title;
    private File tempFile;
    private RandomAccessFile out;
    /**
     * Starts at -1 so the first chunk posts a progress message even when it rounds to 0 percent.
     */
    private int lastPercent = -1;
    /**
     * Once true, later file frames are dropped and a reader error is no longer reported as
     * link_timeout.
     */
    private volatile boolean finished = false;

    public DownloadCommunicat(Context context, DataQueue vedioQueue, AudioQueue audioQueue) {
        this.context = context;
        this.vedioQueue = vedioQueue;
        this.audioQueue = audioQueue;
    }

    /**
     * Closes any earlier link and opens a new one. Returns false only when the TCP connect failed;
     * a UDT link is made later by udt_Socket.listenConn().
     */
    public boolean init(Handler handler, int index, int timeout) {
        this.handler = handler;
        this.index = index;
        // Clears canRun on the old link so its reader ends, empties both queues and closes any
        // open file, so the next chunk opens the new tempFile.
        close();
        finished = false;
        lastPercent = -1;
        UserInfoBean user = UserInfoBean.getInstance();
        // The same name is used for the .temp file, the .mp4 file and the 0x42 message.
        title = user.getDevSid() + user.getPlayBackDate();
        File dir = new File(ConfigInfo.ScreenShotPath + user.getUserID() + "/");
        // The result is not checked; if the folder is missing, opening the file in onFileData
        // throws and the reader reports link_timeout.
        dir.mkdirs();
        tempFile = new File(dir, title + ".temp");
        if (ConfigInfo.USE_TCP_UDP_d) {
            tcp_Socket = new TCP_Socket(timeout);
            // By now the TCP_Socket constructor has connected, started its reader and sent the
            // request; socket stays null only when one of these failed.
            return tcp_Socket.socket != null;
        }
        udt_Socket = new UDT_Socket();
        // In UDT mode nothing is connected yet, so success is reported at once.
        return true;
    }

    public void close() {
        if (tcp_Socket != null) {
            tcp_Socket.close();
        }
        if (udt_Socket != null) {
            udt_Socket.close();
        }
        if (vedioQueue != null) {
            vedioQueue.stop();
        }
        if (audioQueue != null) {
            audioQueue.stop();
        }
        closeFile();
    }

    /**
     * Sends the hole-punch request (umac, sid) to the linker server from a new thread. Call init
     * in UDT mode first.
     */
    public void startNetPenetrate(final String strUmac, final String strArea_ip, final int _port) {
        new Thread() {
            public void run() {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("umac", strUmac);
                    map.put("sid", UserInfoBean.getInstance().getDevSid());
                    MyUDTPacket packet = new MyUDTPacket(UDPParser.packag(map, ConfigInfo.Link_Penetrate_Server), strArea_ip, _port);
                    // Any failure here, including no penetrator, is only printed and never reaches
                    // the handler.
                    udt_NatPenetrate.sendPacket(strUmac.trim() + "C", packet, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private byte[] connectRequest() {
        UserInfoBean user = UserInfoBean.getInstance();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "connect");
        map.put("protocol", "v2.0");
        map.put("identity", "client");
        map.put("umac", user.getUMac());
        map.put("sid", user.getDevSid());
        map.put("link-type", ConfigInfo.Media_Link_Type + "");
        map.put("netType", NetChannelUtils.getNetChannel(context) + "");
        map.put("video-playback", "2");
        map.put("request-date", user.getPlayBackDate());
        map.put("down-file", "1");
        return CommunicatParser.packag(map);
    }

    private void onInteractive(Link link, JSONObject json) throws IOException {
        String type = json.optString("type");
        if ("connect".equals(type)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "startup");
            // Answering connect with startup is what makes the camera begin sending file frames.
            link.write(CommunicatParser.packag(map));
        } else if ("control".equals(type) && "close".equals(json.optString("cmd"))) {
            // Thrown on the reader thread, this ends the loop through its catch, which closes
            // everything and posts link_timeout unless the file is already finished.
            throw new IOException("camera closed the download");
        }
    }

    private synchronized void onFileData(Link link, byte[] buf, int length) throws IOException {
        // The mask reads both fields as unsigned 32-bit, so files up to 4 GiB keep positive
        // offsets.
        long offset = HeadParses.bytesToInt(buf, 3) & 0xffffffffL;
        long total = HeadParses.bytesToInt(buf, 7) & 0xffffffffL;
        // For example, total 3000, offset 2000 and length 1400 give 3400 > 3000, so the chunk is
        // skipped without a message.
        if (finished || total <= 0 || offset + length > total) {
            return;
        }
        // Opened on the first chunk; "rw" keeps any older bytes of an existing .temp until
        // setLength below.
        if (out == null) {
            out = new RandomAccessFile(tempFile, "rw");
        }
        // Writing at the given offset lets chunks come in any order, and a repeated chunk only
        // rewrites the same bytes.
        out.seek(offset);
        out.write(buf, 11, length);
        // Progress follows the end of the latest chunk, not a count of bytes received: offset
        // 2800, length 1400, total 5600 gives 4200 * 100 / 5600 = 75.
        int percent = (int) ((offset + length) * 100 / total);
        if (percent != lastPercent) {
            lastPercent = percent;
            handler.obtainMessage(0x41, percent, index).sendToTarget();
        }
        // The download counts as complete when a chunk ends exactly at total.
        if (offset + length == total) {
            // Cuts off anything beyond total left in the file from an earlier, longer .temp.
            out.setLength(total);
            // Closing here also sets out to null, so a later close() finds no file to close.
            closeFile();
            File mp4 = new File(tempFile.getParent(), title + ".mp4");
            if (!tempFile.renameTo(mp4)) {
                throw new IOException("cannot rename " + tempFile);
            }
            // Set before the link is closed, so the read error that follows is ignored rather than
            // reported as link_timeout.
            finished = true;
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "control");
            map.put("umac", UserInfoBean.getInstance().getUMac());
            map.put("cmd", "close");
            link.write(CommunicatParser.packag(map));
            link.close();
            handler.obtainMessage(0x42, 0, index, title).sendToTarget();
        }
    }

    /**
     * Shares the outer lock with onFileData, so close() from another thread cannot close the file
     * in the middle of a write.
     */
    private synchronized void closeFile() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }

    /**
     * One transport. The reader thread parses the frames; any failure before the file is complete
     * closes the link and posts link_timeout.
     */
    abstract class Link {
        /**
         * Cleared from other threads by close(); the reader checks it before each frame and again
         * when a read fails.
         */
        volatile boolean canRun = true;

        abstract void readFully(byte[] b, int off, int len) throws IOException;

        abstract void write(byte[] content) throws IOException;

        abstract void close();

        void receive() {
            new Thread() {
                public void run() {
                    byte[] buf = new byte[2048];
                    try {
                        while (canRun) {
                            // Each frame starts with a single tag byte; a tag matching no branch
                            // is dropped, and the next byte is read as a new tag.
                            readFully(buf, 0, 1);
                            int tag = buf[0] & 0xff;
                            if (tag == ConfigInfo.FLAG_INTERACTIVE) {
                                readFully(buf, 1, 7);
                                int len = HeadParses.bytesToShort(buf, 1);
                                // The bound keeps the body inside the buffer: 8 + 2000 = 2008 of
                                // 2048 bytes.
                                if (len > 0 && len <= 2000) {
                                    readFully(buf, 8, len);
                                    JSONObject json = CommunicatParser.parser(buf, 8, len);
                                    if (json != null) {
                                        onInteractive(Link.this, json);
                                    }
                                }
                            } else if (tag == ConfigInfo.FLAG_DOWN_FILE) {
                                readFully(buf, 1, 10);
                                int len = HeadParses.bytesToShort(buf, 1);
                                // Here 11 + 1400 = 1411 bytes, again within the buffer.
                                if (len > 0 && len <= 1400) {
                                    readFully(buf, 11, len);
                                    onFileData(Link.this, buf, len);
                                }
                            } else if (tag == ConfigInfo.FLAG_VIDEO) {
                                // Video frames have a 25-byte header whose length at 1 gives the
                                // body to discard.
                                readFully(buf, 1, 24);
                                skip(buf, HeadParses.bytesToShort(buf, 1));
                            } else if (tag == ConfigInfo.FLAG_AUDIO || tag == ConfigInfo.FLAG_AUDIO_AAC) {
                                readFully(buf, 1, 10);
                                skip(buf, HeadParses.bytesToShort(buf, 1));
                            } else if (tag == ConfigInfo.FLAG_AV_INFO) {
                                readFully(buf, 1, 11);
                                skip(buf, HeadParses.bytesToShort(buf, 1));
                            }
                        }
                    } catch (Exception e) {
                        // Errors after a deliberate close (canRun false) or after completion are
                        // silent.
                        if (canRun && !finished) {
                            Log.e(TAG, "download link failed: " + e);
                            // Closes the link, both queues and the file; the partial .temp file is
                            // left on disk.
                            DownloadCommunicat.this.close();
                            handler.sendEmptyMessage(R.id.link_timeout);
                        }
                    }
                }
            }.start();
        }

        /**
         * Discards len bytes by reading them into buf in chunks of at most buf.length, for example
         * 5000 as 2048, 2048 and 904; a length of 0 or less reads nothing.
         */
        private void skip(byte[] buf, int len) throws IOException {
            while (len > 0) {
                int n = Math.min(len, buf.length);
                readFully(buf, 0, n);
                len -= n;
            }
        }
    }

    class TCP_Socket extends Link {
        Socket socket;
        private InputStream input;
        private OutputStream output;

        TCP_Socket(int timeout) {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(ConfigInfo.Aim_ip_d, ConfigInfo.Aim_port_d), timeout);
                // With this read timeout, a camera that goes silent makes readFully throw, which
                // fails the link.
                s.setSoTimeout(ConfigInfo.Media_Link_Timeout_time);
                input = s.getInputStream();
                output = s.getOutputStream();
                // Set only after both streams exist, since init treats a non-null socket as
                // success.
                socket = s;
                // The reader starts before the request is sent; if the write throws, the catch
                // clears canRun and closes the socket, so the reader's failing read stays silent.
                receive();
                write(connectRequest());
            } catch (Exception e) {
                Log.e(TAG, "TCP connect failed: " + e);
                canRun = false;
                try {
                    s.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                socket = null;
            }
        }

        void readFully(byte[] b, int off, int len) throws IOException {
            while (len > 0) {
                int n = input.read(b, off, len);
                // read returns -1 at end of stream, and len is always positive inside the loop, so
                // a return of 0 or less means the peer has gone.
                if (n <= 0) {
                    throw new IOException("End of stream");
                }
                off += n;
                len -= n;
            }
        }

        /**
         * Writes can come from the constructor and from the reader thread, so the lock keeps two
         * requests from mixing on the wire.
         */
        synchronized void write(byte[] content) throws IOException {
            output.write(content);
            output.flush();
        }

        void close() {
            canRun = false;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    class UDT_Socket extends Link {
        UDTServerSocket udtServerSocket;
        /**
         * Makes sure a second call to listenConn does not start a second listening thread.
         */
        private boolean isListenConn = false;

        UDT_Socket() {
            try {
                udtServerSocket = new UDTServerSocket(null);
                udt_NatPenetrate = new UDT_NatPenetrate(handler, udtServerSocket, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Waits for the camera's handshake on a new thread, then sends the connect request.
         */
        public void listenConn() {
            if (isListenConn) {
                return;
            }
            isListenConn = true;
            new Thread() {
                public void run() {
                    try {
                        udtServerSocket.listen();
                        // Blocks until the camera's handshake arrives, then the reader starts,
                        // hole punching stops, and the connect request goes out.
                        udtServerSocket.accept();
                        receive();
                        udt_NatPenetrate.stop_udp_util();
                        write(connectRequest());
                        handler.sendEmptyMessage(R.id.net_penetrate_success);
                        // The read timeout is applied only after the request has been sent.
                        udtServerSocket.setSoTimeout(ConfigInfo.Media_Link_Timeout_time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        void readFully(byte[] b, int off, int len) throws IOException {
            udtServerSocket.read(b, off, len);
        }

        synchronized void write(byte[] content) throws IOException {
            udtServerSocket.write(content);
        }

        void close() {
            // Clearing canRun makes the reader's next failure silent; the penetrator is stopped
            // when one exists.
            canRun = false;
            if (udt_NatPenetrate != null) {
                udt_NatPenetrate.stop_udp();
            }
        }
    }
}
