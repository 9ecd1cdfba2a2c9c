/*
 * Loads bitmaps from local file paths off the calling thread and keeps them in one process-wide
 * LRU memory cache keyed by path. A caller gets the cached bitmap back at once; on a miss the
 * decode is queued on a single-thread executor. The callback variant then posts the result through
 * a Handler bound to the caller's thread and stores it in the cache. Paths containing ".mp4" use a
 * PNG thumbnail saved beside the video, which is reused when present and made from the video when
 * absent. Other images are decoded subsampled, except in loadNativeImage1, which decodes them at
 * full size.
 */
package com.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import androidx.collection.LruCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeImageLoader {
private final String TAG="NativeImageLoader";
    /**
     * Capacity and entry sizes are both in kilobytes, because sizeOf divides the byte count by
     * 1024.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * With one worker thread, queued decodes run one at a time in the order they were submitted.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);

    /**
     * Eager singleton created when the class loads; the private constructor leaves getInstance as
     * the only way in.
     */
    private static NativeImageLoader mInstance = new NativeImageLoader();

    public static NativeImageLoader getInstance() {
        return mInstance;
    }

    private NativeImageLoader() {
        // 获取应用程序最大可用内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Example: a 256 MB maximum heap gives maxMemory = 262144 KB, so the cache holds 16384 KB
        // of bitmaps.
        int cacheSize = maxMemory / 16;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // 获取每行字节数和高度
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /**
     * The path handed back lets a caller with many requests in flight match each bitmap to its
     * request.
     */
    public interface NativeImageCallBack {
        /**
         * @param path
         *            作为NativeImageLoader的唯一标识
         */
        public void onImageLoader(Bitmap bitmap, String path);
    }

    /**
     * Delegates with no target size, so the fixed subsampling in decodeThumbBitmapForFile applies.
     */
    public Bitmap loadNativeImage(final String path, final NativeImageCallBack nativeImageCallBack, Context context) {
        return this.loadNativeImage(path, null, nativeImageCallBack);
    }

    /**
     * Returns the cached bitmap on a hit, with no callback; on a miss it returns null and the
     * callback delivers the bitmap later.
     */
    private Bitmap loadNativeImage(final String path, final Point mPoint, final NativeImageCallBack nativeImageCallBack) {

        Bitmap bitmap = getBitmapFromMemCache(path);
        // A Handler built without a Looper binds to the current thread's Looper, so this must be
        // called on a thread that has one, and the callback runs on that thread.
        final Handler mHander = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // The bitmap may be null when decoding fails; the callback is still invoked.
                nativeImageCallBack.onImageLoader((Bitmap) msg.obj, path);
            }
        };
        if (bitmap == null) {
            mImageThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    if (path.contains(".mp4")) {
                        // The video work moves to a fresh thread, which frees the pool's single
                        // worker for the next request.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: "/a/clip.mp4" becomes "/a/cliptemp.png", so the cached
                                // thumbnail sits beside the video.
                                String tempPath = path.replace(".mp4", "temp.png");
                                Bitmap bitmap1 = BitmapFactory.decodeFile(tempPath);
                                // A missing or undecodable PNG triggers extraction from the video,
                                // and the result is written out for later loads.
                                if (null == bitmap1) {
                                    bitmap1 = getVideoThumbnail(path);
                                    saveTempImage(tempPath, bitmap1);
                                }
                                Message mMessage = mHander.obtainMessage();
                                mMessage.obj = bitmap1;
                                mHander.sendMessage(mMessage);
                                // The cache is filled after the message is sent;
                                // addBitmapToMemoryCache skips a null bitmap.
                                addBitmapToMemoryCache(path, bitmap1);
                            }
                        }).start();


                    } else {
                        // The public overload always passes a null Point, so 0 and 0 are sent, and
                        // the decoder ignores both sizes anyway.
                        Bitmap mBitmap = decodeThumbBitmapForFile(path, mPoint == null ? 0 : mPoint.x, mPoint == null ? 0
                                : mPoint.y);
                        Message mMessage = mHander.obtainMessage();
                        mMessage.obj = mBitmap;
                        mHander.sendMessage(mMessage);
                        addBitmapToMemoryCache(path, mBitmap);
                    }
                }
            });
        }
        return bitmap;
    }

    /**
     * Takes a MICRO_KIND frame, then scales and crops it to 96x96; OPTIONS_RECYCLE_INPUT recycles
     * the intermediate bitmap.
     */
    private Bitmap getVideoThumbnail(String ffilePath) {
        Bitmap bitmap = null;
        String filePath = ffilePath;
        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);

        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        ffilePath.replace(".mp4", "temp.png");
        return bitmap;
    }

    /**
     * Writes only when createNewFile makes a new file, so an existing thumbnail is never
     * overwritten; with a null bitmap an empty file is left behind.
     */
    private void saveTempImage(String filePath, Bitmap bitmap) {
        OutputStream os = null;
        try {
            File file = new File(filePath);
            if (file.createNewFile()) {
                os = new FileOutputStream(file);
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, os);
            }
        } catch (FileNotFoundException ex) {
            Log.w(TAG, ex);
        } catch (IOException e) {
            Log.w(TAG, e);
        } finally {
            // Errors on close are swallowed, so a failed write only shows up as the warning logged
            // above.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Throwable t) {

            }
        }
    }

    /**
     * The first bitmap stored under a key wins: later puts for the same path are ignored, and null
     * is never stored.
     */
    private void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null && bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    private Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * The bounds pass fills options.outWidth and outHeight, but they are unused; a fixed sample
     * size of 10 is applied instead.
     */
    private Bitmap decodeThumbBitmapForFile(String path, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为true,decodeFile先不创建内存,只获取一些解码边界信息即图片大小信息
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // BitmapFactory rounds inSampleSize down to a power of two, so 10 acts as 8: a 4000x3000
        // image decodes to 500x375.
        options.inSampleSize = 10;
        // 设置为false,解码图片
        options.inJustDecodeBounds = false;
        // 按固定比例获取压缩后的图片对象
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Queues a full-size decode; the cache read right after submission usually still misses, so
     * callers get the bitmap on a later call once the worker has stored it.
     */
    public Bitmap loadNativeImage1(final String path) {
        Bitmap bitmap = getBitmapFromMemCache(path);
        if (bitmap == null) {
            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9
                    options.inSampleSize = 1;
                    final Bitmap mBitmap = BitmapFactory.decodeFile(path, options);
                    addBitmapToMemoryCache(path, mBitmap);
                }
            });
            bitmap = getBitmapFromMemCache(path);
        }
        return bitmap;
    }
    /**
     * Same flow as loadNativeImage1, but decoded with the fixed subsampling; on a miss the result
     * is only available from a later call.
     */
    public Bitmap loadNativeImage(final String path) {
        Bitmap bitmap = getBitmapFromMemCache(path);
        if (bitmap == null) {
            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap mBitmap = decodeThumbBitmapForFile(path, 0, 0);
                    addBitmapToMemoryCache(path, mBitmap);
                }
            });
            bitmap = getBitmapFromMemCache(path);
        }
        return bitmap;
    }
}
