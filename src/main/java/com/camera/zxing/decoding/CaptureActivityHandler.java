/*
 * Runs a QR scan loop across two threads. The constructor builds one MultiFormatReader and starts
 * a "decode" HandlerThread. It then starts the camera preview and calls restartPreviewAndDecode,
 * which asks CameraManager for a single preview frame addressed to decodeHandler as DECODE. The
 * decode thread answers this main-thread handler with decode_succeeded or DECODE_FAILED. A failure
 * requests the next frame while state is PREVIEW, so frames are pulled one at a time, and a
 * success parks the loop in SUCCESS. quitSynchronously ends the decode thread, and
 * restartPreviewAndDecode does nothing while the state is DONE.
 */
package com.camera.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.camera.zxing.camera.CameraManager;
import com.camera.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.x10_linked.cam.R;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop: preview frames go to a decode thread, and a found code comes back to this
 * handler as R.id.decode_succeeded with msg.obj = the zxing Result. Subclasses react to that
 * message after calling super.
 */
public class CaptureActivityHandler extends Handler {

    /**
     * Message codes private to this class: DECODE goes to decodeHandler, DECODE_FAILED and
     * AUTO_FOCUS are handled here, and QUIT ends the decode thread's loop.
     */
    private static final int DECODE = 1;
    private static final int DECODE_FAILED = 2;
    private static final int AUTO_FOCUS = 3;
    private static final int QUIT = 4;

    /**
     * PREVIEW means a frame request is out and failures ask for more; SUCCESS is the paused state;
     * DONE is set only by quitSynchronously.
     */
    private enum State {PREVIEW, SUCCESS, DONE}

    private final ViewfinderView viewfinderView;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(Vector<BarcodeFormat> decodeFormats, ViewfinderView viewfinderView,
                                  String characterSet) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread builds
        // this handler.
        super(Looper.getMainLooper());
        this.viewfinderView = viewfinderView;
        // Used only inside decodeHandler, so only the decode thread touches the reader.
        final MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Vector<BarcodeFormat> formats = decodeFormats;
        // A null or empty list falls back to QR_CODE only.
        if (formats == null || formats.isEmpty()) {
            formats = new Vector<>();
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A DECODE message carries the raw frame bytes in obj, the width in arg1 and the
                // height in arg2.
                if (msg.what == DECODE) {
                    decode(reader, (byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == QUIT) {
                    // Ends this thread's loop, which lets the join in quitSynchronously return.
                    Looper.myLooper().quit();
                }
            }
        };

        // SUCCESS first, so that the restartPreviewAndDecode call below passes its guard and
        // starts the loop.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    /**
     * A QR code reads in any rotation, so the whole landscape frame is decoded as it comes.
     */
    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        // Runs on the decode thread; after a result or one of the caught exceptions it posts one
        // message back, and that reply drives the next frame request.
        Result result = null;
        try {
            // The crop covers the whole frame (left and top 0, full width and height), and false
            // means no horizontal mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // Nothing readable in this frame.
        } finally {
            // In finally, so the reader's per-decode state is cleared after every frame, whether a
            // code was found or not.
            reader.reset();
        }
        if (result != null) {
            Message.obtain(this, R.id.decode_succeeded, result).sendToTarget();
        } else {
            // A failed frame is answered with DECODE_FAILED so handleMessage can request the next
            // one.
            Message.obtain(this, DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == AUTO_FOCUS) {
            if (state == State.PREVIEW) {
                // Focus is requested again on each AUTO_FOCUS only while scanning, so it stops
                // once a code is found or the handler quits.
                CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            }
        } else if (message.what == DECODE_FAILED) {
            if (state == State.PREVIEW) {
                // Pulls the next frame only in PREVIEW; in SUCCESS or DONE the failure is dropped
                // and no frame is requested.
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            }
        } else if (message.what == R.id.decode_succeeded) {
            // Scanning pauses until restartPreviewAndDecode.
            state = State.SUCCESS;
        }
    }

    public void quitSynchronously() {
        // DONE first, so any DECODE_FAILED or AUTO_FOCUS handled from here on asks the camera for
        // nothing.
        state = State.DONE;
        // Stopping the preview before QUIT means no new frame is delivered to the decode thread.
        CameraManager.get().stopPreview();
        // QUIT is queued behind any DECODE already waiting, so that frame is decoded before the
        // loop ends.
        Message.obtain(decodeHandler, QUIT).sendToTarget();
        try {
            // Waits at most 500 ms; if a decode is still running the method returns anyway.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies the decode thread has already posted, so none is handled after shutdown.
        removeMessages(R.id.decode_succeeded);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    public void restartPreviewAndDecode() {
        // Acts only from SUCCESS: during PREVIEW a frame request is already out and a second would
        // start a parallel cycle, and in DONE the camera is stopped.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            // One frame only; further frames come from the DECODE_FAILED path in handleMessage.
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            if (viewfinderView != null) {
                viewfinderView.drawViewfinder();
            }
        }
    }
}
