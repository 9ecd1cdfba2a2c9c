/*
 * Runs the decoding loop between DataQueue and PixelQueue: it waits on the data queue's lock until
 * a playable frame exists, takes it, and optionally writes it to MP4 while recording. It then
 * decodes through VideoLib, either into separate Y/U/V planes when ConfigInfo.isSupportOpengl20 is
 * set or into one pixel buffer, and pushes the frame to the pixel queue. stopDecoder clears isRun,
 * wakes both queue locks and stops both queues, and the run loop's finally calls the same uninit
 * on any exit. Each decode's duration goes into a 100-sample Statistics window.
 */
package com.solrinor.mediaVideo;

import android.os.SystemClock;
import android.util.Log;

import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.HeadParses;

import java.util.ArrayList;

/****
 * 解码线程
 */
public class DecoderThread extends Thread {
    private String TAG = "DecoderThread";
    private boolean isRun = true;
    HeadParses headParses = null;
    MediaActivity h264Android;
    PixelQueue pixelQueue;
    DataQueue dataQueue;
    VideoWallBean videoWallBean;
    private final int height;
    private final int width;
    private byte[] mPixel;
    /**
     * Output planes are allocated once in the constructor and reused for every decoded frame.
     */
    private byte[] y_out;
    private byte[] u_out;
    private byte[] v_out;
    VideoLib videolib;

    public DecoderThread(MediaActivity h264Android, VideoWallBean h264VideoWall, VideoLib videolib,
                         PixelQueue pixelQueue, DataQueue dataQueue, int width, int height) {
        this.h264Android = h264Android;
        this.height = height;
        this.width = width;
        this.pixelQueue = pixelQueue;
        this.dataQueue = dataQueue;
        this.videoWallBean = h264VideoWall;
        setPriority(MAX_PRIORITY);

        this.videolib = videolib;
        int bufferSize = (int) (width * height);
        y_out = new byte[bufferSize];
        // The compound assignment casts back to int: for 640x480, Y holds 307200 bytes and U and V
        // hold 76800 each.
        bufferSize *= 0.25f;
        u_out = new byte[bufferSize];
        v_out = new byte[bufferSize];
    }

    @Override
    public void run() {
        Log.i(TAG, "解码线程已启动！");
        Statistics statistics = new Statistics();
        try {
            // The label lets a stop signal seen inside the inner wait loop leave the outer loop
            // directly.
            main:
            while (isRun) {
                VideoFrame buffer = null;
                synchronized (dataQueue.getLock()) {
                    // The check is repeated after each wake-up, because a notify can arrive while
                    // caching is still on or the head frame is still incomplete.
                    while (!dataQueue.checkAvaliableFrame(h264Android)) {
                        if (!isRun) {
                            break main;
                        }
                        /**
                         * 父对象调用stop的时候，因为队列没有停止的标识，此处被唤醒后应该将循环先中断
                         */
                        dataQueue.getLock().wait();
                        if (!isRun) {
                            break main;
                        }
                    }
                    // Taking the frame under the same lock keeps dealData from changing the list
                    // between the check and the removal.
                    buffer = dataQueue.getVideoFrame(true);
                }
                // Null when getVideoFrame dropped out-of-order P frames.
                if (buffer == null) {
                    continue;
                }
                byte[] dataByte = buffer.getData();
                if(videoWallBean.isRecordingVideo){
                    h264Android.writeMp4Data(buffer);
                }
                long timebefore = SystemClock.elapsedRealtime();
                if (ConfigInfo.isSupportOpengl20) {
                    // Only a positive return is treated as a decoded picture; otherwise the frame
                    // is discarded.
                    int len = videolib.DecoderNalYUV(dataByte, dataByte.length, y_out, u_out, v_out);
                    Log.e(TAG, "DecoderNalYUV ="+len);
                    if (len > 0) {
                        if (y_out == null) {
                            throw new RuntimeException("底层解码报错了！！！！！！！！！");
                        }

                        try {
                            //将解码后的yuv数据包装成数据bean
                            buffer.setYdata(y_out);
                            buffer.setUdata(u_out);
                            buffer.setVdata(v_out);
                            pixelQueue.putViedoFrame(buffer, h264Android);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A fresh buffer of width*height*2 bytes is made for each frame, 614400 bytes
                    // for 640x480, because the array is handed on with the frame.
                    mPixel = new byte[width * height * 2];
                    int len = videolib.DecoderNal(dataByte, dataByte.length, mPixel);
                    if (len > 0) {
                        //将本地解码生成的数据作为数据bean的像素点值
                        buffer.setPixelData(mPixel);
                        pixelQueue.putViedoFrame(buffer, h264Android);
                    }
                }
                statistics.push((int) (SystemClock.elapsedRealtime() - timebefore));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs uninit however the loop ends, including after an exception.
            uninit();
        }
    }




    /****
     * 停止解码线程并唤醒等待中的队列
     */
    public void stopDecoder() {
        this.isRun = false;
        synchronized (dataQueue.getLock()) {
            dataQueue.getLock().notifyAll();
        }
        synchronized (pixelQueue.getLock()) {
            pixelQueue.getLock().notifyAll();
        }
        // uninit may run twice, here and in run's finally; it only sets flags and stops the
        // queues.
        uninit();
        Log.w(TAG, "DecoderThread已关闭=======================================================");
    }


    /****
     * 用于内部释放解码线程
     */
    private void uninit() {
        this.isRun = false;
        dataQueue.stop();
        pixelQueue.stop();
        Log.w(TAG, "DecoderThread的uninit方法执行=======================================================");
    }

    /****
     *用于打印数据缓存测试的二进制日志输出
     *
     * @param buffer
     */
    protected String printBuffer(byte[] buffer) {
        // The result starts with a comma: {0x0A, 0xFF} gives ",a,ff".
        String strBuffers = "";
        for (int i = 0; i < buffer.length; i++) {
            strBuffers = strBuffers + "," + Integer.toHexString(buffer[i] & 0xff);
        }
        return strBuffers;
    }
    /**
     * Keeps a rolling window of the last 100 decode times in milliseconds.
     */
    private class Statistics {
        private final int COUNT = 100;
        ArrayList<Integer> arrayList = null;
        private int times = 0;
        private int sum = 0;

        private Statistics() {
            arrayList = new ArrayList<>();
        }

        /**
         * Adding the 101st value drops and subtracts the oldest, so sum always covers the window;
         * times grows with each push only until it reaches 100.
         */
        public void push(int value) {
            arrayList.add(value);
            sum += value;
            if (arrayList.size() > COUNT) {
                sum -= arrayList.remove(0);
            } else {
                times++;
            }
        }

        /**
         * Integer average over the window, and 0 before the first push.
         */
        public int average() {
            if (times == 0) {
                return 0;
            } else {
                return sum / times;
            }
        }
    }

}
