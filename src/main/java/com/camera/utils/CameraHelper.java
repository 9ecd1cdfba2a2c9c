/*
 * Opens the phone camera whenever the preview surface exists and releases it when the surface
 * goes. Once open, it sets size, NV21 format, focus and rotation, starts the preview and, where
 * supported, face detection. The surface callbacks, the constructor and exchangeCamera all go
 * through openCamera and releaseCamera, which share the camera and cameraFacing fields. Face
 * rectangles are mapped with the same displayOrientation that the preview uses.
 */
package com.camera.utils;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.camera.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone camera for a video call: shows the preview on a SurfaceView and hands each NV21
 * preview frame (and detected faces) to the CallBack. The camera opens whenever the surface is
 * there and is released when it goes or on onDestroy().
 */
@SuppressWarnings("deprecation")
public class CameraHelper implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.FaceDetectionListener {
    private static final String TAG = "CameraHelper";
    /** Preview size asked for; the nearest supported one is used. */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    public interface CallBack {
        void onTakePic(byte[] data);

        void onFaceDetect(ArrayList<RectF> rectFList);

        void onPreviewFrame(byte[] data);
    }

    private final Activity activity;
    private final SurfaceView surfaceView;
    private Camera camera;
    /**
     * The front camera is tried first. If none is found, openCamera switches this to the facing of
     * camera 0.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Kept so that face mapping rotates by the same amount as the preview.
     */
    private int displayOrientation;
    /**
     * Only one listener is held; frames and faces that arrive while it is null are dropped.
     */
    private CallBack callBack;

    public CameraHelper(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
        // A callback added after the surface exists does not hear surfaceCreated, so the camera is
        // opened here.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            openCamera();
        }
    }

    public void addCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1). */
    public int getCameraFacing() {
        return cameraFacing;
    }

    /** Switches between the front and back camera. */
    public void exchangeCamera() {
        // With one camera or none, the facing stays as it is.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // When no camera is open, the new facing is only used at the next openCamera.
        if (camera != null) {
            releaseCamera();
            openCamera();
        }
    }

    public void onDestroy() {
        // The holder callback stays registered, so a later surfaceCreated opens the camera again.
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This guard stops a second open when the constructor already opened the camera.
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview draws into this surface, so the camera must let go before the surface is
        // gone.
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (callBack != null && data != null) {
            callBack.onPreviewFrame(data);
        }
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        if (callBack == null) {
            return;
        }
        // Face rects are in -1000..1000 camera space; map them onto the preview view.
        Matrix matrix = new Matrix();
        // The x axis is mirrored for the front camera, whose preview is shown mirrored.
        matrix.setScale(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        // The 2000-unit camera range is stretched over the view's size, then centred. Example:
        // back camera, rotation 90, view 1080×1920: the point (1000,1000) goes to (-1000,1000),
        // then (-540,960), then (0,1920).
        matrix.postScale(surfaceView.getWidth() / 2000f, surfaceView.getHeight() / 2000f);
        matrix.postTranslate(surfaceView.getWidth() / 2f, surfaceView.getHeight() / 2f);
        ArrayList<RectF> list = new ArrayList<>();
        // An empty faces array still delivers an empty list.
        for (Camera.Face face : faces) {
            RectF rect = new RectF(face.rect);
            matrix.mapRect(rect);
            list.add(rect);
        }
        callBack.onFaceDetect(list);
    }

    private void openCamera() {
        if (Camera.getNumberOfCameras() == 0) {
            Log.e(TAG, "no camera");
            return;
        }
        int id = findCamera(cameraFacing);
        // Example: a phone with only a back camera finds no front one, so camera 0 is used and
        // cameraFacing becomes back. getCameraFacing and the face mirroring then stay in step with
        // it.
        if (id < 0) {
            id = 0;
            cameraFacing = facingOf(0);
        }
        try {
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            displayOrientation = displayOrientation(id);
            // The rotation is taken once per open, so turning the screen later does not update it.
            camera.setDisplayOrientation(displayOrientation);
            // The display must be set before startPreview.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            // Face detection starts only after the preview is running, and only when the device
            // reports it can detect faces.
            if (parameters.getMaxNumDetectedFaces() > 0) {
                camera.setFaceDetectionListener(this);
                camera.startFaceDetection();
            }
        } catch (IOException | RuntimeException e) {
            // A busy camera or rejected parameters land here. The partly opened camera is released
            // and the field reset to null, so the next surfaceCreated tries again.
            Log.e(TAG, e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Callbacks are cleared first so that no frame or face reaches the helper during
            // shutdown.
            camera.setPreviewCallback(null);
            camera.setFaceDetectionListener(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns the first camera id with the given facing, or -1 if there is none.
     */
    private static int findCamera(int facing) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (facingOf(i) == facing) {
                return i;
            }
        }
        return -1;
    }

    private static int facingOf(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.facing;
    }

    /**
     * Picks the size whose pixel area is closest to 640×480 (307200); aspect ratio is not weighed.
     * Example: 640×360 is 76800 off and 720×480 is 38400 off, so 720×480 wins. Ties keep the
     * earlier size, and a null or empty list gives null.
     */
    private static Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size s : sizes) {
            if (best == null || Math.abs(s.width * s.height - PREVIEW_WIDTH * PREVIEW_HEIGHT)
                    < Math.abs(best.width * best.height - PREVIEW_WIDTH * PREVIEW_HEIGHT)) {
                best = s;
            }
        }
        return best;
    }

    /** Rotation that shows the preview upright for the screen's current rotation. */
    private int displayOrientation(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Example: a front camera with orientation 270 on an unrotated screen gives (360-270)%360
        // = 90. The mirror is undone by subtracting from 360.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Example: a back camera with orientation 90 on a screen turned 90 degrees gives
        // (90-90+360)%360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }
}
