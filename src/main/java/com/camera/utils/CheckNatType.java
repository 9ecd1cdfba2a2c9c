/*
 * Probes the client's NAT type over UDP, and separately checks TCP reachability, against servers
 * named in the public static fields. checgNatType creates the shared socket ds and runs a fixed
 * ladder of probes through sendDatagram. Each probe sends a one-byte code, reads the echoed code
 * plus the public IP and port the server saw, and stores them in static fields that the next step
 * compares. The ladder yields public, full cone, symmetric, IP-restricted, port-restricted, or 0
 * on failure. Callers assign the server fields first and call closeRec to release the socket,
 * since all state is static and shared across calls.
 */
package com.camera.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.camera.log.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 客户端NAT类型检测工具类
 */

public class CheckNatType {
    private static final String TAG = "CheckNatType";

    /**
     * checgNatType fills localIP from the Wi-Fi address, and sendDatagram fills localPort from the
     * socket's bound port; step one compares this pair with what the server reports.
     */
    private static String localIP;
    private static int localPort = 0;

    /**
     * Mapped public IP and port parsed from the latest server reply; checgNatType snapshots and
     * resets them so later replies can be compared with the first.
     */
    private static String IP_return = "";
    private static int PORT_return = 0;

    /** 主检测服务器地址(UDP与TCP检测)*/
    public static String firstIP = "";
    /** 对称型NAT检测使用的服务器地址*/
    public static String secondIP = "";

    /** 检测TCP端口(检测是套接字字连接)的值*/
    public static int firstTcpPort;

    /** 检测TCP端口(检测是套接字字连接)的值*/
    public static int secondTcpPort;

    /**  检测UDP端口(发送udp数据,判断通信) 的值*/
    public static int firstUdpPort;

    /**  检测UDP端口(发送udp数据,判断通信) 的值*/
    public static int secondUdpPort;

    /** UDP全锥型*/
    public static final int NAT_CHANNEL_UDP_FULL = 1;
    /** UDP iP受限锥型*/
    public static final int NAT_CHANNEL_UDP_IP_RESTRICT = 2;
    /** UDP 端口受限锥型*/
    public static final int NAT_CHANNEL_UDP_IP_PORT_RESTRICT = 3;
    /** UDP 对称型*/
    public static final int NAT_CHANNEL_UDP_SYMMETRIC = 4;
    /** UDP 公网型*/
    public static final int NAT_CHANNEL_UDP_PUBLIC = 1;
    /**  UDP 不可用*/
    public static final int NAT_CHANNEL_UDP_FAIL = 0;

    /**  TCP 可用通道*/
    public static final int NAT_CHANNEL_TCP_FREE = 1;
    /**  TCP 不可用通道*/
    public static final int NAT_CHANNEL_TCP_FAIL = 0;

    /**
     * Shared UDP socket: each checgNatType call creates a new one and closeRec releases it. Every
     * probe goes out from it, so the mapping being measured stays tied to one local port.
     */
    static DatagramSocket ds;

    /**
     * Text of the last reply flag, used only in log lines.
     */
    private static String dowhatStr;

    public static int getLocalUdpPort() {
        return localPort;
    }

    /**
     * 获取当前ip地址
     *
     * @param context
     * @return wifi的IP地址, 未连接wifi时为127.0.0.1
     */
    public static String getLocalIP(Context context) {
        // Only Wi-Fi is consulted; missing connection info or a network id of -1 or below leaves
        // the address empty, which then becomes 127.0.0.1.
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // The integer from WifiInfo holds the lowest octet first, so 0x0100007F formats as
        // 127.0.0.1.
        String ip;
        // 判断wifi是否开启
        if (wifiInfo == null || wifiInfo.getNetworkId() <= -1) {
            ip = "";
        } else {
            // 获取32位整型IP地址
            int ipAddress = wifiInfo.getIpAddress();

            // 返回整型地址转换成“*.*.*.*”地址
            ip = String.format("%d.%d.%d.%d",
                    (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        }

        ip = ip.trim();
        if (ip.equals("")) {
            ip = "127.0.0.1";
        }

        return ip;
    }

    /**
     * NAT类型检测
     * <p/>
     * 0:检测失败
     * 1:公网或全锥型
     * 2:IP受限
     * 3：端口受限
     * 4：对称
     *
     * @return NAT类型
     */
    public static int checgNatType(Context context) {
        // 获取本地地址
        localIP = getLocalIP(context);

        // 创建udp套接字
        try {
            // Binds a fresh ephemeral port on each run; if this throws, ds is not reassigned, and
            // with a null ds every probe returns "" so the result is 0.
            ds = new DatagramSocket();
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        // Each step below sends its code up to three times and succeeds only when the first reply
        // byte echoes that code; with the 300 ms receive timeout a silent step waits roughly 0.9
        // s.
        int temp = 3;
        byte[] byteData = new byte[]{1};
        int state = NAT_CHANNEL_UDP_FAIL;
        while (temp > 0) {
            Log.i(TAG, "=============NatCheck-1============");
            String reString = sendDatagram(ds, firstIP, firstUdpPort, byteData);
            // "" + 1 is "1", so an echoed flag 1 means the primary server answered.
            if (reString.equals("" + 1)) {
                state = NAT_CHANNEL_UDP_PUBLIC;
                break;
            } else {
                state = NAT_CHANNEL_UDP_FAIL;
            }
            Log.i(TAG, "dowhat--->" + dowhatStr);
            temp--;
        }
        // With no answer in three tries the method falls through to the final return of 0.
        if (state == NAT_CHANNEL_UDP_PUBLIC) {
            // 保存第一次检测得到的公网地址
            String last_IP_return = IP_return;
            int last_PORT_return = PORT_return;
            Log.i(TAG, "ip_return1===" + last_IP_return);
            Log.i(TAG, "port_return1===" + last_PORT_return);
            // Cleared so the later comparison sees only values from later replies.
            IP_return = "";
            PORT_return = 0;
            System.out.println("dowhat--->" + dowhatStr);
            // The server saw the same address and port the socket has locally, so no translation
            // happened; the result 1 shares its value with full cone.
            if (localIP.equals(last_IP_return)
                    && localPort == last_PORT_return) {
                Log.i(TAG, "[Reslut]  public net\n");
                return NAT_CHANNEL_UDP_PUBLIC;
            } else {
                // 第二次检测
                temp = 3;
                // Code 11: an echoed 11 returns full cone (1); three misses move on to the
                // symmetric test.
                byteData = new byte[]{11};
                while (temp > 0) {
                    Log.i(TAG, "=============NatCheck-FULL-11============");
                    int state2 = NAT_CHANNEL_UDP_FAIL;
                    String reString = sendDatagram(ds, firstIP, firstUdpPort,byteData);
                    if (reString.equals("11")) {
                        state2 = NAT_CHANNEL_UDP_FULL;
                    }
                    if (state2 == NAT_CHANNEL_UDP_FULL) {
                        Log.i(TAG, "NAT_CHANNEL_UDP_FULL");
                        return NAT_CHANNEL_UDP_FULL;
                    }
                    Log.i(TAG, "dowhat--->" + dowhatStr);
                    temp--;
                }
                // 全锥形NAT检测完毕
                // 第三次
                temp = 3;
                // Code 41 goes to the second server address and UDP port, and its reply carries
                // the mapping seen there.
                byteData = new byte[]{41};
                state = NAT_CHANNEL_UDP_FAIL;
                while (temp > 0) {
                    Log.i(TAG,"=============NatCheck-symmetric-41=============");
                    String reString = sendDatagram(ds, secondIP, secondUdpPort, byteData);
                    if (reString.equals("41")) {
                        state = NAT_CHANNEL_UDP_PUBLIC;
                        break;
                    } else {
                        state = NAT_CHANNEL_UDP_FAIL;
                    }
                    Log.i(TAG, "dowhat--->" + dowhatStr);
                    temp--;
                }

                // If the second server never answered, state is 0 and the method returns 0.
                if (state == NAT_CHANNEL_UDP_PUBLIC) {
                    Log.i(TAG, "ip_return2-->" + IP_return);
                    Log.i(TAG, "port_return2-->" + PORT_return);
                    // The same mapped IP and port at both servers leads to the restriction tests;
                    // any difference returns symmetric (4), e.g. first reply port 40000 and second
                    // 40001.
                    if (last_IP_return.equals(IP_return)
                            && last_PORT_return == PORT_return) {
                        // 第四次检测
                        temp = 3;
                        // Code 21: an echoed 21 returns IP-restricted cone (2).
                        byteData = new byte[]{21};
                        while (temp > 0) {
                            Log.i(TAG, "=============NatCheck-IP-21============");
                            int state4 = NAT_CHANNEL_UDP_FAIL;
                            String reString = sendDatagram(ds, firstIP,firstUdpPort, byteData);
                            if (reString.equals("21")) {
                                state4 = NAT_CHANNEL_UDP_IP_RESTRICT;
                            }
                            if (state4 == NAT_CHANNEL_UDP_IP_RESTRICT) {
                                Log.i(TAG, "NAT_CHANNEL_UDP_IP_RESTRICT");
                                return NAT_CHANNEL_UDP_IP_RESTRICT;
                            }
                            Log.i(TAG, "dowhat--->" + dowhatStr);
                            temp--;
                        }
                        // 第五次
                        int timeOut = 3;
                        // Code 31: an echoed 31 returns port-restricted cone (3); if all three
                        // tries miss, the method ends with 0.
                        byte[] byteData31 = new byte[]{31};
                        while (timeOut > 0) {
                            Log.i(TAG,"=============NatCheck-IP_PORT-31============");
                            int state5 = NAT_CHANNEL_UDP_FAIL;
                            String reString = sendDatagram(ds, firstIP,
                                    firstUdpPort, byteData31);
                            if (reString.equals("31")) {
                                state5 = NAT_CHANNEL_UDP_IP_PORT_RESTRICT;
                            }
                            if (state5 == NAT_CHANNEL_UDP_IP_PORT_RESTRICT) {
                                /** NAT_CHANNEL_UDP_IP_PORT_RESTRICT*/
                                Log.i(TAG, "NAT_CHANNEL_UDP_IP_PORT_RESTRICT");
                                return NAT_CHANNEL_UDP_IP_PORT_RESTRICT;
                            }
                            Log.i(TAG, "dowhat--->" + dowhatStr);
                            timeOut--;
                        }
                    } else {// 两次映射得到的公网地址不同
                        Log.i("CheckNatType", "第三次检测--->" + IP_return);
                        Log.i(TAG, "[Reslut]symmetric nat");
                        return NAT_CHANNEL_UDP_SYMMETRIC;
                    }
                }
            }
        }

        /**  NAT_CHANNEL_UDP_FAIL*/
        return NAT_CHANNEL_UDP_FAIL;
    }

    /**
     * Opens a TCP connection to firstIP:firstTcpPort with a 6000 ms connect timeout. Success
     * returns 1 and any exception returns 0. The finally block closes the socket in both cases,
     * including after the success return.
     */
    public static int CheckTcp() {
        new HeadParses();
        Socket socket = null;
        try {
            Log.i(TAG, "开始检测TCP!");
            socket = new Socket();
            InetSocketAddress socketAddress = new InetSocketAddress(firstIP, firstTcpPort);
            socket.connect(socketAddress, 6000);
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
     * Sends one datagram and waits for one reply laid out as byte 0 flag, bytes 1–7 port text and
     * bytes 8–23 IP text. Returns the flag as a decimal string: "0" after a timeout or I/O error,
     * and "" when ds is null.
     */
    public static String sendDatagram(DatagramSocket ds, String remoteAddr, int port, byte[] sendData) {
        if (ds == null)
            return "";

        DatagramPacket dp;
        int flag = 0;
        final byte port_byte[] = new byte[1];
        final byte port_sbyte[] = new byte[7];
        byte[] recData = new byte[1024];
        try {
            dp = new DatagramPacket(sendData, sendData.length,
                    InetAddress.getByName(remoteAddr), port);

            // Recorded on every send so step one can compare it with the port the server reports.
            localPort = ds.getLocalPort();
            Log.i(TAG, "本地IP:" + localIP);
            Log.i(TAG, "本地套接字端口:" + localPort);

            DatagramPacket getPac = new DatagramPacket(recData, 1024);
            ds.send(dp);

            // A timeout raises SocketTimeoutException, an IOException caught below, so flag stays
            // 0 and IP_return and PORT_return keep their previous values.
            ds.setSoTimeout(300);
            ds.receive(getPac);// 阻塞等待返回数据
            String strString = new String(getPac.getData(), 0,
                    getPac.getData().length);
            Log.i(TAG, "收到服务器的内容--->" + strString);

                System.arraycopy(getPac.getData(), 0, port_byte, 0, 1);
                // Masking makes the flag unsigned, so byte 0xFF gives 255 rather than -1.
                flag = (port_byte[0] & 0xFF);
                Log.i(TAG, "收到的flag----" + flag);
                System.arraycopy(getPac.getData(), 1, port_sbyte, 0, 7);
                // trim strips NUL and space padding, so "40000" followed by two NULs parses as
                // 40000; blank text leaves PORT_return unchanged.
                String strPort = new String(port_sbyte, 0, 7).trim();
                if (!strPort.trim().equals("")) {
                    PORT_return = Integer.parseInt(strPort);
                    Log.i("收到的端口信息----", PORT_return + "");

                }
                byte[] iPbyte = new byte[16];
                // 解析服务器返回的IP
                System.arraycopy(getPac.getData(), 8, iPbyte, 0, 16);
                // Sixteen bytes hold the longest dotted IPv4 text (15 characters) plus padding;
                // unlike the port, IP_return is overwritten on every received reply, even when
                // blank.
                IP_return = new String(iPbyte, 0, 16).trim();
                if (!IP_return.trim().equals("")) {
                    Log.i("收到的IP信息----", IP_return);
                }
        } catch (SocketException e) {

        } catch (UnknownHostException e) {

        } catch (IOException e) {

        }

        dowhatStr = flag + "";
        return flag + "";// 从收包中直到对方请求我做什么
    }


    /**
     * 关闭资源
     */
    public synchronized static void closeRec() {
        // Closes ds and sets it to null, so later sendDatagram calls return "" until checgNatType
        // creates a new socket.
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
