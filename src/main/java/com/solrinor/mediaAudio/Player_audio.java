/*
 * Runs two-way audio for one video wall stream. A record thread captures microphone PCM, encodes
 * it either to AAC through ConversionLib or to 20-byte frames through speexDecoder, and sends each
 * packet over Communicat behind an 11-byte header. A play thread takes beans from the shared
 * AudioQueue, decodes them to an AudioTrack and can pass audio to the activity's video recording.
 * startInitAudioRecord and startInitAudioTrack start the threads, and the flags
 * mMediaRecorderRecording and blnInstantPlay keep them running. stop() clears both flags, then
 * wakes, interrupts and joins the threads before closing the AAC encoder opened in the
 * constructor.
 */
package com.solrinor.mediaAudio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.capture.audio.ConversionLib;
import com.solrinor.mediaAudio.aac.DecodeAAC;
import com.solrinor.mediaVideo.DrawImage;
import com.solrinor.mediaVideo.TimeStamp;
import com.solrinor.network.Communicat;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.Headers;

import java.io.IOException;

public class Player_audio {
    private String TAG =getClass().getSimpleName();
    private AudioTrack audioTrack;
    private AudioRecord audioRecord;
    private int recBufSize = 0;
    private int playBufSize = 0;
    /**
     * Number of 16-bit samples asked for per read in the non-AAC record path; each read is
     * encoded, and a result is kept only when it is exactly 20 bytes.
     */
    public int packagesize = 160;
    /**
     * Count of 20-byte encoded frames packed into one outgoing packet, so 10 * 20 = 200 payload
     * bytes by default.
     */
    public int combineAmount = 10;
    private boolean blnInstantPlay = true;

    /**
     * Holds an AudioFormat encoding constant, not a rate; it is passed to getMinBufferSize and to
     * both device constructors, so it must be set before the start methods to take effect.
     */
    private int encodingBitrate = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * The play thread waits on this queue's lock object, and stop() notifies that lock.
     */
    private AudioQueue audioQueue = null;
    private DrawImage mDrawImage;
    private VideoWallBean videoWallBean;
    private MediaActivity mediaActivity;
    private Communicat communicat;

    /**
     * One codec object serves both directions: encoder() in the record path and decoder() for each
     * 20-byte frame in the play path.
     */
    AudioDecoder speexDecoder = new AudioDecoder();
    ThreadInstantPlay threadInstantPlay;
    DecodeAAC decodeAAC = new DecodeAAC();
    /**
     * Output buffer for AAC decoding, 10240 bytes; decode returns how many of its bytes hold PCM.
     */
    byte[] pcmData = new byte[1024 * 10];
    /**
     * Opens the AAC encoder with 1 channel at the stream rate, so any PCM given to it must be mono
     * at that rate; aacBuf (1024 bytes) receives each encoded frame, and pcmBufTemp gathers 2048
     * PCM bytes per encode call.
     */
    public Player_audio(Communicat communicat, MediaActivity mediaActivity, VideoWallBean videoWallBean, DrawImage drawImage, AudioQueue audioQueue) {
        this.mDrawImage = drawImage;
        this.audioQueue = audioQueue;
        this.videoWallBean = videoWallBean;
        this.mediaActivity = mediaActivity;
        this.communicat = communicat;
        blnInstantPlay = true;
        conversion = new ConversionLib();
        long[] out_param = new long[2];
        conversion.AACEncoderOpen1(videoWallBean.audioSampleRateInHz, 1, out_param);
        aacBuf = new byte[1024];
        pcmBufTemp = new byte[1024 * 2];
    }

    public int getEncodingBitrate() {
        return encodingBitrate;
    }

    public void setEncodingBitrate(int encodingBitrate) {
        this.encodingBitrate = encodingBitrate;
    }

    /**
     * mMediaTrackTracking guards against a second track and play thread; nothing in this class
     * sets it back to false, so playback starts at most once per instance.
     */
    public void startInitAudioTrack() {
        Log.i(TAG, "Player_audio start！！！");
        if (mMediaTrackTracking) {
            Log.i(TAG, "音频已经开始播放！！！！");
            return;
        }
        mMediaTrackTracking = true;
        initAudioTrack();
    }

    /**
     * Unlike the play guard, this flag is cleared by stopInitAudioRecord and stop(), so recording
     * can be started again after either call.
     */
    public void startInitAudioRecord() {
        Log.i(TAG, "Player_audio start！！！");
        if (mMediaRecorderRecording) {
            Log.i(TAG, "音频已经开始录制！！！！");
            return;
        }
        mMediaRecorderRecording = true;
        initAudioRecord();
    }
    /**
     * Clearing the flag ends the record loop after its current read; the interrupt wakes a thread
     * parked in lock_ob.wait, and the join waits at most 2 seconds for the finally block to
     * release the recorder.
     */
    public void stopInitAudioRecord() {
        mMediaRecorderRecording = false;
        if (threadInstantRecord != null) {
            threadInstantRecord.interrupt();
            try {
                threadInstantRecord.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void initAudioTrack() {
        // The buffer is the platform minimum for this rate, channel config and encoding; in
        // MODE_STREAM, writes block until the track has room.
        playBufSize = AudioTrack.getMinBufferSize(videoWallBean.audioSampleRateInHz, videoWallBean.audioChannelConfig, encodingBitrate);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, videoWallBean.audioSampleRateInHz, videoWallBean.audioChannelConfig, encodingBitrate, playBufSize, AudioTrack.MODE_STREAM);

        threadInstantPlay = new ThreadInstantPlay();
        threadInstantPlay.start();
    }

    private void initAudioRecord() {
        // AAC mode records mono whatever the stream's channel config is, to match the 1-channel
        // encoder; the other mode uses the configured channels.
        if (videoWallBean.AUDIO_FLAG == ConfigInfo.FLAG_AUDIO_AAC) {
            recBufSize = AudioRecord.getMinBufferSize(videoWallBean.audioSampleRateInHz, AudioFormat.CHANNEL_CONFIGURATION_MONO, encodingBitrate);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, videoWallBean.audioSampleRateInHz, AudioFormat.CHANNEL_CONFIGURATION_MONO, encodingBitrate, recBufSize);
        } else {
            recBufSize = AudioRecord.getMinBufferSize(videoWallBean.audioSampleRateInHz, videoWallBean.audioChannelConfig, encodingBitrate);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, videoWallBean.audioSampleRateInHz, videoWallBean.audioChannelConfig, encodingBitrate, recBufSize);
        }
        threadInstantRecord = new ThreadInstantRecord();
        threadInstantRecord.start();
    }

    /**
     * Order matters: the flags are cleared first so both loops can exit, and the lock is notified
     * so a waiting play thread wakes. The joins run last, so AACEncoderClose1 runs only after
     * neither thread can still call AACEncoderstart.
     */
    public void stop() {
        Log.i(TAG, "Player_audio stop===============================================");
        blnInstantPlay = false;
        mMediaRecorderRecording = false;
        // Wake the play thread if it is waiting on the queue lock
        synchronized (audioQueue.getLock()) {
            audioQueue.getLock().notifyAll();
        }
        if (audioRecord != null) {
            audioRecord.stop();
        }
        if (audioTrack != null) {
            audioTrack.stop();
        }
        if (threadInstantPlay != null) {
            threadInstantPlay.interrupt();
        }
        if (threadInstantRecord != null) {
            threadInstantRecord.interrupt();
        }
        if (audioQueue != null) {
            audioQueue.stop();
        }
        if (conversion != null) {
            joinThread(threadInstantPlay);
            joinThread(threadInstantRecord);
            conversion.AACEncoderClose1();
        }
    }

    /**
     * Skips null and the calling thread itself, since a thread joining itself would wait forever;
     * an interrupt during the join is restored on the caller.
     */
    private void joinThread(Thread thread) {
        if (thread == null || thread == Thread.currentThread()) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    /**
     * Capture loop: while canSendAudio is true it reads, encodes and sends packets; while it is
     * false, the thread blocks on the activity's lock_ob and rechecks both flags after each
     * wake-up.
     */
    public class ThreadInstantRecord extends Thread {
        @Override
        public void run() {
            try {
                // If startRecording fails, the thread ends before the capture loop and clears
                // audioRecord, so the finally block below does not run for it.
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                audioRecord = null;
                this.interrupt();
                return;
            }
            try {
                short[] shortBuf = new short[packagesize];
                byte[] buf = new byte[1024 * 2];
                // Payload size of one non-AAC packet: combineAmount frames of 20 bytes.
                int length = combineAmount * 20;
                byte[] unUseBuf = new byte[length];
                int readSize = 0;
                while (mMediaRecorderRecording) {
                    if (mediaActivity.canSendAudio) {
                        //录制音频
                        if (videoWallBean.AUDIO_FLAG == ConfigInfo.FLAG_AUDIO_AAC) {
                            // The first header byte marks the payload kind, 91 here and 90 in the
                            // other path; send fills in the rest of the header.
                            buffer[0] = 91;
                            // Needs a full 2048-byte block, 1024 samples at 16-bit; a short count,
                            // which readData returns after an error, drops the block and starts
                            // the loop again.
                            readSize = readData(buf, buf.length);
                            if (readSize < buf.length) {
                                continue;
                            }
                            int aacLen = conversion.AACEncoderstart(buf, buf.length, aacBuf);
                            send(aacBuf, aacLen);
                            continue;
                        } else {
                            buffer[0] = 90;
                        }
                        // i advances only when a read yields a 20-byte frame, so a failed read or
                        // a frame of another size simply retries and every sent packet holds
                        // exactly combineAmount frames.
                        for (int i = 0; i < combineAmount && mMediaRecorderRecording; ) {
                            readSize = audioRecord.read(shortBuf, 0, packagesize);
                            if (readSize <= 0) {
                                continue;
                            }
                            // Copies only the samples actually read, at most packagesize, so the
                            // encoder never sees stale samples.
                            short[] datas = new short[readSize];
                            System.arraycopy(shortBuf, 0, datas, 0, readSize);
                            byte[] unuse = encoder(datas);
                            if (unuse == null || unuse.length != 20) {
                                continue;
                            }
                            // Frame i lands at offset i * 20; for example, the third frame (i = 2)
                            // fills bytes 40 to 59.
                            System.arraycopy(unuse, 0, unUseBuf, i * unuse.length, unuse.length);
                            i++;
                        }
                        // A partial batch left when recording stops is not sent.
                        if (mMediaRecorderRecording) {
                            send(unUseBuf, length);
                        }
                    } else {
                        synchronized (mediaActivity.lock_ob) {
                            try {
                                mediaActivity.lock_ob.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Releases the recorder on any exit from the loop, exceptions included, and clears
                // the field so a later start builds a new one.
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
            }
        }

        /**
         * 录制音频
         */
        private int readData(byte[] buf, int offset) {
            int bytesRead = 0;
            while (bytesRead < offset) {
                try {
                    int number = audioRecord.read(buf, bytesRead, offset - bytesRead);
                    if (number < 0) {
                        throw new IOException("End of stream");
                    }
                    bytesRead += number;
                } catch (Exception e) {
                    Log.e(TAG, "音频readData出错~！！");
                    e.printStackTrace();
                    break;
                }
            }
            return bytesRead;
        }

        /**
         * Builds the header in the shared buffer: byte 0 is set by the caller, the payload length
         * is written as a short at offset 1, and zeros go in at offsets 3 and 7. The payload
         * follows at offset 11, so a non-AAC packet is 11 + 200 = 211 bytes. An amount above MTU -
         * 11 = 1489 bytes makes the copy throw, which ends the record loop.
         */
        private void send(byte[] unUseBuf, int amount) {
            Headers.shortToBytes(buffer, amount, 1);
            Headers.intToBytes(buffer, 0L, 3);
            Headers.intToBytes(buffer, 0L, 7);
            System.arraycopy(unUseBuf, 0, buffer, Audio_header_length, amount);

            try {
                byte[] data = new byte[Audio_header_length + amount];
                System.arraycopy(buffer, 0, data, 0, data.length);
                // A failed send is logged and that packet is dropped; capture goes on.
                communicat.send(data);
            } catch (Exception e) {
                Log.e(TAG, "出现错误！！！！");
                e.printStackTrace();
            }
        }
    }

    /**
     * Playback loop: it waits on the queue lock until a frame is reported, skips frames while the
     * stream is not playing, then decodes and writes them.
     */
    class ThreadInstantPlay extends Thread {
        TimeStamp timeStamp = TimeStamp.getInstance();

        public ThreadInstantPlay() {
        }

        @Override
        public void run() {
            try {
                // If play() fails, the track is released and initAudioTrack builds a new track and
                // a new play thread, and this thread ends.
                audioTrack.play();
            } catch (Exception e) {
                e.printStackTrace();
                audioTrack.release();
                initAudioTrack();
                this.interrupt();
                return;
            }

            try {
                byte[] temp = new byte[20];
                short[] rawData = null;
                while (blnInstantPlay) {
                    synchronized (audioQueue.getLock()) {
                        // The check runs under the lock; if it finds no frame, the thread waits
                        // until the lock is notified, for example by stop(), and the bean fetched
                        // afterwards may still be null.
                        if (!audioQueue.checkAvaliableFrame(mediaActivity)) {
                            try {
                                audioQueue.getLock().wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Here the bean is not fetched, so the frame stays in the queue.
                    if (!videoWallBean.isPlay()) {
                        continue;
                    }
                    AudioDataBean audioDataBean = audioQueue.getDataBean();
                    if (audioDataBean == null) {
                        continue;
                    }
                    //播放音频
                    if (videoWallBean.AUDIO_FLAG == ConfigInfo.FLAG_AUDIO_AAC) {
                        byte[] aacAudioByte = audioDataBean.getData();
                        // The recording gets the AAC frame as received, before it is decoded.
                        if (videoWallBean.isRecordingVideo) {
                            mediaActivity.writeAudioData(aacAudioByte, aacAudioByte.length);
                        }
                        int sizeRaw = decodeAAC.decode(aacAudioByte, aacAudioByte.length, pcmData);
                        if (sizeRaw <= 0) {
                            continue;
                        }
                        // With VIDEO_TYPE 0, the PCM is played with no sync against video.
                        if (ConfigInfo.VIDEO_TYPE == 0) {
                            audioTrack.write(pcmData, 0, sizeRaw);
                            audioTrack.flush();
                            continue;
                        }
                        audioTrack.write(pcmData, 0, sizeRaw);
                        audioTrack.flush();
                        audioTime = audioDataBean.getTimeStamp();

                        Log.i(TAG, "audioTime==" + audioTime + ",videoTime=" + mDrawImage.videoTime);
                        // Example: audioTime 2000 and videoTime 1300 give a waitTime of 700, so
                        // the thread sleeps 700 ms; a waitTime of 1200 is capped at an 800 ms
                        // sleep.
                        long waitTime = audioTime - mDrawImage.videoTime;
                        long dropTime = (mDrawImage.videoTime - audioTime);
                        // Audio is ahead of video: pause for a while
                        if (waitTime > 500) {
                            Log.e(TAG, "wait audioTime=" + audioTime + ",videoTime=" + mDrawImage.videoTime);
                            if (waitTime > 800) {
                                SystemClock.sleep(800);
                            } else {
                                SystemClock.sleep(waitTime);
                            }
                        }
                        //=====丢失音频
                        if (dropTime > 640) {
                            try {
                                Log.e(TAG, "remove audioTime=" + audioTime + ",videoTime=" + mDrawImage.videoTime+"==============================");
                                for (int i = 0; i < 5; i++) {
                                    Log.e(TAG, "i="+i);
                                    AudioDataBean temp1 = audioQueue.getDataBean();
                                    if (temp1 != null) {
                                        long tempTS = temp1.getTimeStamp();
                                        Log.e(TAG, "tempTS!");
                                        //=====音频迅速跟上
                                        if (mDrawImage.videoTime - tempTS < 300) {
                                            Log.e(TAG, "DrawImage.videoTime-tempTS<300");
                                            break;
                                        }
                                    } else {
                                        Log.e(TAG, "temp==null!");
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The payload is a run of 20-byte frames decoded in order, and trailing
                        // bytes short of a frame are ignored; 200 bytes give 10 frames at offsets
                        // 0, 20, up to 180.
                        byte[] audioByte = audioDataBean.getData();
                        int length = audioByte.length / 20;
                        int num = length;
                        while (num > 0) {
                            System.arraycopy(audioByte, (length - num) * 20, temp, 0, temp.length);
                            //解码音频
                            rawData = speexDecoder.decoder(temp);
                            for (int i = 0; i < rawData.length; i++) {
                                // Each sample is also packed into pcmBufTemp; once 2048 bytes
                                // (1024 samples) accumulate they are AAC-encoded, and the result
                                // is written out only while video is being recorded. pos carries
                                // over between frames and packets.
                                byte[] bytes = shortToByteArray(rawData[i]);

                                System.arraycopy(bytes, 0, pcmBufTemp, pos, bytes.length);
                                pos += bytes.length;
                                if (pos == (1024 * 2)) {
                                    pos = 0;
                                    //转换
                                    int aacLen = conversion.AACEncoderstart(pcmBufTemp, pcmBufTemp.length, aacBuf);
                                    if (videoWallBean.isRecordingVideo) {
                                        mediaActivity.writeAudioData(aacBuf, aacLen);
                                    }
                                }
                            }
                            if (rawData != null) {
                                // The track gets the decoded shorts directly; the byte copy above
                                // only feeds the AAC re-encode.
                                audioTrack.write(rawData, 0, rawData.length);
                            }
                            num--;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Stops and releases the track on any exit from the loop and clears the field.
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    private byte[] encoder(short[] lin) {
        return speexDecoder.encoder(lin);
    }

    /**
     * Low byte first: 0x1234 gives {0x34, 0x12}, and -1 gives {0xFF, 0xFF}.
     */
    private byte[] shortToByteArray(short n) {
        byte[] b = new byte[2];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        return b;
    }

    // Outgoing packet buffer: 11-byte header followed by the audio payload
    public final int MTU = 1500;
    public final int Audio_header_length = 11;
    /**
     * Used only by the record thread's send, and reused for every packet; only the first 11 +
     * payload bytes are copied out.
     */
    private byte[] buffer = new byte[MTU];
    boolean mMediaTrackTracking = false;
    /**
     * Loop flag of the record thread, set by startInitAudioRecord and cleared by stop() and
     * stopInitAudioRecord.
     */
    private boolean mMediaRecorderRecording = false;
    ThreadInstantRecord threadInstantRecord = null;
    /**
     * Write position in pcmBufTemp for the play thread's re-encode; it moves in steps of 2, from 0
     * to 2046, and wraps to 0 at 2048.
     */
    private int pos = 0;
    private byte[] pcmBufTemp;
    private ConversionLib conversion;
    private byte[] aacBuf;

    /**
     * Timestamp of the last AAC bean played while syncing, compared with DrawImage.videoTime.
     */
    private long audioTime = 0;
}
