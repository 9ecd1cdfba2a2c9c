/*
 * Keeps one TCP connection to the device and exchanges frames made of a 12-byte header followed by
 * an optional JSON body. The header holds three 4-byte words: the command word, the body length
 * and the version. The constructor connects and starts a reader thread. The reader decodes each
 * incoming frame and turns it into EventBus posts, and it may reply through send. Any read or
 * parse failure calls close, which clears canRun and the stream fields that send and the reader
 * share.
 */
package com.camera.socket;

import android.util.Log;

import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.HeadParses;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TcpClient {
    private static final String TAG = TcpClient.class.getSimpleName();
    private Socket socket;
    private OutputStream output;
    private InputStream input;
    /**
     * Loop flag for the reader thread; close sets it false so the loop stops before reading
     * another command word.
     */
    private boolean canRun = true;
    public static final int FLAG_SOFTAP_BIND = 0x41500001;
    public static final int FLAG_SOFTAP_APLIST = 0x41500002;
    public static final int FLAG_SOFTAP_LOG = 0x41500003;

    public TcpClient(){
        try {
            // Connect timeout in milliseconds. A failed connect is only printed and no reader
            // thread starts, so output stays null and send writes nothing.
            tcp_init(250000);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void tcp_init(int time) throws IOException {
        //创建一个客户端，注意一定要与设备建立wifi连接
        socket = new Socket();
        InetSocketAddress socketAddress;
        // Host and port can be overridden with the cam.ap.host and cam.ap.port system properties.
        socketAddress = new InetSocketAddress(System.getProperty("cam.ap.host", "192.168.0.1"), Integer.getInteger("cam.ap.port", 45678));//IP为设备ip，端口为设备的端口
        try {
            socket.connect(socketAddress, time);
        } catch (IOException e) {
            // The unconnected socket is closed before the exception is rethrown, so a failed
            // attempt leaves no open socket behind.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        // Blocking reads time out after this many milliseconds; readData treats a timeout as a
        // failed read, which closes the client and ends the reader thread.
        socket.setSoTimeout(ConfigInfo.Media_Link_Timeout_time);
        //获取输出流
        output = socket.getOutputStream();
        //获取输入流
        input = socket.getInputStream();
        // Must run after input is assigned, because the reader thread reads the input field.
        receive();
        Map<String, String> map = new HashMap<String, String>();
    }


    /**
     * Synchronized so frames from callers and from the reader thread never interleave. Output is
     * copied to a local so that close nulling the field mid-call cannot cause a null dereference.
     * Write errors are only logged.
     */
    public synchronized void send(byte[] data) {
            try {
                //判断客服端和服务器是否连接
                OutputStream out = output;
                if (out != null) {
                    Log.e(TAG, "TCP开始发送！！！length=" + data.length);
                    //向服务器发送一条消息
                    out.write(data);
                    out.flush();//防止数据滞留缓存区
                    Log.e(TAG, "TCP发送成功！！！");
                }
            } catch (IOException e) {
                Log.e(TAG, "TCP output异常关闭了！！！！！！");
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
    }


    /**
     * An empty map gives a 12-byte header with length 0. Example: {"a":"b"} serializes to 9 bytes,
     * so the frame is 21 bytes: command word, length 9, version 1, then the JSON text. Returns
     * null if anything throws.
     */
    public static synchronized byte[] packag(Map<String, String> map, final int FLAG) {
        try {
            int len=0;
            byte body[]=null;
            if (map.size() > 0) {
                JSONObject jsonObject = new JSONObject(map);
                body = jsonObject.toString().getBytes();
                len=body.length;
            }
            //头部12字节：命令字、数据长度、版本号
            final byte[] bytes = new byte[len + 12];
            byte head_command[] = new byte[4];
            byte head_dataLen[] = new byte[4];
            byte head_version[] = new byte[4];
            //将内容赋值到head中
            intToBytes(head_command, FLAG, 0);//设置命令字
            intToBytes(head_version, 0x1, 0);//版本号为1
            System.arraycopy(head_command, 0, bytes, 0, 4);
            intToBytes(head_dataLen, len, 0);//设置数据包长度
            System.arraycopy(head_dataLen, 0, bytes, 4, 4);
            System.arraycopy(head_version, 0, bytes, 8, 4);
            if(len>0){
                System.arraycopy(body, 0, bytes, 12, len);
            }
            return bytes;
        } catch (Exception e) {
            com.camera.log.Log.e(TAG, e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes value least significant byte first, so 0x12345678 becomes 78 56 34 12; data needs at
     * least offset + 4 bytes.
     */
    public static void intToBytes(byte[] data, int value, int offset) {
        data[offset + 0] = (byte) (value & 0xFF);
        data[offset + 1] = (byte) ((value >> 8) & 0xFF);
        data[offset + 2] = (byte) ((value >> 16) & 0xFF);
        data[offset + 3] = (byte) ((value >> 24) & 0xFF);
    }


    /**
     * 启动一个线程，接收服务器的所有数据
     */
    private void receive(){
        Log.i(TAG, "TCP receive 启动了！！！！！！");
        //创建一个线程
        new Thread(){
            // head_command is reused for the command word and then the body length; head_version
            // only consumes the version word.
            byte[] head_command = new byte[4];
            byte[] head_version= new byte[4];
            @Override
            public void run() {
                try {
                    while (canRun) { //接收指令
                        readData(head_command, 0, 4, input);
                        switch (HeadParses.bytesToInt(head_command, 0)) {
                            case FLAG_SOFTAP_APLIST:
                                readData(head_command, 0, 4, input);//查询数据区的长度
                                readData(head_version, 0, 4, input);
                                // head_command now holds the second header word, the body length;
                                // a length of 0 or less skips the body.
                                int datalen = HeadParses.bytesToInt(head_command, 0);
                                if(datalen > 0){
                                    byte[] body = readBody(datalen, input);
                                    // parser returns null on bad JSON, and getString throws on a
                                    // missing key; either way the outer catch closes the
                                    // connection.
                                    JSONObject map = parser(body, 0,body.length);
                                    String apList = map.getString("wifiInfo");
                                    String ret = map.getString("ret");
                                    // ret "1" posts the list with code 6 and any other value posts
                                    // it with code 8, so subscribers tell the cases apart by code.
                                    if(ret.equals("1")){
                                        EventBus.getDefault().post(new EventCenter<String>(6,apList));
                                    }else{
                                        EventBus.getDefault().post(new EventCenter<String>(8,apList));
                                    }
                                    System.out.println("wifi->"+map.toString());
                                }
                                continue;
                            case FLAG_SOFTAP_BIND:
                                readData(head_command, 0, 4, input);//查询数据区的长度
                                readData(head_version, 0, 4, input);
                                int datalen1 = HeadParses.bytesToInt(head_command, 0);
                                if(datalen1 > 0){
                                    byte[] body = readBody(datalen1, input);
                                    JSONObject jsonObject = parser(body, 0,body.length);
                                    String ret = jsonObject.getString("ret");
                                    // Only ret "1" posts an event (code 7, no payload).
                                    if(ret.equals("1")){//开始绑定
                                        EventBus.getDefault().post(new EventCenter<Integer>(7));
                                    }
                                }
                                continue;
                            case FLAG_SOFTAP_LOG:
                                readData(head_command, 0, 4, input);//查询数据区的长度
                                readData(head_version, 0, 4, input);
                                int datalen2 = HeadParses.bytesToInt(head_command, 0);
                                if(datalen2 > 0){
                                    byte[] body = readBody(datalen2, input);
                                    // The log body is posted raw with code 10, without JSON
                                    // parsing.
                                    EventBus.getDefault().post(new EventCenter<byte[]>(10,body));
                                }
                                // After every log frame, an empty-body list request is sent from
                                // this reader thread.
                                Map<String, String> map = new HashMap<String, String>();
                                byte[] writebyte = packag(map, FLAG_SOFTAP_APLIST);
                                send(writebyte);
                                continue;
                            // Any other command word reads nothing further, and the next 4 bytes
                            // are taken as a new command word.
                            default:

                                continue;
                        }
                    }

                } catch (Exception e) {
                    // Any exception, including the end-of-stream IOException from readData, ends
                    // the thread and leaves canRun false and the streams null.
                    e.printStackTrace();
                    close();
                }
            }
        }.start();
    }
    /**
     * 获取的json对象
     *
     * @return 解析出的json对象，失败时为null
     */
    public static synchronized JSONObject parser(byte[] arr, int start, int end) {
        JSONObject jsonObject = null;
        try {
            String len = new String(arr, start, end);
            com.camera.log.Log.i(TAG, "body=" + len.trim());
            jsonObject = new JSONObject(len.trim());
            com.camera.log.Log.i(TAG, "parser jsonObject=" + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            com.camera.log.Log.e(TAG, e);
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * @param data    获取数据的byte字节容器
     * @param offset  容器指定位置
     * @param bufSize 读取的总长度
     * @param in      读取的数据流
     * @return 实际读取的长度
     * @throws Exception
     */
    private int readData(byte[] data, int offset, int bufSize, InputStream in) throws Exception {
        if (in == null) {
            return 0;
        }
        int readbufSize = 0;
        int readnum = 0;
        for (; readbufSize < bufSize; readbufSize += readnum) {
            try {
                readnum = in.read(data, readbufSize + offset, bufSize - readbufSize);
            } catch (Exception localIOException) {
                readnum = 0;
                localIOException.printStackTrace();
            }
            if (readnum <= 0) {
                close();
                throw new IOException("End of stream");
            }
        }
        return readbufSize;
    }

    /**
     * Reads len bytes in slices of at most 8192 through readData; for example, len 20000 reads
     * 8192, 8192, then 3616 bytes.
     */
    private byte[] readBody(int len, InputStream in) throws Exception {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(len, chunk.length));
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            readData(chunk, 0, n, in);
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * Clears canRun first, then closes and nulls each stream. The null checks let both readData
     * and the reader thread call it. The socket field is nulled only if the socket was still open.
     * Exceptions are swallowed.
     */
    public void close() {
        Log.w(TAG, "关闭TCP Socket!!!!!!!");
        try {
            canRun = false;
            if(output != null){
                output.close();
                output = null;
            }
            if(input != null){
                input.close();
                input = null;
            }
            if(socket != null){
                if(!socket.isClosed()){
                    socket.close();
                    socket = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
