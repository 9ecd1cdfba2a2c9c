package com.solrinor.network.udt;

import android.os.Handler;
import android.util.Log;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.sdk.R;
import com.solrinor.utils.ConfigInfo;

import java.net.InetSocketAddress;

import org.json.JSONObject;

/**
 * Hole punching for the UDP link, through the socket of a UDTServerSocket. sendPacket sends the
 * request to the linker server (again every 500 ms until it answers). The answer
 * (Link_Penetrate_Server_ACK) may name the device's address {ip, port}; punching packets then go
 * there every 200 ms so that the device's handshake gets through. Either way the handler gets
 * net_penetrate_start, and the owner starts to accept.
 */
public class UDT_NatPenetrate {
    private static final String TAG = "UDT_NatPenetrate";
    private static final long RESEND_MS = 500;
    private static final int MAX_TRIES = 10;
    private static final long PUNCH_MS = 200;
    private static final int PUNCH_TRIES = 25;

    private final Handler handler;
    private final UDTServerSocket udtServerSocket;
    /**
     * The pane whose device is reached; null for the download link, which uses the device sid.
     */
    private final VideoWallBean videoWallBean;
    private volatile boolean waitingServer;
    private volatile boolean punching;

    public UDT_NatPenetrate(Handler handler, UDTServerSocket udtServerSocket, VideoWallBean videoWallBean) {
        this.handler = handler;
        this.udtServerSocket = udtServerSocket;
        this.videoWallBean = videoWallBean;
        udtServerSocket.setNatPenetrate(this);
    }

    /**
     * Sends packet to its address; with resend it is repeated until the server answers, stop is
     * called or MAX_TRIES sends were made. key names the request in the log.
     */
    public void sendPacket(String key, MyUDTPacket packet, boolean resend) {
        InetSocketAddress to = new InetSocketAddress(packet.getIp(), packet.getPort());
        waitingServer = true;
        for (int i = 0; i < MAX_TRIES && waitingServer; i++) {
            Log.i(TAG, "penetrate request " + key + " to " + to + ", try " + (i + 1));
            udtServerSocket.send(packet.getData(), to);
            if (!resend) {
                break;
            }
            try {
                Thread.sleep(RESEND_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Stops the server requests and the punching; the socket stays open for the stream.
     */
    public void stop_udp_util() {
        waitingServer = false;
        punching = false;
    }

    /**
     * Stops everything and closes the socket.
     */
    public void stop_udp() {
        stop_udp_util();
        udtServerSocket.close();
    }

    void onServerReply(byte[] packet) {
        if (!waitingServer) {
            return;
        }
        waitingServer = false;
        JSONObject json = UDPParser.parser(packet, MyUDTPacket.HEADER_LENGTH);
        if (json != null && json.optInt("port") > 0 && json.optString("ip").length() > 0) {
            startPunch(new InetSocketAddress(json.optString("ip"), json.optInt("port")));
        }
        if (handler != null) {
            handler.sendEmptyMessage(R.id.net_penetrate_start);
        }
    }

    private void startPunch(final InetSocketAddress device) {
        String sid = videoWallBean != null ? videoWallBean.getSid() : UserInfoBean.getInstance().getDevSid();
        final byte[] body = (sid == null ? "" : sid).getBytes();
        final byte[] packet = MyUDTPacket.pack(ConfigInfo.NetWork_Penetrate, 0, body, 0, body.length);
        punching = true;
        new Thread("UDT-punch") {
            @Override
            public void run() {
                for (int i = 0; i < PUNCH_TRIES && punching; i++) {
                    udtServerSocket.send(packet, device);
                    try {
                        Thread.sleep(PUNCH_MS);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }.start();
    }
}
