/*
 * Classifies the NAT in front of the device by sending one-byte probe requests over one shared UDP
 * socket to two servers and comparing the public address each reply echoes back; CheckTcp is a
 * separate TCP reachability test. Callers set firstIP, firstUdpPort, secondIP, secondUdpPort and
 * firstTcpPort before probing. checgNatType runs ordered stages with probe bytes 1, 11, 41, 21 and
 * 31, each tried up to three times through sendDatagram. sendDatagram stores the echoed IP and
 * port in static fields, which checgNatType reads right afterward. The socket stays open after
 * classification until closeRec closes and clears it.
 */
package com.solrinor.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 公网穿透，获取本连WIFI下路由类型
 */

public class CheckNatType {
    private static final String TAG = CheckNatType.class.getSimpleName();
    /**
     * Holds the last reply flag as text and is used only in log output.
     */
    private static String dowhatStr;

    private static String localIP;  // local ip
    /**
     * Local port of the shared socket, refreshed on every sendDatagram call and compared with the
     * echoed port to spot a public address.
     */
    private static int localPort = 0;  // local port
    public static int firstUdpPort = 0;
    /**
     * Scratch values written by sendDatagram from the latest reply and read by checgNatType just
     * after a probe; a timed-out probe leaves them unchanged.
     */
    private static String IP_return = "";
    private static int PORT_return = 0;
    public static String firstIP = "";  // first stun ip
    public static int secondUdpPort = 0;
    public static String secondIP = "";
    public static int firstTcpPort = 0;
    public static int secondTcpPort = 0;
    /**
     * checgNatType and CheckTcp report on separate scales, so the UDP and TCP constants reuse the
     * same numbers.
     */
    public final static int NAT_CHANNEL_UDP_FAIL = 0;// 网络不通
    public final static int NAT_CHANNEL_UDP_PUBLIC = 1;
    public final static int NAT_CHANNEL_TCP_FAIL = 0;//TCP不通
    public final static int NAT_CHANNEL_TCP_FREE = 1;// TCP连接成功
    public final static int NAT_CHANNEL_UDP_FULL = 1;// FULL CONE NAT
    public final static int NAT_CHANNEL_UDP_IP_RESTRICT = 2;// IP RESTRICT NAT
    public final static int NAT_CHANNEL_UDP_IP_PORT_RESTRICT = 3;  // PORT RESTRICT NAT
    public final static int NAT_CHANNEL_UDP_SYMMETRIC = 4;// SYMMETRIC NAT

    public static int getLocalUdpPort() {
        return localPort;
    }

    /**
     * All probes share this one socket, so every server sees the same local port; it is created by
     * each check and released by closeRec.
     */
    static DatagramSocket ds;

    public static String getLocalIP(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ip = "";
        // A network id of -1 means no Wi-Fi association, so ip stays empty and falls back to the
        // loopback address below.
        if (wifiInfo != null && wifiInfo.getNetworkId() > -1) {
            int ipAddress = wifiInfo.getIpAddress();
            // getIpAddress keeps the first octet in the low byte, so 0x0101A8C0 formats as
            // 192.168.1.1.
            ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff),
                    (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff),
                    (ipAddress >> 24 & 0xff));
        }
        ip = ip.trim();
        if (ip.equals(""))
            ip = "127.0.0.1";

        return ip;
    }

    /**
     * 获取NAT类型
     *
     * @return NAT类型
     */
    public static int checgNatType(Context context) {
        // Stays NAT_CHANNEL_UDP_FAIL when no stage matches, so the same value comes back when
        // every probe after the symmetric test goes unanswered.
        int result = NAT_CHANNEL_UDP_FAIL;
        localIP = getLocalIP(context);

        int retry = 0, i = 3;
        String ip_first = null;
        int port_first = 0;
        byte[] firstIpHead = {1};

        // If creation fails, ds stays null, sendDatagram returns an empty string, and every stage
        // counts as a miss.
        try {
            ds = new DatagramSocket();
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        // 第一次检测
        while (i > 0) {
            Log.i(TAG, "=============NatCheck-1============");
            // Success needs reply flag 1; the echoed address is then the device's mapping as seen
            // by the first server.
            String flag = sendDatagram(ds, firstIP, firstUdpPort, firstIpHead);

            if (!flag.equals("1")) {
                ++retry;
                Log.i(TAG, "dowhat--->" + dowhatStr);
                --i;
                continue;
            }


            ip_first = IP_return;
            port_first = PORT_return;

            Log.i(TAG, "ip_return1===" + ip_first);
            Log.i(TAG, "port_return1===" + port_first);
            IP_return = "";
            PORT_return = 0;

            System.out.println("dowhat--->" + dowhatStr);
            // An echoed address equal to the local IP and port means no translation took place, so
            // the device is directly public.
            if (localIP.equals(ip_first) && localPort == port_first) {
                Log.i(TAG, "[Reslut]  public net\n");
                return NAT_CHANNEL_UDP_PUBLIC;
            } else {
                break;
            }
        }

        i = 3;
        // A success breaks out first, so retry reaches 3 only when all three attempts failed;
        // below 3, ip_first is guaranteed to be set.
        if (retry == 3) {
            return NAT_CHANNEL_UDP_FAIL;
        } else {
            retry = 0;
        }


        // FULL CONE
        byte[] fullConeIpHead = {11};

        while (i > 0) {
            Log.i(TAG, "=============NatCheck-FULL-11============");
            // A reply carrying flag 11 means full cone; misses here do not touch retry and fall
            // through to the next stage.
            String flag = sendDatagram(ds, firstIP, firstUdpPort, fullConeIpHead);

            if (flag.equals("11")) {
                Log.i(TAG, "NAT_CHANNEL_UDP_FULL");

                return NAT_CHANNEL_UDP_FULL;
            } else {
                Log.i(TAG, "dowhat--->" + dowhatStr);
            }
            --i;

        }
        i = 3;

        String ip_second = "";
        int port_second = 0;

        // 第二次检测 SYMMETRIC

        byte[] secondRequestHead = {41};

        while (i > 0) {
            Log.i(TAG, "=============NatCheck-symmetric-41=============");
            // Probes the second server so its echoed address can be compared with the first
            // server's.
            String flag = sendDatagram(ds, secondIP, secondUdpPort,
                    secondRequestHead);

            if (!flag.equals("41")) {
                ++retry;
                Log.i(TAG, "dowhat--->" + dowhatStr);
                --i;
                continue;
            } else {
                break;
            }
        }

        // retry was reset after the first stage and the full-cone loop leaves it alone, so 3 here
        // means all three 41 probes failed.
        if (retry == 3) {
            return NAT_CHANNEL_UDP_FAIL;
        }
        ip_second = IP_return;
        port_second = PORT_return;

        Log.i(TAG, "ip_return2-->" + ip_second);
        Log.i(TAG, "port_return2-->" + port_second);
        // A different public IP or port per destination marks symmetric NAT, for example port
        // 40000 seen by the first server and 40002 by the second.
        if (!ip_first.equals(ip_second) || port_first != port_second) {
            Log.i(TAG, "第三次检测--->" + ip_second);

            Log.i(TAG, "[Reslut]symmetric nat");
            return NAT_CHANNEL_UDP_SYMMETRIC;


        }
        i = 3;




        // IP RESTRICT
        byte[] ipRestrictionIpHead = {21};
        while (i > 0) {
            Log.i(TAG, "=============NatCheck-IP-21============");
            // The IP-restricted test runs before the port-restricted one, so it wins when both
            // would match.
            String flag = sendDatagram(ds, firstIP, firstUdpPort,
                    ipRestrictionIpHead);

            if (flag.equals("21")) {
                Log.i(TAG, "NAT_CHANNEL_UDP_IP_RESTRICT");

                return NAT_CHANNEL_UDP_IP_RESTRICT;
            } else {
                Log.i(TAG, "dowhat--->" + dowhatStr);

            }

            --i;
        }

        i = 3;

        // Last stage; three misses end with result, which is still NAT_CHANNEL_UDP_FAIL.
        byte[] portRestrictionIpHead = {31};
        while (i > 0) {
            Log.i(TAG, "=============NatCheck-IP_PORT-31============");
            String flag = sendDatagram(ds, firstIP, firstUdpPort,
                    portRestrictionIpHead);

            if (flag.equals("31")) {
                Log.i(TAG, "NAT_CHANNEL_UDP_IP_PORT_RESTRICT");

                return NAT_CHANNEL_UDP_IP_PORT_RESTRICT;
            } else {
                Log.i(TAG, "dowhat--->" + dowhatStr);

            }

            --i;
        }

        return result;
    }


    /**
     * 检查TCP是否可用连通
     *
     */
    public static int CheckTcp() {
        new HeadParses();
        Socket socket = null;
        try {
            Log.i(TAG, "开始检测TCP!");
            socket = new Socket();
            // Six-second connect timeout; any exception falls through to NAT_CHANNEL_TCP_FAIL, and
            // the finally block closes the socket either way.
            socket.connect(new InetSocketAddress(
                            firstIP, firstTcpPort), 6000);


            Log.i(TAG, "检测TCP通过！！");
            return NAT_CHANNEL_TCP_FREE;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return NAT_CHANNEL_TCP_FAIL;
    }

    /**
     * 发送一个探测包，并从服务器回包中解析出flag、端口和IP
     *
     * @param datagramSocket
     * @param data
     * @return 回包的flag，失败时为"0"
     */

    public static String sendDatagram(DatagramSocket datagramSocket,
                                      String firstIP, int firstUdpPort, byte[] data) {
        DatagramPacket packet;
        byte[] buf = new byte[1024];
        byte[] ip = new byte[16];
        byte[] port = new byte[7];
        byte[] flag = new byte[1];
        int returnFlag = 0;


        // A null socket gives empty text instead of the 0 a failed exchange returns; stage checks
        // treat both as a miss.
        if (datagramSocket == null) {
            return "";
        }
        String IP = "";
        String PORT = "";
        try {
            DatagramPacket out = new DatagramPacket(data, data.length,
                    InetAddress.getByName(firstIP), firstUdpPort);

            // Read on each call so localPort always reflects the socket actually in use.
            localPort = datagramSocket.getLocalPort();

            Log.i(TAG, "本地IP:" + localIP);
            Log.i(TAG, "本地套接字端口:" + localPort);
            packet = new DatagramPacket(buf, 1024);
            datagramSocket.send(out);
            // The 300 ms receive timeout is set after sending; a timeout raises
            // SocketTimeoutException, an IOException caught below, so the call returns 0.
            datagramSocket.setSoTimeout(300);
            datagramSocket.receive(packet);


            Log.i(TAG, "收到服务器的内容--->" + "" + new String(packet.getData(), 0, packet.getData().length));

            // Reply layout: byte 0 is the flag, bytes 1 to 7 the port as text, and bytes 8 to 23
            // the IP as text, with padding removed by trim. Masking with 0xFF keeps flags above
            // 127 from turning negative.
            System.arraycopy(packet.getData(), 0, flag, 0, 1);
            returnFlag = flag[0];
            returnFlag = returnFlag & 0xFF;
            Log.i(TAG, "收到的flag----" + returnFlag);

            System.arraycopy(packet.getData(), 1, port, 0, 7);
            PORT = new String(port, 0, 7).trim();
            // PORT_return changes only for non-blank port text; a padded field holding 54321
            // yields 54321, and a blank field keeps the previous value.
            if (!PORT.trim().equals("")) {

                PORT_return = Integer.parseInt(PORT);
                Log.i("收到的端口信息----", "" + PORT_return);

            }
            System.arraycopy(packet.getData(), 8, ip, 0, 16);

            IP = new String(ip, 0, 16).trim();
            // IP_return is overwritten on every received reply, even when the field is blank.
            IP_return = IP;
            if (!IP.trim().equals("")) {

                Log.i("收到的IP信息----", IP);
            }
        } catch (SocketException e) {
        } catch (UnknownHostException e) {
        } catch (IOException e) {
        }

        // Reports the flag as text, so 0 means no reply or an exception.
        dowhatStr = "" + returnFlag;

        return returnFlag + "";

    }

    /**
     * 关闭NAT检测对应的资源，比方 UDP的链接 等 启动另一个UDP链接时 不允许一次新的请求占用别的请求的链接
     */
    public synchronized static void closeRec() {

        // The method holds the class lock; nulling ds makes later sendDatagram calls return empty
        // text until checgNatType creates a new socket.
        try {
            if (ds != null) {
                Log.i(TAG, "关闭资源！！！");
                ds.close();
                ds = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "关闭资源！！！12321312321");
    }
}
