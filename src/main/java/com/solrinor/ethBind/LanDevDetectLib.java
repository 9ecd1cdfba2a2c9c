package com.solrinor.ethBind;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Finds out whether a camera is on the phone's LAN: broadcasts "LANDEV?<sid>" by UDP and waits
 * briefly for a camera to answer "LANDEV!<sid>". The address and port are settings (system
 * properties): cam.lan.host (default 255.255.255.255, point it at this machine for a run) and
 * cam.landev.port (default 8630).
 */
public class LanDevDetectLib {
    private static final String TAG = "LanDevDetectLib";
    private static final int WAIT_MS = 600;

    public boolean lanDevCheck(String sid) {
        if (sid == null || sid.length() == 0) {
            return false;
        }
        String host = System.getProperty("cam.lan.host", "255.255.255.255");
        int port = Integer.getInteger("cam.landev.port", 8630);
        byte[] request = ("LANDEV?" + sid).getBytes(StandardCharsets.UTF_8);
        String answer = "LANDEV!" + sid;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(host), port));
            long deadline = System.currentTimeMillis() + WAIT_MS;
            byte[] buf = new byte[256];
            while (true) {
                long wait = deadline - System.currentTimeMillis();
                if (wait <= 0) {
                    return false;
                }
                socket.setSoTimeout((int) wait);
                DatagramPacket reply = new DatagramPacket(buf, buf.length);
                socket.receive(reply);
                String text = new String(buf, 0, reply.getLength(), StandardCharsets.UTF_8);
                if (text.equals(answer)) {
                    Log.i(TAG, sid + " found on the LAN at " + reply.getAddress());
                    return true;
                }
            }
        } catch (SocketTimeoutException e) {
            return false;
        } catch (Exception e) {
            Log.w(TAG, "LAN check failed: " + e);
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
