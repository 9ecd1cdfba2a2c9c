/*
 * Shows a guide image that, when tapped, is swapped for a VideoView playing a video bundled in the
 * app's raw resources, with a MediaController for user control. Three shared listeners drive
 * playback: the prepared listener either starts the video or, when onPause saved a position, seeks
 * there and leaves it paused. Completion and error both stop playback, and completion also brings
 * the guide image back. The portrait and landscape helpers resize the VideoView and record the
 * chosen mode in screenState.
 */
package com.camera.activity.mine;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.camera.activity.R;
import com.camera.base.BaseActivity;

public class VideoActivity extends BaseActivity {
    private int PORT_SCREEN = 0;
    private int LAND_SCREEN = 1;

    /**
     * Written only by the two convert methods; it starts in portrait, matching PORT_SCREEN (0).
     */
    private int screenState = PORT_SCREEN;

    ImageView guide_img;
    VideoView mVideoView;
    private MediaController mediaController;
    /**
     * Playback position in milliseconds saved in onPause; zero means no saved position, so a pause
     * at exactly 0 ms is treated the same as none.
     */
    private int mSeekPosition = 0;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViewsAndEvents() {
        guide_img = (ImageView) findViewById(R.id.guide_img);
        mVideoView = (VideoView) findViewById(R.id.mVideoView);

        guide_img.setVisibility(View.VISIBLE);
        guide_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_img.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                try {
                    @SuppressLint("ResourceType")
                    Uri webAddressURI = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/" + R.raw.alarm_guide_video);
                    // Setting the URI on the now visible view starts preparation, after which
                    // mOnPreparedListener decides whether to play or to hold a saved position.
                    mVideoView.setVideoURI(webAddressURI);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setupVideo();
        mediaController = new MediaController(mContext);
        // The controller is attached here because stopPlaybackVideo later calls show() on it, so
        // it must exist before any completion or error callback.
        mVideoView.setMediaController(mediaController);
        setupVideo();
    }

    /**
     * Leaves fullscreen, asks for portrait, and lets the video keep full width with its height
     * wrapping its content.
     */
    private void convertToPortScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mVideoView.setLayoutParams(layoutParams);
        screenState = PORT_SCREEN;
    }

    /**
     * Enters fullscreen landscape and sizes the VideoView to the display's real size, with its
     * margins cleared so it covers the whole screen.
     */
    private void convertToLandScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize gives the physical size including system decoration areas, x as width and y
        // as height, for example 2340 by 1080, and these become the layout width and height.
        display.getRealSize(point);
        int screenHeight = point.y;
        int screenWidth = point.x;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        layoutParams.height = screenHeight;
        layoutParams.width = screenWidth;
        layoutParams.setMargins(0, 0, 0, 0);
        mVideoView.setLayoutParams(layoutParams);
        screenState = LAND_SCREEN;
    }

    /**
     * Runs each time the player finishes preparing. For example, if onPause saved 12000, the
     * player seeks to 12000 ms, starts and at once pauses, so that frame shows paused instead of
     * playing on; with 0 saved it simply starts.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (!mp.isPlaying()) {
                if (mSeekPosition != 0) {
                    mp.seekTo(mSeekPosition);
                    int currentPosition = mp.getCurrentPosition();
                    mp.start();
                    mp.pause();
                    return;
                }
                mp.start();
            } else {
                // When the player is already playing, the seek waits until the first video frame
                // is rendered; returning true reports that info event as handled.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (mSeekPosition != 0) {
                                mp.seekTo(mSeekPosition);
                                mp.start();
                                mp.pause();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    };

    /**
     * Binds the three shared listeners to the VideoView, replacing any listeners that were set
     * before.
     */
    private void setupVideo() {
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

    }
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Returns to the first screen: playback stops, the controller is shown, the guide
            // image comes back and the video stays hidden until the next tap.
            stopPlaybackVideo();
            guide_img.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
        }
    };
    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            stopPlaybackVideo();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own; unlike completion, the guide image is not restored here.
            return true;
        }
    };

    private void stopPlaybackVideo() {
        // Exceptions from stopping playback or showing the controller are printed and swallowed,
        // so the listener callbacks never throw.
        try {
            mVideoView.stopPlayback();
            mediaController.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is captured only when the view can pause; otherwise mSeekPosition keeps its
        // last value.
        if (mVideoView.canPause()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }
}
