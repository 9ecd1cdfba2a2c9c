/*
 * Scans a QR code with the camera to add a terminal under the gateway given by the sid extra, and
 * a header button opens AddTerminalActivity for manual entry instead. The camera opens only once
 * the preview surface exists: onResume opens it directly if the surface is still there, otherwise
 * surfaceCreated does. initCamera then builds a CaptureActivityHandler whose successful decodes
 * reach handleDecode. The decoded text is parsed into key/value pairs and sent through
 * ITHKTerminalManager. The reply either finishes with RESULT_OK and add=OK or shows a toast and
 * restarts decoding. onPause tears down the handler, the camera driver and the beep player, and
 * onResume rebuilds them.
 */
package com.camera.activity.gateway;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.camera.zxing.camera.CameraManager;
import com.camera.zxing.decoding.CaptureActivityHandler;
import com.camera.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKTerminalManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AddTerminalToQrActivity extends BaseActivity implements SurfaceHolder.Callback, ITHKRequestListener {

    private final String TAG = "AddTerminalToQrActivity";
    ImageButton imgbtnRight;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to decide whether
     * the camera can open at once.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    private ImageButton btnFlash;
    /**
     * Mirrors the torch state and is flipped only after CameraManager reports that the change
     * succeeded.
     */
    private boolean isFlashOn = false;
    private String sid;
    private ITHKTerminalManager ithkTerminalManager;

    @Override
    protected void getBundleExtras(Bundle extras) {
        sid = extras.getString("sid");
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        imgbtnRight = (ImageButton) findViewById(R.id.imgbtnRight);
        ithkTerminalManager = new ITHKTerminalManager(mContext);
        ithkTerminalManager.setIthkRequestListener(this);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        btnFlash = (ImageButton) findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener(this);
        hasSurface = false;
        setTitleString(R.string.add_terminal);
        imgbtnRight.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.icon_add_black);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == imgbtnRight) {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sid);
            // Opens manual entry with request code 0 and the same sid; its RESULT_OK comes back
            // through onActivityResult.
            readyGoForResult(AddTerminalActivity.class, 0, bundle);
        }
        if (v == btnFlash) {
            try {
                // The opposite of the current state is requested. On failure the toast is shown
                // and the icon and flag stay unchanged; any exception is only printed.
                boolean flag = CameraManager.get().setFlashLight(!isFlashOn);
                if (!flag) {
                    Toast.makeText(mContext, "cannot open flashlight", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isFlashOn) {
                    btnFlash.setImageResource(R.drawable.flash_off);
                    isFlashOn = false;
                } else {
                    btnFlash.setImageResource(R.drawable.flash_on);
                    isFlashOn = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // With a live surface the camera opens now; otherwise this activity registers for surface
        // callbacks and surfaceCreated opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // Recomputed on every resume: any ringer mode other than normal suppresses the beep, while
        // vibrate is always re-enabled.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding is stopped before the driver closes. Clearing handler makes the next initCamera
        // build a fresh one, and releasing the player lets initBeepSound create a new one on
        // resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected View getLoadingTargetView() {

        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_terminal_to_qr;
    }

    @Override
    protected boolean needsBindEventBus() {

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The only child started here is AddTerminalActivity. Its RESULT_OK means a terminal was
        // added, so this screen passes add=OK up and closes too, whatever the request code.
        if (resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putString("add", "OK");
            setResult(RESULT_OK, getIntent().putExtras(bundle));
            finish();
        }
    }

    private void addTerminal(Map<String, String> deviceMap) {
        // A missing code or sn key makes get return null and toString throw. The catch in
        // handleDecode turns that into the QR error toast and a restart of decoding. Scanned codes
        // always send mCode as null.
        String code = deviceMap.get("code").toString();
        String sn = deviceMap.get("sn").toString();
        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
        ithkTerminalManager.addTerminal(sid, sn, code, null);
    }

    public void handleDecode(Result rawResult) {
        // Beep and vibration happen for every decode, including text that is then rejected.
        playBeepSoundAndVibrate();
        String qrCodeString = rawResult.getText();
        // Text not starting with code: is rejected and decoding restarts at once, so the user can
        // rescan without leaving the screen.
        if (!qrCodeString.startsWith("code:")) {
            handler.restartPreviewAndDecode();
            ToastAlone.showBigToast((Activity) mContext, R.string.add_terminal_qr_error);
            return;
        }
        if (qrCodeString.equals("")) {
            ToastAlone.showBigToast((Activity) mContext, "Scan failed!");
        } else if (qrCodeString.startsWith("code:")) {
            try {
                // Pairs are split on & and each pair on :. A pair with exactly two parts stores
                // key and value; any other pair stores its first part with an empty value. For
                // example code:12&sn:AB gives {code=12, sn=AB}, while code:12&sn:A:B or
                // code:12&sn: stores sn as empty and the request is still sent.
                String array[] = qrCodeString.split("&");
                String item[] = null;
                Map<String, String> deviceInfoMap = new HashMap<String, String>();
                if (array != null && array.length > 0) {
                    for (int i = 0; i < array.length; i++) {
                        item = array[i].split(":");
                        if (2 == item.length) {
                            deviceInfoMap.put(item[0], item[1]);
                        } else {
                            deviceInfoMap.put(item[0], "");
                        }
                    }
                }
                addTerminal(deviceInfoMap);
            } catch (Exception e) {
                e.printStackTrace();
                handler.restartPreviewAndDecode();
                ToastAlone.showBigToast((Activity) mContext, R.string.add_terminal_qr_error);
            }
        } else {
            ToastAlone.showBigToast((Activity) mContext, R.string.add_terminal_qr_error);
            handler.restartPreviewAndDecode();
        }

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // An open failure returns without creating a handler, so nothing is decoded until a
            // later onResume or surfaceCreated retries.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A surviving handler is reused. Because onPause nulls it, each resume after a pause
        // builds a new one with the current decodeFormats and characterSet.
        if (handler == null) {
            handler = new CaptureActivityHandler(decodeFormats, viewfinderView, characterSet) {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    // Only successful decodes are forwarded, with the Result carried in
                    // message.obj.
                    if (message.what == R.id.decode_succeeded) {
                        message.getData();
                        AddTerminalToQrActivity.this.handleDecode((Result) message.obj);
                    }
                }
            };
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of opening the camera on a
        // destroyed surface.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null while paused or when the camera failed to open.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        // The player is created when none exists. If prepare fails, mediaPlayer stays null and
        // playBeepSoundAndVibrate skips the sound.
        if (playBeep && mediaPlayer == null) {
            // The volume keys on this screen then adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once the player has taken the data source.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        // The sound needs both the ringer check and a prepared player; vibration does not depend
        // on the ringer mode.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void requestSuccess(String responseString, String URL, int serviceId, Object object) {
        CustomProgress.closeprogress();
        // Replies are handled as in AddTerminalActivity: an exact OK, a trimmed case-insensitive
        // NODEV, a case-insensitive OFFLINE, and otherwise a generic error.
        if (serviceId == RequestType.ADD_TERMINAL.code) {
            if (responseString.equals("OK")) {
                Bundle bundle = new Bundle();
                bundle.putString("add", "OK");
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            } else if (responseString.trim().equalsIgnoreCase("NODEV")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.gateway_nodev));
            } else if (responseString.equalsIgnoreCase("OFFLINE")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.gateway_offliine));
            } else {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
            }
            // Any reply other than OK restarts the scanner so another code can be tried. The
            // handler is null-checked because onPause clears it if the activity paused while the
            // request was running.
            if (!responseString.equals("OK") && handler != null) {
                handler.restartPreviewAndDecode();
            }
        }
    }

    @Override
    public void requestFail(int reasonCode, String msg, int serviceId) {
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity) mContext, msg + "");
        // Decoding restarts after the failure toast so the user can scan again.
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

}
