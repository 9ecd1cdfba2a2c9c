/*
 * Keeps one media link to a remote peer and splits what arrives into JSON control messages, video
 * packets, audio packets and stream-info blocks. init picks the transport from
 * videoWallBean.USE_TCP_UDP. TCP_Socket connects at once and sends a connect request. UDT_Socket
 * only prepares a UDT server socket and the NAT penetration helper; its link comes up later, when
 * listenConn accepts a connection, and startNetPenetrate sends the packet that lets the peer reach
 * it. Each transport runs a reader thread that reads a one-byte flag, then a fixed header holding
 * the body length at offset 1, then the body. Media packets go to the shared queues; the connect
 * reply is posted to the handler as message 3 and answered with a startup request. init must run
 * before send, because send uses the transport object that init creates.
 */
package com.solrinor.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.MediaActivity;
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
import com.camera.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *  底层通道，TCP OR UDP
 * **/
public class Communicat {

    /**
     * Target of bitRate updates from connect replies and deviceState commands, and of control
     * messages sent to its own handler (codes 900 to 905).
     */
    public MediaActivity mediaActivity;
    public VideoWallBean videoWallBean;
    private final String TAG="Communicat";
    TCP_Socket tcp_Socket;
    UDT_Socket udt_Socket;
    UDT_NatPenetrate udt_NatPenetrate;
    /**
     * Both queues are handed to whichever transport init builds and are stopped by that
     * transport's close.
     */
    DataQueue vedioQueue;
    AudioQueue audioQueue;
    /**
     * Shared by both readers. It starts true and turns false only when a video packet passes the
     * first-packet check. init does not reset it, so the check runs once for each Communicat, not
     * once for each link.
     */
    boolean isFirstVedioData=true;
    /**
     * Set by init before any transport is built, because the TCP constructor starts its reader
     * with this handler and the UDT constructor passes it to UDT_NatPenetrate. All link_timeout
     * notices and the connect-info message go here.
     */
    private Handler handler;//主要用来发送消息
    /**
     * Total of bytes fully read by TCP_Socket.readData; in this class only that method adds to it,
     * and nothing here resets it.
     */
    public int receiveByteCount;
    /**
     * Refreshed only by interactive and video frames, not by audio or stream-info frames, so a
     * link that carries only audio still counts as timed out.
     */
    private long lastReceivePackTime;

    //记录当前协议
    String protocol="v2.0";
    UserInfoBean userInfoBean=UserInfoBean.getInstance();
    /**
     * Only stores its arguments; no socket is opened until init. A non-null protocol from the bean
     * replaces the default that is sent in every connect request.
     */
    public Communicat(MediaActivity mediaActivity, VideoWallBean videoWallBean, DataQueue vedioQueue,
                      AudioQueue audioQueue){
        this.mediaActivity=mediaActivity;
        this.videoWallBean=videoWallBean;

        this.vedioQueue=vedioQueue;
        this.audioQueue=audioQueue;
        //设置协议
        if (videoWallBean.getProtocol()!=null){
            protocol=videoWallBean.getProtocol();
        }

    }

    /**
     * Called by both readers at the start of each interactive or video frame; isReceiveTimeout
     * measures from this moment.
     */
    public void updateReceiveTime(){
        lastReceivePackTime=System.currentTimeMillis();
    }

    /**
     * Returns true only when strictly more than ConfigInfo.Media_Link_Timeout_time milliseconds
     * have passed. For example, with a limit of 10000 and the last frame 10000 ms ago, it returns
     * false; at 10001 ms it returns true.
     */
    public boolean isReceiveTimeout(){
        long time=System.currentTimeMillis()-lastReceivePackTime;
        if (time>ConfigInfo.Media_Link_Timeout_time){
            return true;
        }
        return false;
    }
    /**
     * Returns false only when the TCP connect failed and left no open socket. In UDP mode it
     * returns true with no connection yet, because the link is made later by listenConn.
     */
    public boolean init(Handler handler,int timeout){
        Log.i(TAG,"初始化传输工具！！！");
        // The timer is reset first so that a caller polling isReceiveTimeout right after init does
        // not see the previous link's silence.
        lastReceivePackTime=System.currentTimeMillis();
        this.handler=handler;
        // Tears down any earlier transport, including stopping both queues, before a new one is
        // built on the same queues.
        close();
        if (videoWallBean.USE_TCP_UDP){
            Log.i(TAG,"采用TCP传输！");
            tcp_Socket=new TCP_Socket(timeout,vedioQueue,audioQueue);
            // The TCP constructor catches its own failures and nulls the socket, so a null or
            // closed socket here is the only sign that connecting failed.
            if (tcp_Socket.socket==null||tcp_Socket.socket.isClosed()){
                return false;
            }
        }else {
            Log.i(TAG,"采用UDP传输！");
            // No connection is attempted here; the constructor only creates the UDT server socket
            // and the penetration helper.
            udt_Socket=new UDT_Socket(this,vedioQueue,audioQueue);
        }
        return true;
    }


    /**
     * Synchronized on this Communicat, and dispatches on the same flag init used. Calling it
     * before init, or after a failed TCP init, reaches a null transport field. Null content is
     * ignored.
     */
    public synchronized void send(byte[] content){
        if (content==null){
            return;
        }
        if (videoWallBean.USE_TCP_UDP){
            tcp_Socket.send(content);
        }else {
            // TCP_Socket.send handles its own IOException; the UDT call is wrapped here so any
            // exception from the UDT layer is only printed.
            try {
                udt_Socket.send(content);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes whichever transports exist; the fields are not cleared, so a later close or init
     * closes the same objects again.
     */
    public void close(){
        if (udt_Socket!=null){
            udt_Socket.close();
        }
        if (tcp_Socket!=null){
            tcp_Socket.close();
        }
    }


    /**
     * Owns one TCP socket with its streams and one reader thread. The constructor connects, starts
     * the reader and sends the connect request, in that order.
     */
    class TCP_Socket {
        DataQueue vedioQueue;
        AudioQueue audioQueue;
        /**
         * Makes the reader handle only the first connect reply on this socket; later connect
         * replies are skipped.
         */
        private boolean isReceiveVedioInfo=false;
        private OutputStream output;
        /**
         * Checked once per frame by the reader loop. close sets it false; tcp_init sets it true
         * again before the reader starts.
         */
        boolean canRun=true;
        private  InputStream input;
        /**
         * Playback status and date are taken from UserInfoBean when this transport is built and
         * sent unchanged in its connect request.
         */
        private String playVideoStatus=UserInfoBean.getInstance().getVideoStatus();
        private String playBackDate=UserInfoBean.getInstance().getPlayBackDate();
        Socket socket;
        /**
         * Connects synchronously inside tcp_init. On any exception the socket is closed and set to
         * null, which init then reports as false.
         */
        public TCP_Socket(int timeOut,DataQueue vedioQueue, AudioQueue audioQueue){
            this.vedioQueue = vedioQueue;
            this.audioQueue = audioQueue;
            try{
                tcp_init(timeOut);
            }catch(IOException ex){
                // The two catch blocks do the same cleanup; IOException from connect or stream
                // setup and any other exception both end with a null socket.
                try{
                    if(socket!=null){
                        socket.close();
                        socket=null;
                    }
                }catch(IOException e){
                    e.printStackTrace();
                }
                ex.printStackTrace();
            } catch (Exception e) {
                try{
                    if(socket!=null){
                        socket.close();
                        socket=null;
                    }
                }catch(IOException ex){
                    ex.printStackTrace();
                }
                e.printStackTrace();
            }

        }
        /**
         * timeOut bounds only the connect call; reads are bounded separately by the socket timeout
         * set next. The reader is started before the request is sent, so it is already waiting
         * when the reply arrives.
         */
        private void tcp_init(int timeOut) throws IOException{
            Socket newSocket = new Socket();
            newSocket.connect(new InetSocketAddress(videoWallBean.Aim_ip+"",videoWallBean.Aim_port), timeOut);
            // A read that blocks longer than this many milliseconds throws inside readData, which
            // then treats it as end of stream, so silence longer than the link timeout ends the
            // link.
            newSocket.setSoTimeout(ConfigInfo.Media_Link_Timeout_time);//读超时时间
            // If a socket is already held, its streams and socket are closed and the thread sleeps
            // one second before the new socket is adopted.
            if(socket!=null){
                Log.i(TAG, "关闭旧的socket!!!!!!!!!!!!");
                try {
                    if(output != null)
                    {
                        output.close();
                        output=null;
                    }
                    if(input!=null)
                    {
                        input.close();
                        input=null;
                    }
                    socket.close();
                    socket=null;
                    SystemClock.sleep(1000);
                } catch (Exception e) {

                }
            }

            // canRun must be true before receive starts, or the new reader thread would leave its
            // loop at once.
            canRun=true;
            socket=newSocket;
            output=socket.getOutputStream();
            input=socket.getInputStream();
            // receive captures the handler field of the outer object, so that field must already
            // be set by init.
            receive(handler);

            //请求连接视频
            Map<String,String> map=new HashMap<String,String>();
            // The connect request is a flat string map; CommunicatParser.packag turns it into the
            // bytes sent below.
            map.put("type", "connect");

            map.put("protocol",protocol);//设置协议
            map.put("identity", "client");
            map.put("umac", UserInfoBean.getInstance().getUMac());//手机mac

            map.put("sid", videoWallBean.getSid());
            // Numbers are turned into strings with + "" because the map holds only strings.
            map.put("link-type", ConfigInfo.Media_Link_Type+"");//通道类型
            map.put("netType",NetChannelUtils.getNetChannel(mediaActivity)+"");
            map.put("video-playback",playVideoStatus);
            map.put("request-date",playBackDate);//回放日期


            String streamId=videoWallBean.getStreamId();

            // An empty stream id is sent as "0", so a device that sent "0" and one that sent
            // nothing are treated alike.
            if (StringUtil.isEmpty(streamId)){
                streamId="0";//便于都是走这里的处理逻辑
            }

            /**
             不管是设备返回0或者没返回都是发0
             注意：播放子码流时，需要给视频源sid整改
             **/
            if (streamId!=null){
                map.put("streamId",streamId);//视频主码流或者辅码流
                // Stream "1" changes the sid by appending "_s"; for example, sid "cam7" is sent as
                // "cam7_s". Any other stream id keeps the plain sid.
                if (streamId.equals("1")){//辅码流需要对sid进行处理
                    map.put("sid",videoWallBean.getSid()+"_s");
                }

                // Over TCP the bit rate is sent for every stream id; the UDT request sends it only
                // for stream "1".
                map.put("bitRate",videoWallBean.getBitRate());
            }


            byte[] contents= CommunicatParser.packag(map);
            // Inside TCP_Socket this name resolves to TCP_Socket.send, not to Communicat.send, so
            // it takes only this object's lock.
            send(contents);
        }
        /**
         * Synchronized on this TCP_Socket. Content is dropped without notice when output is null,
         * which is the case after close. A write failure is only logged; the socket is not closed
         * and the caller is not told.
         */
        public synchronized void send(byte[] content){
            try {
                // The stream is copied to a local variable so that close setting output to null
                // during the call cannot cause a null dereference here.
                OutputStream out = output;
                if(out != null){
                    Log.e(TAG, "TCP开始发送！！！"+content.length);
                    out.write(content);// 写完后
                    out.flush();// 刷新缓冲区
                    Log.e(TAG, "TCP发送成功！！！");
                }
            }
            catch (IOException err) {
                Log.e(TAG, "TCP output异常关闭了！！！！！！");
                Log.e(TAG,err.toString());
                err.printStackTrace();
            }
        }

        /**
         * Starts the reader thread. Each loop reads one frame: a flag byte, then a header whose
         * size depends on the flag (8 bytes for interactive, 25 for video, 12 for stream info, 11
         * for either audio kind), then the body. Any exception ends the loop, closes this
         * transport and posts link_timeout with arg1 -10.
         */
        private void receive(final Handler handler){
            Log.i(TAG, "TCP receive 启动了！！！！！！");
            new Thread(){
                public void run() {
                    try{
                        while(canRun){
                            // 2<<10 is 2048, enough for the largest frame read into it: an 8-byte
                            // header plus a 2000-byte interactive body is 2008. A new buffer is
                            // made for each frame.
                            byte[] file_bytes_buffer=new byte[2<<10];
                            readData(file_bytes_buffer,0,1,input);//读取包头标志
                            // The flag byte is masked with 0xff so it is compared as 0 to 255
                            // rather than as a signed byte.
                            switch(file_bytes_buffer[0]&0xff){
                                case ConfigInfo.FLAG_INTERACTIVE://通讯数据
                                    updateReceiveTime();
                                    // Reads header bytes 1 to 7, so the buffer now holds the full
                                    // 8-byte header and the body starts at offset 8.
                                    readData(file_bytes_buffer,1,7,input);
                                    int dataLength= HeadParses.bytesToShort(file_bytes_buffer,1);
                                    // Only bodies of 1 to 2000 bytes are read and parsed; for any
                                    // other length the body is not read and the loop goes on to
                                    // the next flag byte.
                                    if(dataLength>0&&dataLength<=2000){
                                        readData(file_bytes_buffer,8,dataLength,input);
                                        // A null result from the parser skips this frame and
                                        // leaves the reader running.
                                        JSONObject jsonObj=CommunicatParser.parser(file_bytes_buffer,8,dataLength);
                                        if (jsonObj==null){
                                            break;
                                        }
                                        // getString throws when the key is absent; that exception
                                        // reaches the outer catch and ends the reader, so every
                                        // interactive message must carry a type.
                                        String type=jsonObj.getString("type");
                                        Log.i(TAG, "type===" + type);
                                        if(type.equals("connect")){
                                            Log.i(TAG, "收到中转服务器回应，拿到PPS,SPS");
                                            // break leaves only the switch; the reader keeps
                                            // running and waits for the next frame.
                                            if (isReceiveVedioInfo){
                                                //isReceiveVedioInfo 如果等于TRUE，则直接等待其它，不需要重复
                                                break;
                                            }else {
                                                isReceiveVedioInfo=true;//已收到中转服务器回复
                                            }
                                            // pps, sps, width, height and timeGap are required; if
                                            // any is missing the reader ends through the outer
                                            // catch.
                                            String pps=jsonObj.getString("pps");
                                            String sps=jsonObj.getString("sps");
                                            int width=jsonObj.getInt("width");
                                            int height=jsonObj.getInt("height");
                                            int timeGap=jsonObj.getInt("timeGap");
                                            // Any missing audio key resets all three values in the
                                            // catch. For example, audioType "g711" with no
                                            // audioSample ends with aac and 1 channel when
                                            // ConfigInfo.VIDEO_TYPE is 1, or pcm and 2 channels
                                            // otherwise, always at 8000 Hz.
                                            String audioType = "aac";
                                            int audioSample=8000;
                                            int audioChannel=1;
                                            String vps = null;
                                            String videoType = null;
                                            try{
                                                audioType=jsonObj.getString("audioType");
                                                audioSample=jsonObj.getInt("audioSample");
                                                audioChannel=jsonObj.getInt("audioChannel");
                                            }catch(Exception e){
                                                e.printStackTrace();
                                                if (ConfigInfo.VIDEO_TYPE == 1){
                                                    audioType = "aac";
                                                    audioChannel = 1;
                                                }else {
                                                    audioType = "pcm";
                                                    audioChannel = 2;
                                                }
                                                audioSample = 8000;
                                            }
                                            // videoType is read first, so a reply without
                                            // videoType also leaves vps null, while one with
                                            // videoType but no vps keeps videoType.
                                            try{
                                                videoType = jsonObj.getString("videoType");
                                                vps = jsonObj.getString("vps");
                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }
                                            boolean  playback = false;//默认false
                                            int playbackGap = 0;
                                            String playbackInitTime = "";//开始时间
                                            // Values read before a missing key are kept. For
                                            // example, video-playback 1 without playbackGap gives
                                            // playback true, gap 0 and an empty start time.
                                            // bitRate is tried only when all three playback keys
                                            // are present.
                                            try{
                                                playback = jsonObj.getInt("video-playback")!=0;
                                                playbackGap = jsonObj.getInt("playbackGap");
                                                playbackInitTime = jsonObj.getString("playback-initTime");

                                                //更新编码码率
                                                try {
                                                    int bitRate = jsonObj.getInt("bitRate");
                                                    mediaActivity.bitRate = bitRate;
                                                }catch(Exception e){
                                                    e.printStackTrace();
                                                }

                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }
                                            String protocol = "";
                                            try{
                                                protocol = jsonObj.getString("protocol");
                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }
                                            String lullabyList="";
                                            try {
                                                lullabyList=jsonObj.getString("lullabyList");
                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }

                                            // Optional keys default to an empty string or 0 when
                                            // missing, so the bundle always carries them.
                                            int aec = 0;
                                            try{
                                                aec = jsonObj.getInt("aec");
                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }

                                            // Message 3 carries the stream parameters to the
                                            // handler given to init; the startup request below is
                                            // sent only after it has been posted.
                                            Message message =handler.obtainMessage();
                                            Bundle bundle=new Bundle();
                                            bundle.putString("pps", pps);
                                            bundle.putString("sps", sps);
                                            bundle.putString("playback-initTime", playbackInitTime);
                                            bundle.putInt("width", width);
                                            bundle.putInt("height", height);
                                            bundle.putInt("timeGap", timeGap);
                                            bundle.putString("audioType",audioType);
                                            bundle.putInt("audioSample",audioSample);
                                            bundle.putInt("audioChannel",audioChannel);
                                            bundle.putBoolean("video-playback",playback);
                                            bundle.putInt("playbackGap", playbackGap);
                                            bundle.putString("protocol", protocol);
                                            bundle.putString("videoType", videoType);
                                            bundle.putString("vps", vps);
                                            bundle.putString("lullabyList",lullabyList);
                                            bundle.putInt("aec",aec);

                                            // The three LCD values are read before any is stored,
                                            // so the bundle gets all three or none.
                                            try {
                                                int isLcd = jsonObj.getInt("isLcd");
                                                int lcdW = jsonObj.getInt("lcdW");
                                                int lcdH= jsonObj.getInt("lcdH");
                                                bundle.putInt("isLcd", isLcd);
                                                bundle.putInt("lcdW", lcdW);
                                                bundle.putInt("lcdH", lcdH);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            message.setData(bundle);
                                            message.what=3;
                                            handler.sendMessage(message);

                                            Map<String,String> map=new HashMap<String, String>();
                                            map.put("type", "startup");
                                            byte[] contents= CommunicatParser.packag(map);
                                            // Sent on the same socket through TCP_Socket.send;
                                            // this reply is sent once per socket because later
                                            // connect replies are skipped above.
                                            send(contents);

                                        }else if(type.equals("control")){
                                            Log.i(TAG, "收到中转服务器control!!!!!!!!!!!!");
                                            // cmd is required; a control message without it ends
                                            // the reader through the outer catch.
                                            String cmd=jsonObj.getString("cmd");
                                            Log.i("Vine", "Vine-" + jsonObj.toString());
                                            if(cmd.equals("close")){
                                                Log.i(TAG, "收到中转服务器close!!!!!!!!!!!!");
                                                // Resolves to TCP_Socket.close, which sets canRun
                                                // false, so the loop ends after this frame without
                                                // taking the exception path. Two notices follow:
                                                // link_timeout, then play_end.
                                                close();
                                                handler.sendEmptyMessage(R.id.link_timeout);
                                                handler.sendEmptyMessage(R.id.play_end);
                                            }else if(cmd.equals("deviceState")){
                                                //更新编码码率
                                                try {
                                                    int bitRate = jsonObj.getInt("bitRate");
                                                    mediaActivity.bitRate = bitRate;
                                                    Log.i("Vine", "Vine-" + bitRate);
                                                }catch(Exception e){
                                                    e.printStackTrace();
                                                    Log.i("Vine", "Vine-" + "异常了");
                                                }
                                            }else if(cmd.equals("getTHInfo")){
                                                // temp and hum are read so that a reply missing
                                                // either ends the reader; the message itself carries
                                                // the whole JSON text.
                                                String temp = jsonObj.getString("temp");
                                                String hum = jsonObj.getString("hum");

                                                // These command messages go to the activity's own
                                                // handler, not to the handler given to init.
                                                Message message =new Message();
                                                message.what = 901;
                                                message.obj  = jsonObj.toString();
                                                mediaActivity.handler.sendMessage(message);

                                            }else if(cmd.equals("getPlayInfo")){
                                                String stat = jsonObj.getString("stat");
                                                String name = jsonObj.getString("name");

                                                Message message =new Message();
                                                message.what = 900;
                                                message.obj  = jsonObj.toString();
                                                mediaActivity.handler.sendMessage(message);

                                            }else if(cmd.equals("reqGetVideo")){

                                                // Codes 903 to 905 carry the JSONObject itself,
                                                // while 900 and 901 carry its text.
                                                Message message =new Message();
                                                message.what = 903;
                                                message.obj  = jsonObj;
                                                mediaActivity.handler.sendMessage(message);
                                            }else if(cmd.equals("reqDuplexAv")){

                                                Message message =new Message();
                                                message.what = 904;
                                                message.obj  = jsonObj;
                                                mediaActivity.handler.sendMessage(message);
                                            }else if(cmd.equals("closeDuplexAv")){

                                                Message message =new Message();
                                                message.what = 905;
                                                message.obj  = jsonObj;
                                                mediaActivity.handler.sendMessage(message);
                                            }
                                        }
                                    }else{
                                        Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                        break;
                                    }
                                    break;
                                // Video frames also refresh the receive time. The header is 25
                                // bytes in all, so the body is read at offset 25.
                                case ConfigInfo.FLAG_VIDEO://视频数据
                                    updateReceiveTime();
                                    readData(file_bytes_buffer,1,24,input);
                                    int dataLength2= HeadParses.bytesToShort(file_bytes_buffer,1);
                                    // Video and both audio kinds accept bodies of 1 to 1400 bytes;
                                    // 25 + 1400 = 1425 fits the 2048-byte buffer.
                                    if(dataLength2>0&&dataLength2<=1400){
                                        readData(file_bytes_buffer,25,dataLength2,input);
                                        // Until one packet passes, a video packet is dropped when
                                        // bit 0 of header byte 3 is set or the short at offset 19
                                        // is non-zero. Later packets skip the test.
                                        if (isFirstVedioData){
                                            int extInfor= HeadParses.bytesToShort(file_bytes_buffer,19);
                                            if ((file_bytes_buffer[3]&0x01)!=0||extInfor!=0){//首包不满足条件，直接抛弃
                                                break;
                                            }
                                            isFirstVedioData=false;
                                        }
                                        // The copy holds header and body exactly; for example, a
                                        // 1000-byte body gives a 1025-byte array, so the queue
                                        // owns data that the next frame cannot overwrite.
                                        byte[] content2=new byte[dataLength2+25];
                                        System.arraycopy(file_bytes_buffer, 0, content2, 0, dataLength2+25);
                                        if (vedioQueue != null) {
                                            // Puts are made under the queue's own lock object,
                                            // which the queue exposes for this purpose.
                                            synchronized (vedioQueue.getLock()) {
                                                vedioQueue.putData(content2,mediaActivity);
                                            }
                                        }
                                    }else{
                                        Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                        break;
                                    }
                                    break;
                                // Stream-info frames do not refresh the receive time and have no
                                // upper length bound. The body is read into a new array sized
                                // length + 12, not into the 2048-byte buffer, with the 12 header
                                // bytes copied to its front.
                                case ConfigInfo.FLAG_AV_INFO://音视频信息
                                    readData(file_bytes_buffer,1,11,input);
                                    int dataLength3= HeadParses.bytesToShort(file_bytes_buffer,1);
                                    if(dataLength3>0){
                                        byte[] infor=new byte[dataLength3+12];
                                        System.arraycopy(file_bytes_buffer, 0, infor, 0, 12);
                                        readData(infor,12,dataLength3,input);
                                        // CommunicatParser.avDataInfo receives the whole block;
                                        // afterwards only an empty message 111 is posted, so any
                                        // parsed data is not passed in the message.
                                        CommunicatParser.avDataInfo(infor, 12, dataLength3);
                                        handler.sendEmptyMessage(111);
                                    }else{
                                        Log.w(TAG,"如果包提长度小于等于零，不读取本次数据");
                                        break;
                                    }
                                    break;
                                // Same framing as AAC audio: 11-byte header and a 1 to 1400 byte
                                // body, queued with its header; no receive-time refresh.
                                case ConfigInfo.FLAG_AUDIO:
                                    readData(file_bytes_buffer,1,10,input);
                                    int dataLength5= HeadParses.bytesToShort(file_bytes_buffer,1);
                                    if(dataLength5>0&&dataLength5<=1400){
                                        readData(file_bytes_buffer,11,dataLength5,input);
                                        Log.i(TAG, "收到视频包体！！！！！！");
                                        byte[] content5=new byte[dataLength5+11];
                                        System.arraycopy(file_bytes_buffer, 0, content5, 0, dataLength5+11);
                                        if (audioQueue != null) {
                                            synchronized (audioQueue.getLock()) {
                                                audioQueue.putData(content5,mediaActivity);
                                            }
                                        }
                                    }else{
                                        Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                        break;
                                    }
                                    break;
                                // AAC frames do not refresh the receive time. Header bytes 7 to 10
                                // are read as an int and posted as message 112 before the body is
                                // read, once for every AAC packet.
                                case ConfigInfo.FLAG_AUDIO_AAC://音频数据
                                    readData(file_bytes_buffer,1,10,input);

                                    int dataLength4= HeadParses.bytesToShort(file_bytes_buffer,1);
                                    if(dataLength4>0&&dataLength4<=1400){
                                        int adt_header=HeadParses.bytesToInt(file_bytes_buffer, 7);
                                        Message message =handler.obtainMessage();
                                        message.arg1=adt_header;
                                        message.what=112;
                                        handler.sendMessage(message);

                                        readData(file_bytes_buffer,11,dataLength4,input);
                                        Log.i(TAG, "收到音频包体！！！！！！");
                                        byte[] content4=new byte[dataLength4+11];
                                        System.arraycopy(file_bytes_buffer, 0, content4, 0, dataLength4+11);
                                        if (audioQueue != null) {
                                            synchronized (audioQueue.getLock()) {
                                                audioQueue.putData(content4,mediaActivity);
                                            }
                                        }
                                    }else{
                                        Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                        break;
                                    }
                                    break;

                                // Unknown flags are ignored; no further bytes are read for them,
                                // and the next loop reads the following byte as a new flag.
                                default:break;
                            }

                        }
                    }catch (Exception e) {
                        // When the stream ends, readData has already posted a link_timeout, so
                        // that case yields two link_timeout messages with arg1 -10.
                        e.printStackTrace();
                        // Resolves to TCP_Socket.close, which also stops both shared queues.
                        close();
                        Log.e(TAG, "TCP接受数据异常了！！！！！！");
                        Message message =handler.obtainMessage();
                        message.what=R.id.link_timeout;
                        message.arg1=-10;
                        handler.sendMessage(message);
                    }
                };
            }.start();
        }

        /**
         * Sets canRun false first, then closes streams and socket and stops both queues. Closing
         * the input while the reader is blocked makes that read fail; readData then posts
         * link_timeout and throws, and the reader's catch calls close a second time.
         */
        public void close(){
            Log.w(TAG,"关闭TCP Socket!!!!!!!");
            canRun=false;
            try {
                // 关闭socket
                if (output != null) {
                    output.close();
                    output=null;
                }
                if (input != null) {
                    input.close();
                    input=null;
                }
                // The socket is closed only if still open; once closed its field is set to null,
                // so the socket check in init then sees null.
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                    socket=null;
                }
                if (vedioQueue != null) {
                    vedioQueue.stop();
                }
                if (audioQueue != null) {
                    audioQueue.stop();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads exactly dataLength bytes into the buffer starting at position, looping over short
         * reads. For example, dataLength 7 served as 4 then 3 bytes needs two passes. With a null
         * stream it returns 0 and reads nothing, so the caller goes on with whatever the buffer
         * already holds.
         */
        private int readData(byte[] file_bytes_buffer,int position,int dataLength,InputStream input)
                throws Exception {
            if(input==null){
                return 0;
            }
            int alreadyReadData = 0;
            int readData = 0;
            while (alreadyReadData < dataLength) {
                readData = 0;
                try {
                    // Exceptions from read are swallowed. When read throws, for example on a
                    // socket read timeout, readData stays 0 and the end-of-stream path below
                    // runs.
                    readData = input.read(file_bytes_buffer, position + alreadyReadData, dataLength
                            - alreadyReadData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A return of 0 or -1, or a read that threw, counts as a failed read: link_timeout
                // with arg1 -10 is posted and the IOException ends the reader.
                if (readData > 0) {
                    alreadyReadData += readData;
                } else {
                    Message message =handler.obtainMessage();
                    message.what=R.id.link_timeout;
                    message.arg1=-10;
                    handler.sendMessage(message);
                    throw new IOException("End of stream");
                }
            }
            // Bytes are counted only once the full requested length has been read.
            receiveByteCount = receiveByteCount + alreadyReadData;
            return alreadyReadData;
        }
    }

    /**
     * Holds the UDT server socket for one link and its reader thread. listenConn must be called to
     * accept the peer; the constructor only prepares the socket.
     */
    class UDT_Socket{

        UDTServerSocket udtServerSocket;
        DataQueue vedioQueue;
        AudioQueue audioQueue;
        /**
         * Makes the reader handle only the first connect reply, as in the TCP reader.
         */
        private boolean isReceiveVedioInfo=false;
        /**
         * Set before the listener thread starts, so a second call does nothing; it is never
         * cleared, so each UDT_Socket listens at most once.
         */
        private boolean isListenConn=false;
        boolean canRun=true;

        /**
         * Failures are only printed, so init still returns true with udtServerSocket or the
         * penetration helper missing. udt_NatPenetrate is a field of the outer object, so building
         * a new UDT_Socket replaces the helper that startNetPenetrate uses.
         */
        public UDT_Socket(Communicat communicat,DataQueue vedioQueue, AudioQueue audioQueue){
            Log.i(TAG,"初始化UDP_Socket!");
            this.vedioQueue = vedioQueue;
            this.audioQueue = audioQueue;
            try {
                udtServerSocket=new UDTServerSocket(communicat);
                udt_NatPenetrate=new UDT_NatPenetrate(handler,udtServerSocket,videoWallBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public void listenConn(){
            if (isListenConn){//已启动监听，则不再启动一个监听
                return ;
            }
            isListenConn=true;
            // Playback status and date are taken when listenConn is called, not when the peer
            // connects.
            final String playVideoStatus=UserInfoBean.getInstance().getVideoStatus();
            final String playBackDate=UserInfoBean.getInstance().getPlayBackDate();
            new Thread(){
                @Override
                public void run() {
                    try {
                        // listen and accept block this thread until a peer connects. The reader
                        // starts before the connect request is sent so that the reply is read; any
                        // exception here is only printed, and no message reaches the handler.
                        udtServerSocket.listen();
                        udtServerSocket.accept();
                        receive(handler);
                        // Once a connection is accepted, the penetration helper is told to stop
                        // before the request is sent.
                        udt_NatPenetrate.stop_udp_util();
                        Log.i(TAG, "启动server连接成功!!!");
                        Map<String,String> map=new HashMap<String,String>();
                        map.put("type", "connect");
                        map.put("protocol",protocol);//添加协议
                        map.put("identity", "client");
                        map.put("umac", UserInfoBean.getInstance().getUMac());//手机mac
                        map.put("sid", videoWallBean.getSid());
                        map.put("video-playback",playVideoStatus);
                        map.put("link-type", ConfigInfo.Media_Link_Type+"");//通道类型
                        map.put("request-date", playBackDate);//回放日期
                        map.put("netType", NetChannelUtils.getNetChannel(mediaActivity)+"");

                        /**
                         不管是设备返回0或者没返回都是发0
                         注意：播放子码流时，需要对视频源sid进行改造
                         **/
                        String streamId=videoWallBean.getStreamId();

                        if (StringUtil.isEmpty(streamId)){
                            streamId="0";//便于都是走这里的处理逻辑
                        }

                        // As in TCP, an empty stream id has become "0". Here the bit rate is added
                        // only for stream "1", together with the "_s" sid suffix.
                        if (streamId!=null){
                            map.put("streamId",streamId);//视频主码流或者辅码流
                            if (streamId.equals("1")){//辅码流需要对sid及bitRate参数进行处理
                                map.put("sid",videoWallBean.getSid()+"_s");
                                map.put("bitRate",videoWallBean.getBitRate());
                            }

                        }


                        // Resolves to UDT_Socket.send. Success is reported to the handler right
                        // after the send is attempted, since send does not report failure.
                        send(CommunicatParser.packag(map));
                        handler.sendEmptyMessage(R.id.net_penetrate_success);
                        // The read timeout is applied only after the connect request has gone out.
                        udtServerSocket.setSoTimeout(ConfigInfo.Media_Link_Timeout_time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        /**
         * Synchronized on this UDT_Socket. Data is dropped when the server socket was never
         * created, and write failures are only logged.
         */
        public synchronized void send(byte[] buf){
            if (udtServerSocket!=null){
                try {
                    udtServerSocket.write(buf);
                } catch (Exception e) {

                    Log.e(TAG, "TCP output异常关闭了！！！！！！");
                    Log.e(TAG,e.toString());
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same frame layout and flag handling as the TCP reader, read through
         * UDTServerSocket.read, with a fresh 2048-byte buffer for each frame. Any exception closes
         * this transport and posts link_timeout with arg1 -10.
         */
        private void receive(final Handler handler){
            Log.i(TAG, "UDT_Socket receive启动成功！！！！！！！！！");
            new Thread(){
                public void run() {
                   try {
                       while(canRun){
                           byte[] recBuf=new byte[2048];
                           udtServerSocket.read(recBuf, 0, 1);
                           switch(recBuf[0]&0xff){
                               case ConfigInfo.FLAG_INTERACTIVE://通讯数据
                                   Log.i(TAG, "进入交互协议！");
                                   updateReceiveTime();
                                   udtServerSocket.read(recBuf, 1, 7);
                                   int dataLength= HeadParses.bytesToShort(recBuf,1);
                                   Log.i(TAG, "读取包头成功！dataLength="+dataLength);
                                   // The body limit for interactive frames is 2000 bytes; 8 + 2000
                                   // = 2008 fits the buffer.
                                   if(dataLength>0&&dataLength<=2000){
                                       udtServerSocket.read(recBuf, 8, dataLength);
                                       Log.i(TAG, "读取包体成功！！！");
                                       JSONObject jsonObj=CommunicatParser.parser(recBuf,8,dataLength);
                                       // A message the parser cannot read is skipped and the
                                       // reader keeps running.
                                       if (jsonObj==null){
                                           Log.w(TAG, "解析从来jsonObject为空！");
                                           break;
                                       }
                                       String type=jsonObj.getString("type");
                                       Log.i(TAG, "type=="+type+",len=="+dataLength);
                                       if (type==null){
                                           break;
                                       }
                                       if(type.equals("connect")){
                                           Log.i(TAG, "收到中转服务器回应，拿到PPS,SPS");
                                           // Later connect replies on this link are skipped; the
                                           // loop continues.
                                           if (isReceiveVedioInfo){
                                               //isReceiveVedioInfo 如果等于TRUE，则直接等待其它，不需要重复
                                               break;
                                           }else {
                                               isReceiveVedioInfo=true;//已收到中转服务器回复
                                           }

                                           // Besides the keys required in the TCP reader, a
                                           // missing audio key here also ends the reader through
                                           // the outer catch.
                                           String pps=jsonObj.getString("pps");
                                           String sps=jsonObj.getString("sps");
                                           int width=jsonObj.getInt("width");
                                           int height=jsonObj.getInt("height");
                                           int timeGap=jsonObj.getInt("timeGap");
                                           // Unlike the TCP reader, the audio keys are required
                                           // here.
                                           String audioType=jsonObj.getString("audioType");
                                           int audioSample=jsonObj.getInt("audioSample");//音频的采样频率
                                           int audioChannel=jsonObj.getInt("audioChannel");
                                           String vps = null;
                                           String videoType = null;
                                           try{
                                               videoType = jsonObj.getString("videoType");
                                               vps = jsonObj.getString("vps");
                                           }catch(Exception e){
                                               e.printStackTrace();
                                           }
                                           // Partial playback values are kept as in the TCP
                                           // reader, and bitRate is tried only when all three
                                           // playback keys are present.
                                           boolean  playback = false;//默认false
                                           int playbackGap = 0;
                                           String playbackInitTime = "";//开始时间
                                           try{
                                               playback = jsonObj.getInt("video-playback")!=0;
                                               playbackGap = jsonObj.getInt("playbackGap");
                                               playbackInitTime = jsonObj.getString("playback-initTime");

                                               try{
                                                   //更新编码码率
                                                   int bitRate = jsonObj.getInt("bitRate");
                                                   mediaActivity.bitRate = bitRate;
                                               }catch(Exception e){
                                                   e.printStackTrace();
                                               }
                                           }catch(Exception e){
                                               e.printStackTrace();
                                           }
                                           String protocol = "";
                                           try{
                                               protocol = jsonObj.getString("protocol");
                                           }catch(Exception e){
                                               e.printStackTrace();
                                           }
                                           /***
                                            *lullaby
                                            ***/
                                           String lullabyList="";
                                           try{
                                               lullabyList = jsonObj.getString("lullabyList");
                                           }catch(Exception e){
                                               e.printStackTrace();
                                           }
                                           int aec = 0;
                                           try{
                                               aec = jsonObj.getInt("aec");
                                           }catch(Exception e){
                                               e.printStackTrace();
                                           }
                                           // The bundle has the same keys as the TCP reader's
                                           // message 3, so the handler treats both transports
                                           // alike.
                                           Message message =handler.obtainMessage();
                                           Bundle bundle=new Bundle();
                                           bundle.putString("pps", pps);
                                           bundle.putString("sps", sps);

                                           bundle.putString("playback-initTime", playbackInitTime);
                                           bundle.putInt("width", width);
                                           bundle.putInt("height", height);
                                           bundle.putInt("timeGap", timeGap);
                                           bundle.putString("audioType",audioType);
                                           bundle.putInt("audioSample",audioSample);
                                           bundle.putInt("audioChannel",audioChannel);
                                           bundle.putBoolean("video-playback",playback);
                                           bundle.putInt("playbackGap", playbackGap);
                                           bundle.putString("protocol", protocol);
                                           bundle.putString("videoType", videoType);
                                           bundle.putString("vps", vps);
                                           bundle.putString("lullabyList",lullabyList);
                                           bundle.putInt("aec",aec);
                                           try {
                                               int isLcd = jsonObj.getInt("isLcd");
                                               int lcdW = jsonObj.getInt("lcdW");
                                               int lcdH= jsonObj.getInt("lcdH");
                                               bundle.putInt("isLcd", isLcd);
                                               bundle.putInt("lcdW", lcdW);
                                               bundle.putInt("lcdH", lcdH);
                                           } catch (Exception e) {
                                               e.printStackTrace();
                                           }

                                           message.setData(bundle);
                                           message.what=3;
                                           handler.sendMessage(message);

                                           // The startup reply is sent once per link, right after
                                           // message 3 is posted.
                                           Map<String,String> map=new HashMap<String, String>();
                                           map.put("type", "startup");
                                           send(CommunicatParser.packag(map));
                                           Log.i(TAG, "发送startup！！！");
                                       }else if(type.equals("control")){

                                            // cmd is required; its absence ends the reader.
                                            String  cmd = jsonObj.getString("cmd");
                                            Log.i("Vine", "Vine-" + jsonObj.toString());
                                             if(cmd.equals("close")){

                                                 // Resolves to UDT_Socket.close, so the loop ends
                                                 // after this frame. Unlike the TCP reader, no
                                                 // link_timeout or play_end message is posted for
                                                 // this command.
                                                 close();
                                             }else if(cmd.equals("deviceState")){
                                                 //更新编码码率
                                                 try {
                                                     int bitRate = jsonObj.getInt("bitRate");
                                                     mediaActivity.bitRate = bitRate;
                                                     Log.i("Vine", "Vine-" + bitRate);
                                                 }catch(Exception e){
                                                     e.printStackTrace();
                                                     Log.i("Vine", "Vine-" + "异常了");
                                                 }
                                             }else if(cmd.equals("getTHInfo")){
                                                 // As in TCP, a missing temp or hum ends the reader;
                                                 // the message carries the whole JSON text.
                                                 String temp = jsonObj.getString("temp");
                                                 String hum = jsonObj.getString("hum");

                                                 Message message =new Message();
                                                 message.what = 901;
                                                 message.obj  = jsonObj.toString();
                                                 mediaActivity.handler.sendMessage(message);

                                             }else if(cmd.equals("getPlayInfo")){
                                                 String stat = jsonObj.getString("stat");
                                                 String name = jsonObj.getString("name");

                                                 Message message =new Message();
                                                 message.what = 900;
                                                 message.obj  = jsonObj.toString();
                                                 mediaActivity.handler.sendMessage(message);

                                             }else if(cmd.equals("lullabyPlay")){//播放催眠曲
                                                 // The UDT reader alone handles the lullaby commands.
                                                 // A play command is turned into a play-info object
                                                 // with stat "0" and the given name and is sent with
                                                 // code 900, the same code as getPlayInfo.
                                                 String lullabyName = jsonObj.getString("lullabyName");
                                                 JSONObject jsonInfor=new JSONObject();
                                                 jsonInfor.put("stat", "0");
                                                 jsonInfor.put("name",lullabyName );

                                                 Message message =new Message();
                                                 message.what = 900;
                                                 message.obj  = jsonInfor.toString();
                                                 mediaActivity.handler.sendMessage(message);
                                             }else if(cmd.equals("lullabyPause")){//暂停播放

                                                 // A pause is reported as code 900 with stat "1" and
                                                 // an empty name.
                                                 JSONObject jsonInfor=new JSONObject();
                                                 jsonInfor.put("stat", "1");
                                                 jsonInfor.put("name","" );

                                                 Message message =new Message();
                                                 message.what = 900;
                                                 message.obj  = jsonInfor.toString();
                                                 mediaActivity.handler.sendMessage(message);
                                             }else if(cmd.equals("lullabyMode")){//播放模式
                                                 // The mode string alone is passed with code 902; a
                                                 // missing mode ends the reader.
                                                 String mode = jsonObj.getString("mode");
                                                 Message message =new Message();
                                                 message.what = 902;
                                                 message.obj  = mode;
                                                 mediaActivity.handler.sendMessage(message);
                                             }else if(cmd.equals("reqGetVideo")){

                                                 // As in TCP, codes 903 to 905 carry the JSONObject
                                                 // itself.
                                                 Message message =new Message();
                                                 message.what = 903;
                                                 message.obj  = jsonObj;
                                                 mediaActivity.handler.sendMessage(message);
                                             }else if(cmd.equals("reqDuplexAv")){

                                                 Message message =new Message();
                                                 message.what = 904;
                                                 message.obj  = jsonObj;
                                                 mediaActivity.handler.sendMessage(message);
                                             }else if(cmd.equals("closeDuplexAv")){

                                                 Message message =new Message();
                                                 message.what = 905;
                                                 message.obj  = jsonObj;
                                                 mediaActivity.handler.sendMessage(message);

                                             }
                                       }
                                   }else{
                                       Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                       break;
                                   }
                                   break;
                               // Same 25-byte header and 1 to 1400 body limit as over TCP; both
                               // readers share isFirstVedioData, so a packet that passed on one
                               // link skips the check on the next.
                               case ConfigInfo.FLAG_VIDEO://视频数据
                                   updateReceiveTime();
                                   udtServerSocket.read(recBuf, 1, 24);
                                   int dataLength2= HeadParses.bytesToShort(recBuf,1);
                                   if(dataLength2>0&&dataLength2<=1400){
                                       udtServerSocket.read(recBuf, 25, dataLength2);
                                       // A packet with bit 0 of header byte 3 set, or a non-zero
                                       // short at offset 19, is dropped until the first packet
                                       // passes.
                                       if (isFirstVedioData){
                                           int extInfor= HeadParses.bytesToShort(recBuf,19);
                                           if ((recBuf[3]&0x01)!=0||extInfor!=0){//首包不满足条件，直接抛弃
                                               break;
                                           }
                                           isFirstVedioData=false;
                                       }
                                       byte[] content2=new byte[dataLength2+25];
                                       System.arraycopy(recBuf, 0, content2, 0, dataLength2+25);
                                       if (vedioQueue != null) {
                                           synchronized (vedioQueue.getLock()) {
                                               vedioQueue.putData(content2,mediaActivity);
                                           }
                                       }
                                   }else{
                                       Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                       break;
                                   }
                                   break;
                               // Plain audio frames use an 11-byte header and a 1 to 1400 byte
                               // body and are queued with the header; no receive-time refresh.
                               case ConfigInfo.FLAG_AUDIO:
                                   udtServerSocket.read(recBuf, 1, 10);
                                   int dataLength4= HeadParses.bytesToShort(recBuf,1);
                                   if(dataLength4>0&&dataLength4<=1400){
                                       udtServerSocket.read(recBuf, 11, dataLength4);
                                       byte[] content4=new byte[dataLength4+11];
                                       System.arraycopy(recBuf, 0, content4, 0, dataLength4+11);
                                       if (audioQueue != null) {
                                           synchronized (audioQueue.getLock()) {
                                               audioQueue.putData(content4,mediaActivity);
                                           }
                                       }
                                   }else{
                                       Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                       break;
                                   }
                                   break;
                               // AAC frames are queued the same way as plain audio; unlike the TCP
                               // reader, no message 112 with the header value is posted.
                               case ConfigInfo.FLAG_AUDIO_AAC://音频数据
                                   udtServerSocket.read(recBuf, 1, 10);
                                   int dataLength3= HeadParses.bytesToShort(recBuf,1);
                                   if(dataLength3>0&&dataLength3<=1400){
                                       udtServerSocket.read(recBuf, 11, dataLength3);
                                       byte[] content3=new byte[dataLength3+11];
                                       System.arraycopy(recBuf, 0, content3, 0, dataLength3+11);
                                       if (audioQueue != null) {
                                           synchronized (audioQueue.getLock()) {
                                               audioQueue.putData(content3,mediaActivity);
                                           }
                                       }
                                   }else{
                                       Log.w(TAG,"如果包提长度小于等于零或者大于1400，不读取本次数据");
                                       break;
                                   }
                                   break;
                               default:
                                   break;

                           }

                       }
                   }catch (Exception e) {
                       // Any read, parse or handler failure ends up here, so the reader thread
                       // ends after one failed frame.
                       Log.e(TAG,e.toString());
                       e.printStackTrace();
                       close();
                       Log.e(TAG, "UDT接受数据异常了！！！！！！");
                       Message message =handler.obtainMessage();
                       message.what=R.id.link_timeout;
                       message.arg1=-10;
                       handler.sendMessage(message);
                   }
                };
            }.start();
        }
        /**
         * Sets canRun false so the reader leaves its loop at the next frame boundary, stops the
         * shared penetration helper and stops both queues; exceptions are only printed.
         */
        public void close(){
            Log.i(TAG,"关闭UDT Socket!!!!!!!");
            canRun=false;
            try {
                if (udt_NatPenetrate!=null) {
                    udt_NatPenetrate.stop_udp();
                }
                if (vedioQueue != null) {
                    vedioQueue.stop();
                }
                if (audioQueue != null) {
                    audioQueue.stop();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs on a new thread so the caller does not block. The umac and sid are packed by
     * UDPParser.packag and sent to strArea_ip and _port through the penetration helper created by
     * UDT_Socket. In TCP mode that helper is null, and the resulting exception is only printed.
     */
    public void startNetPenetrate(final String strUmac, final String strArea_ip,final int _port){
        new Thread(){
            public void run() {
                Log.i(TAG,"设备端收到打洞模块返回的IP以及端口号，开始尝试打洞！！！");
                Log.i(TAG,"当前线程数="+Thread.activeCount());
                try {
                    Map<String,String> map=new HashMap<String,String>();
                    map.put("umac", strUmac);
                    map.put("sid", videoWallBean.getSid());
                    MyUDTPacket packet=new MyUDTPacket(UDPParser.packag(map,67),strArea_ip,_port);
                    // The key passed with the packet is the trimmed umac with "C" appended; for
                    // example, " a1b2 " becomes "a1b2C".
                    udt_NatPenetrate.sendPacket(strUmac.trim()+"C", packet,true);
                } catch (Exception e) {
                    // A null strUmac, a missing helper or a packing failure ends only this thread;
                    // nothing is reported to the handler.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
