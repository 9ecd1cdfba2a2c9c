/*
 * Turns either a text string or an SSID and password into a run of sine tones and plays them
 * through Android AudioTrack on its own high-priority thread. run() picks the path. With only
 * text, each character becomes two 4-bit tone atoms, framed by begin and end tones and a
 * CRC32-derived check character. With an SSID, playVoice asks VoiseStruct for three frequency
 * lists, renders each into its own sample list and track, and writes the tracks chosen by
 * soundWaveType, number times. Both paths post PLAYVOICE_PROGRESS with the expected length in
 * milliseconds before writing, then sleep and call stopPlay to release the tracks.
 */
package com.camera.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrinor.voice.AudioRegCommon;
import com.solrinor.voice.VCodeTable;
import com.solrinor.voice.VoiseStruct;
import com.x10_linked.cam.R;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class OutAudio extends Thread {

    /**
     * Each track is paired with one sample list; v3s is rendered with VoiseStruct index 0, goke1
     * with index 1 and goke2 with index 2 for sample rate, amplitude and atom duration.
     */
    private AudioTrack trackplayer_v3s;
    private AudioTrack trackplayer_goke1;
    private List<Short> myList_v3s = new ArrayList<Short>();
    private List<Short> myList_goke1 = new ArrayList<Short>();
    private AudioTrack trackplayer_goke2;
    private List<Short> myList_goke2 = new ArrayList<Short>();

    /**
     * Read only when ssid is null, which is the text path in run().
     */
    private String strInput;
    private Handler handler;
    private VCodeTable vCodeTable;
    private VoiseStruct voiseStruct;
    private String ssid = null,pass;
    /**
     * code and isOpen are passed unchanged to VoiseStruct; soundWaveType picks which tracks
     * playVoice writes and defaults to 0, the v3s track alone.
     */
    private int code,isOpen,soundWaveType = 0;
    /**
     * Repeat count for playVoice: it multiplies the reported duration and bounds the write loop,
     * so 0 reports 0 ms and writes nothing.
     */
    private int number = 1;
    private boolean isZ = false;

    public boolean isZ() {
        return isZ;
    }

    public void setZ(boolean z) {
        isZ = z;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Leaves ssid null, which sends run() down the text path.
     */
    public OutAudio(String strInput, Handler handler_) {
        this.strInput = strInput;
        handler = handler_;
        vCodeTable = new VCodeTable();
        voiseStruct = new VoiseStruct();
        setPriority(MAX_PRIORITY);

    }

    /**
     * soundWaveType stays 0 here, so only the index-0 track is written.
     */
    public OutAudio(String ssid,String password,int isOpen,int code,Handler handler_) {
            handler = handler_;
            this.ssid = ssid;
            this.pass = password;
            this.isOpen = isOpen;
            this.code = code;
        voiseStruct = new VoiseStruct();
        vCodeTable = new VCodeTable();
        setPriority(MAX_PRIORITY);
    }

    public OutAudio(String ssid,String password,int isOpen,int code,Handler handler_,int soundWaveType) {
        handler = handler_;
        this.ssid = ssid;
        this.pass = password;
        this.isOpen = isOpen;
        this.code = code;
        this.soundWaveType = soundWaveType;
        voiseStruct = new VoiseStruct();
        vCodeTable = new VCodeTable();
        setPriority(MAX_PRIORITY);
    }

    /**
     * Kept across play1Char calls so the gap check also spans character boundaries; -1 means the
     * first nibble has no earlier tone to match.
     */
    private int lastPlayRate = -1;
    /**
     * Sends the low nibble first, then the high nibble, of the char's low byte; bits above 0xff
     * are dropped. For 'A' (0x41), lo4 is 1 and hi4 is 4. Samples are appended to myList_v3s.
     */
    private void play1Char(AudioTrack track, char priChar) {
        // fetch 4-bit num
        short hi4, lo4;
        lo4 = (short) (priChar&0xf);
        hi4 = (short) (priChar&0xf0);
        hi4 >>= 4;

        // send char divide into 2 parts
        for (int i=0; i<2; ++i) {
            short now4;
            int nowFreq;

            if (i==0) {
                now4 = lo4;
                nowFreq = vCodeTable.getFreqFromNum(now4);
            } else if (i==1) {
                now4 = hi4;
                nowFreq = vCodeTable.getFreqFromNum(now4);
            }
            else { // for safe~
                now4 = 0;
                nowFreq = 0;
            }

            // make output continual, insert gap with appropriate length
            if (lastPlayRate == nowFreq) {
                play1Atom(AudioRegCommon.FREQ_GAP, AudioRegCommon.SAMPLE_FREQ, AudioRegCommon.FLY_Y_BITS, AudioRegCommon.mDuration, myList_v3s);
            }
            lastPlayRate = nowFreq;

            // send
            play1Atom(nowFreq, AudioRegCommon.SAMPLE_FREQ, AudioRegCommon.FLY_Y_BITS, AudioRegCommon.mDuration, myList_v3s);
        }
    }

    // 正余弦生成音频数据
    private void play1Atom(int freq, int sampleFreq, int amplitude,int interval, List<Short> myList) {
        int length = interval * sampleFreq / 1000;
        double freqRate = (double)freq/sampleFreq*2*Math.PI;
        double nowLen = 0.0f;
        short temp;

        for (int i=0; i<length; ++i,nowLen+=freqRate) {
            temp = (short) (Math.sin(nowLen)*amplitude);
            myList.add(temp);
        }

    }

    // 启动播放
public void run() {
    // Text mode needs ssid null and strInput set; any other state goes to playVoice, which
    // dereferences ssid and pass.
    if(ssid == null && strInput != null){
        // get min buffer size
        int minBufferSize = AudioTrack.getMinBufferSize(AudioRegCommon.SAMPLE_FREQ, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // Streaming track with the minimum buffer; in this mode write() returns once its data has
        // been queued.
        trackplayer_v3s = new AudioTrack(AudioManager.STREAM_MUSIC, AudioRegCommon.SAMPLE_FREQ,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        trackplayer_v3s.play();

        // send
        // start
        play1Atom(AudioRegCommon.FREQ_BEGIN, AudioRegCommon.SAMPLE_FREQ, AudioRegCommon.FLY_Y_BITS, AudioRegCommon.mDuration, myList_v3s);
        play1Atom(AudioRegCommon.FREQ_BEGIN, AudioRegCommon.SAMPLE_FREQ, AudioRegCommon.FLY_Y_BITS, AudioRegCommon.mDuration, myList_v3s);

        // contents
        for (int i=0; i<strInput.length(); ++i) {
            char toSend = strInput.charAt(i);
            play1Char(trackplayer_v3s, toSend);
        }

        // verify
        char checkSum = getCrcVal(strInput);

        // The check character goes through the same nibble path, so only its low byte is sent.
        play1Char(trackplayer_v3s, checkSum);
        Log.w("OutAudio",  String.format("play crc = %d", (byte)checkSum));

        // end
        play1Atom(AudioRegCommon.FREQ_END, AudioRegCommon.SAMPLE_FREQ, AudioRegCommon.FLY_Y_BITS, AudioRegCommon.mDuration, myList_v3s);
        play1Atom(AudioRegCommon.FREQ_END, AudioRegCommon.SAMPLE_FREQ, AudioRegCommon.FLY_Y_BITS, AudioRegCommon.mDuration, myList_v3s);

        // write data
        int length = myList_v3s.size();
        short[] nowPlay = new short[length];
        for (int j=0; j < myList_v3s.size(); j++){
            nowPlay[j] = myList_v3s.get(j);
        }
        Log.e("OutAudio","myList size=="+myList_v3s.size());

        Message msg = handler.obtainMessage();
        // arg2 carries the duration in ms, samples*1000/SAMPLE_FREQ; 88200 samples at 44100 Hz
        // gives 2000. It is posted before the write so the handler can show progress while the
        // write runs.
        msg.arg2 = myList_v3s.size()*1000/AudioRegCommon.SAMPLE_FREQ;

        msg.what = R.id.PLAYVOICE_PROGRESS;
        handler.sendMessage(msg);

        try{
            trackplayer_v3s.write(nowPlay, 0, length);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // stopPlay flushes the track, and flush discards data not yet played, so this pause
            // lets the tail finish first.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopPlay();
    }else {
        playVoice();
    }
}

    /**
     * Builds all three encodings from the same SSID and password bytes and creates all three
     * tracks, whatever soundWaveType is. The tracks then differ only in which VoiseStruct builder
     * and index they use.
     */
    private void playVoice(){
        // get min buffer size
        int minBufferSize = AudioTrack.getMinBufferSize(voiseStruct.getAudioSample(0), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        trackplayer_v3s = new AudioTrack(AudioManager.STREAM_MUSIC, voiseStruct.getAudioSample(0),
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        trackplayer_v3s.play();
        // send
        byte[] ssidBytes = ssid.getBytes();
        // getBytes uses the platform default charset, so the byte counts depend on it for
        // non-ASCII names.
        byte[] passBytes = pass.getBytes();
        // Capacity for the frequency lists is (ssid bytes + pass bytes + 9) * 4 ints; an 8-byte
        // SSID and a 10-byte password give 108. The builder's return value is the number of
        // entries used, and it bounds the render loop.
        int length =  (ssidBytes.length + passBytes.length + 9)*4;

        int[] freBuffer = new int[length];
        int max =  voiseStruct.getVoiseStructV3s(ssidBytes,ssidBytes.length,passBytes,passBytes.length,(short)code,isOpen,freBuffer,length);
        for (int i=0; i< max; i++){
            play1Atom((int)freBuffer[i],voiseStruct.getAudioSample(0),voiseStruct.getAmplitude(0),voiseStruct.getFreqDuration(0),myList_v3s);
        }
        int length_v3s = myList_v3s.size();
        short[] nowPlay = new short[length_v3s];
        for (int j=0; j < myList_v3s.size(); j++){
            nowPlay[j] = myList_v3s.get(j);
        }
        Log.e("OutAudio","myList size=="+myList_v3s.size());
        // One pass in ms, times number. Integer division happens before the multiply: 22050
        // samples at 44100 Hz give 500 ms, and with number 3 that is 1500.
        int l_v3s = myList_v3s.size()*1000/voiseStruct.getAudioSample(0)* number;

        int minBufferSize_goke1 = AudioTrack.getMinBufferSize(voiseStruct.getAudioSample(1), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        trackplayer_goke1 = new AudioTrack(AudioManager.STREAM_MUSIC, voiseStruct.getAudioSample(1),
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize_goke1, AudioTrack.MODE_STREAM);
        trackplayer_goke1.play();

        int[] freBuffer_goke1 = new int[length];
        int max_goke1 =  voiseStruct.getVoiseStructGoke1(ssidBytes,ssidBytes.length,passBytes,passBytes.length,(short)code,isOpen,freBuffer_goke1,length);
        for (int i=0; i< max_goke1; i++){
            play1Atom((int)freBuffer_goke1[i],voiseStruct.getAudioSample(1),voiseStruct.getAmplitude(1),voiseStruct.getFreqDuration(1),myList_goke1);
        }
        int length_goke1 = myList_goke1.size();
        short[] nowPlay_goke1 = new short[length_goke1];
        for (int j=0; j < myList_goke1.size(); j++){
            nowPlay_goke1[j] = myList_goke1.get(j);
        }
        Log.e("OutAudio","myList size=="+myList_goke1.size());
        int l_goke1 = myList_goke1.size()*1000/voiseStruct.getAudioSample(1)*number;

        int minBufferSize_goke2 = AudioTrack.getMinBufferSize(voiseStruct.getAudioSample(2), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        trackplayer_goke2 = new AudioTrack(AudioManager.STREAM_MUSIC, voiseStruct.getAudioSample(2),
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize_goke2, AudioTrack.MODE_STREAM);
        trackplayer_goke2.play();

        int[] freBuffer_goke2 = new int[length];
        int max_goke2 =  voiseStruct.getVoiseStructGoke2(ssidBytes,ssidBytes.length,passBytes,passBytes.length,(short)code,isOpen,freBuffer_goke2,length);
        for (int i=0; i< max_goke2; i++){
            play1Atom((int)freBuffer_goke2[i],voiseStruct.getAudioSample(2),voiseStruct.getAmplitude(2),voiseStruct.getFreqDuration(2),myList_goke2);
        }
        int length_goke2 = myList_goke2.size();
        short[] nowPlay_goke2 = new short[length_goke2];
        for (int j=0; j < myList_goke2.size(); j++){
            nowPlay_goke2[j] = myList_goke2.get(j);
        }
        Log.e("OutAudio","myList size=="+myList_goke2.size());
        int l_goke2 = myList_goke2.size()*1000/voiseStruct.getAudioSample(2)*number;

        Message msg = handler.obtainMessage();
        // Mapping: 0 is v3s, 1 is goke1, 2 is goke2, 3 is v3s+goke1, 4 is v3s+goke2, 5 is
        // goke1+goke2 and 6 is all three. Other values report l_v3s+l_goke1, but the write loop
        // below has no branch for them.
        if(soundWaveType == 0){
            msg.arg2 = l_v3s;
        }else if(soundWaveType == 1){
            msg.arg2 = l_goke1;
        }else if(soundWaveType == 2){
            msg.arg2 = l_goke2;
        }else if(soundWaveType == 3){
            msg.arg2 = l_v3s+l_goke1;
        }else if(soundWaveType == 4){
            msg.arg2 = l_v3s+l_goke2;
        }else if(soundWaveType == 5){
            msg.arg2 = l_goke1+l_goke2;
        }else if(soundWaveType == 6){
            msg.arg2 = l_v3s+l_goke1+l_goke2;
        }else{
            msg.arg2 = l_v3s+l_goke1;
        }

        msg.what = R.id.PLAYVOICE_PROGRESS;
        handler.sendMessage(msg);
        try{
            // In each repetition the chosen tracks are written one after another, with the goke
            // tracks ahead of v3s in the combined modes. One exception stops all remaining writes.
            for(int i = 0; i< number; i++){
                if(soundWaveType == 0){
                    trackplayer_v3s.write(nowPlay, 0, length_v3s);
                }else if(soundWaveType == 1){
                    trackplayer_goke1.write(nowPlay_goke1, 0, length_goke1);
                }else if(soundWaveType == 2){
                    trackplayer_goke2.write(nowPlay_goke2, 0, length_goke2);
                }else if(soundWaveType == 3){
                    trackplayer_goke1.write(nowPlay_goke1, 0, length_goke1);
                    trackplayer_v3s.write(nowPlay, 0, length_v3s);
                }else if(soundWaveType == 4){
                    trackplayer_goke2.write(nowPlay_goke2, 0, length_goke2);
                    trackplayer_v3s.write(nowPlay, 0, length_v3s);
                }else if(soundWaveType == 5){
                    trackplayer_goke1.write(nowPlay_goke1, 0, length_goke1);
                    trackplayer_goke2.write(nowPlay_goke2, 0, length_goke2);
                }else if(soundWaveType == 6){
                    trackplayer_goke1.write(nowPlay_goke1, 0, length_goke1);
                    trackplayer_goke2.write(nowPlay_goke2, 0, length_goke2);
                    trackplayer_v3s.write(nowPlay, 0, length_v3s);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopPlay();
    }
    // 停止播放播放器
    public synchronized void stopPlay() {
        // The goke tracks are released here even when v3s is already gone. Nulling each field makes
        // a second call a no-op.
        if (trackplayer_v3s == null) {
            stopPlay_goke1();
            stopPlay_goke2();
            return;
        }
        trackplayer_v3s.flush();
        try{
            Thread.sleep(100);
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        trackplayer_v3s.stop();
        trackplayer_v3s.release();
        trackplayer_v3s = null;
        stopPlay_goke1();
        stopPlay_goke2();
    }

    /**
     * Returns at once when goke1 is already released; the same flush, pause, stop and release
     * order applies.
     */
    public synchronized void stopPlay_goke1() {
        if (trackplayer_goke1 == null) return;
        trackplayer_goke1.flush();
        try{
            Thread.sleep(100);
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        trackplayer_goke1.stop();
        trackplayer_goke1.release();
        trackplayer_goke1 = null;
    }
    /**
     * Same pattern as stopPlay_goke1, applied to the goke2 track.
     */
    public synchronized void stopPlay_goke2() {
        if (trackplayer_goke2 == null) return;
        trackplayer_goke2.flush();
        try{
            Thread.sleep(100);
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        trackplayer_goke2.stop();
        trackplayer_goke2.release();
        trackplayer_goke2 = null;
    }

    /**
     * Each char is narrowed to its low 8 bits before the CRC32, so U+0141 is hashed as 0x41. Only
     * the low byte of the 32-bit CRC is returned.
     */
    private char getCrcVal(String availValue){
        CRC32 crc32 = new CRC32();

        int length = availValue.length();
        byte[] buffer = new byte[length];
        for(int i = 0; i < length; i++)
            buffer[i] = (byte)availValue.charAt(i);

        crc32.update(buffer);

        // low CRC byte, sign-extended when widened to char
        char retVal = (char)(byte)(crc32.getValue()&0xff);
        Log.w("Decode Audio", String.format("input = %s crc = %d", availValue, (byte)retVal));
        return retVal;
    }


}
