/*
 * Runs a thread that replays recorded fMP4 files taken from a CloudQueue, each video path paired
 * with an audio path under "/Audio/". An "init" file is parsed for SPS/PPS/VPS, frame size and
 * codec, which are sent as a Bundle to the control socket's handler. Media files are then read
 * frame by frame through ParseFmp4 and handed to PackAV. Frames are paced by sleeping until their
 * timestamp matches the wall-clock time since the last init. The queue's lock is shared with
 * CloudQueue for pause and wait-for-file signalling, and timestamps carry on from one file to the
 * next through startPts.
 */
package com.solrinor.mediaVideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.http.PackAV;
import com.solrinor.mediaAudio.AudioQueue;
import com.solrinor.parseFmp4.AVInitInfo;
import com.solrinor.parseFmp4.ParseFmp4;
import com.solrinor.parseTs.AVPktInfo;

import java.io.File;

public class CloudDecoder extends Thread {

	private final String TAG = "CloudDecoder";
	private DataQueue dataQueue = null;
	private AudioQueue audioQueue = null;
	private boolean isRunning = false;
	private int lastAudioPts = 0;
	private int lastVideoPts = 0;
	private long cuurTimeMs = 0;
	private int width = 1920, height = 1080;
	private boolean isH264 = true;
	byte[] sps = new byte[512], pps = new byte[512] ,vps = new byte[512];
	int spsLen = 0, ppsLen = 0 ,vpsLen=0;
	boolean isGetVideoInfo = false;

	private Handler handler;// 播放消息
	private MediaActivity controlActivity;
	private CloudQueue cloudQueue;
	private boolean isInit = false;
	private ParseFmp4 parseFmp4 = null;
	private VideoWallBean videoWallBean;
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean getIsH264() {
		return isH264;
	}

	public byte[] getSps() {
		return sps;
	}

	public int getSpsLen() {
		return spsLen;
	}

	public byte[] getPps() {
		return pps;
	}

	public int getPpsLen() {
		return ppsLen;
	}
	
	public byte[] getVps() {
		return vps;
	}

	public int getVpsLen() {
		return vpsLen;
	}

	public boolean isGetVideoInfo() {
		return isGetVideoInfo;
	}

	public CloudDecoder(MediaActivity controlActivity, DataQueue dataQueue,
			AudioQueue audioQueue, CloudQueue cloudQueue, Handler handler,VideoWallBean videoWallBean) {
		this.dataQueue = dataQueue;
		this.audioQueue = audioQueue;
		this.controlActivity = controlActivity;
		this.cloudQueue = cloudQueue;
		this.handler = handler;
		this.videoWallBean = videoWallBean;
	}

	/**
	 * Scans from offset 10, shifting each byte into val to spot a 3- or 4-byte start code ending
	 * at i. The first match fills sps from offset 10; for a match at i=30, spsLen = 30-10-3 = 17,
	 * copying data[10..26]. The second match fills pps from after the first code and returns at
	 * once, so later parameter sets are never read.
	 */
	void getPPS_SPS(byte[] data, int len) {
		int i = 0, lastPos = 0;
		boolean firstFound = false;
		int val = 0;
		lastPos = 10;
		i = 10;
		while (i < len) {
			val <<= 8;
			val |= data[i];
			if (val == 1 || (val & 0x00FFFFFF) == 1) {
				if (firstFound) {
					if (val == 1) {
						ppsLen = i - lastPos - 4;
					} else if ((val & 0x00FFFFFF) == 1) {
						ppsLen = i - lastPos - 3;
					}

					System.arraycopy(data, lastPos + 1, pps, 0, ppsLen);
					System.out.println("found pps!ppsLen=" + ppsLen);
					return;
				} else {
					firstFound = true;// 第一次找到
					spsLen = i - 10 - 3;
					System.arraycopy(data, 10, sps, 0, spsLen);
					System.out.println("found sps!spsLen=" + spsLen);
					lastPos = i;
				}

			}
			i++;
		}
	}

	@Override
	public void run() {
		super.run();
		isRunning = true;
		AVInitInfo avInitInfo = new AVInitInfo();
		byte[] avFrame = new byte[1024 * 300];
		PackAV packAV = new PackAV(dataQueue, controlActivity);
		long startTime = 0;
		int audioPts = 0;
		int videoPts = 0;
		int startPts = 0;
	

		while (isRunning) {

			// A single wait, not in a loop, so any notify on the lock (play, checkHaveFile, stop)
			// lets the loop go on.
			synchronized (cloudQueue.getLock()) {
				if (cloudQueue.isPause()) {
					try {
						cloudQueue.getLock().wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// A new parser is created only when none is active, that is at start, after an init
			// file, or after a file ends.
			if (parseFmp4 == null) {
				synchronized (cloudQueue.getLock()) {
					if (!cloudQueue.checkHaveFile()) {
						try {
							cloudQueue.getLock().wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				synchronized (cloudQueue.getLock()) {
					parseFmp4 = new ParseFmp4();
					String VideoPathString = cloudQueue.getPath();
					final String AudioPathString;
					if (VideoPathString.contains("/Video/")) {
						AudioPathString = VideoPathString.replace("/Video/",
								"/Audio/");
					} else {
						AudioPathString = "";
					}

					 Log.e("CloudCgy", "V:"+VideoPathString);
					 Log.e("CloudCgy", "A:"+AudioPathString);
					File videoFile = new File(VideoPathString);
					File audioFile = new File(AudioPathString);
					// If either file of the pair is missing, run returns and the thread ends for
					// good rather than skipping to the next path.
					if ((!videoFile.exists()) || (!audioFile.exists())) {
						Log.e("CloudCgy", "audio or video is not exist!!!======");
						return;
					}
					// On success the init data is stored, sent as message 3, both timestamps and
					// the clock are reset, and the parser is dropped so the next pass takes the
					// next queued path. On failure control falls through and the init file is
					// parsed as media.
					if(VideoPathString.contains("init")){
						int ret = parseFmp4.startInitParse(avInitInfo,VideoPathString, AudioPathString, sps, sps.length,  pps, pps.length,  vps, vps.length);
					
						if(ret == 0){
							spsLen = avInitInfo.spsLen;
							ppsLen = avInitInfo.ppsLen;
							vpsLen = avInitInfo.vpsLen;
							isH264 = (1 == avInitInfo.isH264);
							width  = avInitInfo.videoWidth;
							height = avInitInfo.videoHeight;
							
							Log.e("CloudCgy", "continue");
							Log.i("CloudCgy", "wigth->"+width+",height->"+height+",isH264="+isH264);			
						
							// 告诉pad初始化信息
							Message message = videoWallBean.getControlUDPSocket().getHandler().obtainMessage();

							Bundle bundle = new Bundle();
							bundle.putString("pps", new String(Base64.encode(pps, 0, ppsLen, Base64.NO_WRAP)));
							bundle.putString("sps",  new String(Base64.encode(sps, 0, spsLen, Base64.NO_WRAP)));
							bundle.putString("vps",  new String(Base64.encode(vps, 0, vpsLen, Base64.NO_WRAP)));
							bundle.putString("playback-initTime","");
							bundle.putInt("width", width);
							bundle.putInt("height", height);
							bundle.putInt("timeGap", 60);
							bundle.putString("audioType", "aac");
							bundle.putInt("audioSample", 16000);
							bundle.putInt("audioChannel", 1);
							bundle.putBoolean("video-playback", true);
							bundle.putInt("playbackGap", 60);
							bundle.putString("protocol", "v4.0");
							bundle.putString("videoType",(avInitInfo.isH264 ==1) ? "h264":"h265");
							message.setData(bundle);
							message.what = 3;
							videoWallBean.getControlUDPSocket().getHandler()
									.sendMessage(message);

							videoPts =0;
							audioPts = 0;
							
							startTime = System.currentTimeMillis();
							
					     parseFmp4 = null;
						 continue;
						}else
						   Log.e("CloudCgy", "startInitParse is failed！");
					}
					// The codec flag comes from the last successful init parse.
					parseFmp4.startParse(VideoPathString, AudioPathString,avInitInfo.isH264 );
					lastVideoPts = 0;
					lastAudioPts = 0;
					isGetVideoInfo = false;
				}
			}
			AVPktInfo avPktInfo = new AVPktInfo();
			parseFmp4.getAVFrame(avPktInfo, avFrame, avFrame.length);
			if (avPktInfo.isSuc != 0 && avPktInfo.dataLen > 0) {
				int len = avPktInfo.dataLen;
				if (avPktInfo.isVideo == 1) {
				     // Only timestamps in the range 1 to 19999 are accepted; any other value
				     // repeats the previous videoPts.
				     if (avPktInfo.framePts > 0 && avPktInfo.framePts < 20000) {
						videoPts = startPts + avPktInfo.framePts;
					}
					// On the first video frame of a file lastVideoPts is set 50 below, so the
					// first delta is 50 and the frame rate reported is round(1000/50) = 20.
					if (lastVideoPts == 0) {
						lastVideoPts = videoPts - 50;
					}
					long ptsDelta = videoPts - lastVideoPts;

					Message ptsMessage = handler.obtainMessage();
					ptsMessage.what = 112;
					ptsMessage.obj = (long) videoPts;
					handler.sendMessage(ptsMessage);
					// A zero delta makes this Math.round(Infinity), but the rate is stored only
					// when the delta is positive.
					int frame = Math.round(1000.0f / ptsDelta);
				
					if (ptsDelta > 0) {
						videoWallBean.setFrame(frame);
					}
					packAV.packVideo(avFrame, len, (1 == avPktInfo.isIFrame), videoPts);
					try {
						// The delay is the frame's timestamp minus the milliseconds elapsed since
						// startTime; with pts 5000 after 4800 ms it sleeps 200 ms. Late frames, or
						// frames 2 s or more ahead, go out with no wait.
						long timeInterval = videoPts
								- (System.currentTimeMillis() - startTime);
						lastVideoPts = videoPts;
						if (timeInterval > 0 && timeInterval < 2000) {
							Thread.sleep(timeInterval);
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					// Set on the first I-frame after startParse.
					if ((1 == avPktInfo.isIFrame) && (!isGetVideoInfo)) {
						isGetVideoInfo = true;
						Log.w("CloudCgy", "IAmIFrame");
					}

				} else {
		            if (avPktInfo.framePts > 0 && avPktInfo.framePts < 20000) {
						audioPts = startPts + avPktInfo.framePts;
					}
					if (lastAudioPts == 0) {
						// Same seeding as for video, with a 64 offset.
						lastAudioPts = audioPts - 64;
					}
					// avFrame is reused by the next getAVFrame call, so the audio bytes are copied
					// into an array of exact size first.
					byte[] rrr = new byte[len];
					System.arraycopy(avFrame, 0, rrr, 0, len);
					packAV.packAudio(audioQueue, rrr, len, 64);
					try {
						long timeInterval = audioPts
								- (System.currentTimeMillis() - startTime);
						lastAudioPts = audioPts;
						if (timeInterval > 0 && timeInterval < 2000) {
							Thread.sleep(timeInterval);
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			} else {
				// 当前文件读完，下一个文件的时间戳接着已播放的最大时间戳
				if(videoPts>audioPts)
                    startPts = videoPts;
				else
					startPts = audioPts;
				parseFmp4.stopParse();
				parseFmp4 = null;
				synchronized (cloudQueue.getLock()) {

					// Message 115 is sent only when no path is left in the queue.
					if (cloudQueue.isEnd()) {
						handler.sendEmptyMessage(115);
					}
				}
			}
		}
	}

	/**
	 * Clears the loop flag, which is checked only at the top of each pass; it does not notify the
	 * queue's lock, so a thread waiting there is not woken by this call.
	 */
	public void stopParse() {
		Log.i("yun","Cloud Decoder stop()");
		isRunning = false;
		if (parseFmp4 != null) {
			parseFmp4.stopParse();

		}
	}
}
