/*
 * Plays a sound-wave signal so that a camera can be set up for Wi-Fi, with a round progress bar
 * and an animation showing each play. Fixed signal parameters go into AudioRegCommon's static
 * fields before anything plays. A Handler on the main thread drives everything: a delayed start
 * message plays the signal, OutAudio sends a progress message with the duration, a Timer ticks the
 * bar up, and a stop message resets the state and plays again a limited number of times. The
 * isPlay flag stops playback from overlapping, and the timer and progress fields are shared with
 * the timer thread under the activity's monitor.
 */
package com.camera.activity.camera;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.voice.OutAudio;
import com.camera.widgets.AnimationFrameLayout;
import com.camera.widgets.RoundProgressBar;
import com.solrinor.voice.AudioRegCommon;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 声波配网
 */
public class SoundWaveActivity extends BaseActivity {

    private ImageView imagV_play;
    /**
     * True from startPlayVoice until the stop message, so taps and delayed start messages do
     * nothing while a signal is playing.
     */
    private boolean isPlay = false;
    private Thread playVoiceThread = null;
    private OutAudio outAudio;
    /**
     * Counts the automatic replays; with the check playCount <= 3 the signal plays at most five
     * times without a tap (the first play plus replays at counts 0, 1, 2 and 3).
     */
    private int playCount = 0;

    /**
     * Read and written by the timer thread and reset by the handler, always while holding the
     * activity's monitor.
     */
    private int progress = 0;
    private Timer timer;
    private int delayed = 0;

    private AnimationFrameLayout afl;

    private RoundProgressBar mRoundProgressBar;
    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sound_wave;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.on) + getString(R.string.camera_wifi_mode));

        // These statics set the signal for the whole process, so they must be written before
        // startPlayVoice builds an OutAudio.
        AudioRegCommon.SAMPLE_FREQ = 22050;
        AudioRegCommon.FREQ_BEGIN = 6400;
        AudioRegCommon.FREQ_END = 6600;
        AudioRegCommon.FREQ_GAP = 7000;
        AudioRegCommon.mDuration = 100;
        AudioRegCommon.space = 200;
        AudioRegCommon.FLY_Y_BITS = 32767;

        initViews();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    private void initViews() {
        imagV_play = (ImageView) findViewById(R.id.imagV_play);
        mRoundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        mRoundProgressBar.setProgress(0);
        afl = (AnimationFrameLayout) findViewById(R.id.search_animation_wf_main);

        imagV_play.setOnClickListener(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取最大值

        // The first play starts on its own 600 ms after the views are set up.
        handler.sendEmptyMessageDelayed(R.id.PLAYVOICE_START, 600);
    }

    @Override
    public void onClick(View v) {
        if (v == imagV_play) {
            startPlayVoice();
        }
    }

    /**
     * Created on the main thread, so every case runs there and may touch the views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.PLAYVOICE_START:
                    startPlayVoice();
                    break;
                case R.id.PLAYVOICE_PROGRESS:
                    // arg2 carries the playback length in milliseconds; a value of zero or less
                    // starts no timer, so the bar does not move.
                    int millisecond = msg.arg2;
                    if (millisecond > 0) {
                        Log.i("Vine", "Vine-millisecond-" + millisecond);
                        // Advance the progress bar in 100 steps over the playback duration
                        delayed = millisecond / 100;
                        final Timer t = new Timer();
                        // Storing the new timer lets each task check that it is still the current
                        // one.
                        timer = t;
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                              synchronized (SoundWaveActivity.this) {
                                // A task whose timer has been replaced or cleared stops sending
                                // messages, even if it runs once more after being cancelled.
                                if (timer != t) {
                                    return;
                                }
                                // Progress climbs from 1 to 101 on successive ticks, after which
                                // every tick posts a stop message until the stop case cancels the
                                // timer.
                                if (progress <= 100) {
                                    progress++;
                                    Message message = handler.obtainMessage();
                                    message.arg1 = progress;
                                    message.what = R.id.PLAYVOICE_PROGRESS_START;
                                    handler.sendMessage(message);

                                } else {
                                    handler.sendEmptyMessage(R.id.PLAYVOICE_PROGRESS_STOP);
                                }
                              }
                            }
                        }, 0, delayed);
                    }
                    break;
                case R.id.PLAYVOICE_PROGRESS_START:
                    int arg1 = msg.arg1;
                    mRoundProgressBar.setProgress(arg1);
                    break;
                case R.id.PLAYVOICE_PROGRESS_STOP:
                    isPlay = false;
                    // Same lock as the timer task, so a tick cannot slip between cancelling the
                    // timer and zeroing progress.
                    synchronized (SoundWaveActivity.this) {
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }
                        progress = 0;
                    }
                    afl.stopAnimation();
                    mRoundProgressBar.setProgress(0);
                    if (playCount <= 3) {
                        playCount++;
                        // Replays are spaced 500 ms apart, and isPlay is already false so
                        // startPlayVoice will accept the message.
                        handler.sendEmptyMessageDelayed(R.id.PLAYVOICE_START, 500);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    /**
     * 开始播放音频
     */
    private void startPlayVoice() {
        if (!isPlay) {
            isPlay = true;
            // A pending delayed start is dropped so a tap and the automatic start cannot both
            // queue a play.
            handler.removeMessages(R.id.PLAYVOICE_START);
            String s = getUserinfo();
            // OutAudio gets the handler so it can post the progress messages handled above; it
            // runs on its own thread to keep audio work off the main thread.
            outAudio = new OutAudio(s, handler);
            playVoiceThread = new Thread(outAudio);
            playVoiceThread.start();

            try {
                // A failure to start the animation is only logged, so playback continues.
                afl.startAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending starts and cancelling the timer keeps new plays and progress updates
        // from being scheduled after the screen closes.
        handler.removeMessages(R.id.PLAYVOICE_START);
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        // Puts the music stream back to the volume read in initViews.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        if (playVoiceThread != null) {
            playVoiceThread.interrupt();
        }
        if (outAudio != null) {
            outAudio.stopPlay();
        }
        super.onDestroy();
    }


    private String getUserinfo() {
        String s = "";

        // The payload is a fixed one-byte array turned into a String with the platform's default
        // charset.
        byte[] userinfo = new byte[]{0x02};
        s = new String(userinfo);

        return s;
    }
}
