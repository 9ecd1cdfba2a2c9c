/*
 * Loads bitmaps from files into an in-memory LRU cache reached through one static instance. Each
 * load method first checks the cache by file path. On a miss it queues decoding on a single
 * background thread and caches the result, so the call returns the cached bitmap or null, and a
 * later call finds the decoded one. The callback variant of loadNativeImage also posts the decoded
 * bitmap through a Handler. URL fetching and MD5 comparison helpers sit alongside.
 */
package com.solrinor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeDeviceImageLoader {
	private String TAG = "NativeDeviceImageLoader";
	public interface NativeImageCallBack {
		/**
		 * 请求正常的时候回调显示的图片
		 * 
		 * @param bitmap
		 * @param path
		 */
		void onImageLoader(Bitmap bitmap, String path);
	}

	/**
	 * 图片缓存技术的核心类，用于缓存所有下载好的图片，在程序内存达到设定值时会将最少最近使用的图片移除掉。
	 */
	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * 初始化线程数
	 */
	private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
	/**
	 * Each pool has one thread, so its queued tasks run one at a time in submission order.
	 */
	private ExecutorService mImageNewThreadPool = Executors.newFixedThreadPool(1);
	private static NativeDeviceImageLoader mInstance = new NativeDeviceImageLoader();

	private NativeDeviceImageLoader() {
		// Cache size is in kilobytes: a 256 MB heap gives 262144 KB, divided by 16 is 16384 KB,
		// and sizeOf below reports each bitmap in KB to match.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 16;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	/**
	 * 获取NativeDeviceImageLoader的实例。
	 * 
	 * @return
	 */
	public static NativeDeviceImageLoader getInstance() {
		return mInstance;
	}

	public static void setInstance(NativeDeviceImageLoader mInstance) {
		NativeDeviceImageLoader.mInstance = mInstance;
	}

	public synchronized Bitmap loadNativeImage(final String imageID, final String iconUrl, final NativeImageCallBack callback) {
		return this.loadNativeImage(imageID, iconUrl, null, callback);
	}

	/**
	 * 本地图片的加载，SDCARD上的优先显示
	 */
	public Bitmap loadNativeImage(final String imageID, final String iconUrl, final Point px, final NativeImageCallBack callback) {
		final String path = ConfigInfo.IMGPATH + imageID + ".jpg";
		final String jpgName = imageID + ".jpg";
		final Bitmap bitmap = getBitmapFromMemCache(path);
		// 首先在内存缓存里，取本地图片
		String filemd5 = "";
		// Takes the query after '?' and strips 'md5=' to get an expected digest; a URL with no '?'
		// or with more than one leaves it empty.
		if (iconUrl.split("\\?").length == 2) {
			String encodeString = iconUrl.split("\\?")[1];
			filemd5 = encodeString.replace("md5=", "");
		}
		final String imgMD5 = filemd5;
		// Uses the calling thread's Looper, so that thread must have one, and the callback runs
		// there rather than on the pool thread.
		final Handler mHander = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				callback.onImageLoader((Bitmap) msg.obj, path);
			}
		};
		mImageThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// Decodes only when the cache lookup made on the calling thread missed. The
					// quarter-scale decode (inSampleSize 4) reaches the callback even if it is
					// null, but only a non-null bitmap is cached. With storage unmounted or a
					// cache hit, the callback is not called.
					if (bitmap == null) {
						// 加载本地图片
						BitmapFactory.Options mopt = new BitmapFactory.Options();
						mopt.inJustDecodeBounds = false;
						mopt.inSampleSize = 4;
						Bitmap tempbitmap = BitmapFactory.decodeFile(path,
								mopt);
						Message msg = mHander.obtainMessage();
						msg.obj = tempbitmap;
						mHander.sendMessage(msg);
						addBitmapToMemoryCache(path,tempbitmap);
					}
					mImageNewThreadPool.execute(new Runnable() {
						public void run() {
						}
					});
				}
			}
		});
		return bitmap;
	}

	/**
	 * 返回本地文件
	 * 
	 * @param fileName
	 * @return
	 */
	private File getImageFile(String fileName) {
		String path = ConfigInfo.IMGPATH + fileName;
		File file = new File(path);
		return file;
	}

	/**
	 * 加载网络图片
	 * 
	 * @param url
	 * @return
	 */
	private Bitmap toLoadNetPicture(String url) {
		Bitmap bitmap = null;
		URL imageurl = null;
		URLConnection conn = null;
		try {
			imageurl = new URL(url);
			conn = imageurl.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private boolean downloadNewImage(String newImageUrl, String fileName,
			String newFilemd5) {
		boolean isNewImageHead = false;
		try {
			// A download happens when either digest is empty or they differ; a download error is
			// logged and the method still returns true.
			String filemd5 = MD5Util.getFileMD5String(getImageFile(fileName));
			if (filemd5.equals("") || newFilemd5.equals("")) {
				isNewImageHead = true;
			} else if (!newFilemd5.equals(filemd5)) {
				isNewImageHead = true;
			}
			if (isNewImageHead) {
				try {
					downloadImage(newImageUrl, fileName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isNewImageHead;
	}

	// 将图片文件下载到本地
	private void downloadImage(String ImageUrl, String fileName) {
		try {
			URL url = new URL(ImageUrl);
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			// 下载图片
			byte[] bs = new byte[1024];
			int len;
			// 创建文件夹
			File file = new File(ConfigInfo.IMGPATH);
			if (!file.exists()) {
				file.mkdirs();
			}
			// 创建文件
			OutputStream os = new FileOutputStream(file.getPath()
					+ File.separator + fileName);
			// Copies in 1 KB chunks until end of stream into IMGPATH/fileName, after creating the
			// directory if needed.
			while ((len = is.read(bs)) != -1) {
				os.write(bs, 0, len);
			}
			os.close();
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把图片加入缓存（图片加入一级缓存，方便内存没有更新的时候图片的显示。）
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Keeps the first bitmap stored under a key; addLastBitmapToMemoryCache replaces it
		// instead.
		if (getBitmapFromMemCache(key) == null) {
			if (bitmap != null) {
				mMemoryCache.put(key, bitmap);
			}
		}
	}
	
	/**
	 * 把图片从一级缓存中移除。
	 * 
	 * @param key
	 */
	public void deleteBitmapToMemoryCache(String key) {
		if (getBitmapFromMemCache(key) != null) {
			mMemoryCache.remove(key);
		}
	}

	/**
	 * 把图片直接放入一级缓存（覆盖已有的内容）
	 * 
	 * @param key
	 * @param bitmap
	 */
	public void addLastBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (bitmap != null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	/**
	 * 根据key值获取一级缓存中的图片
	 */
	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * 解码成缩率图
	 * 
	 * 
	 * @param filePath
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private Bitmap decodeThumbBitmapForFile(String filePath, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The sample size is a fixed 10, not derived from reqWidth, reqHeight or the bounds read
		// here.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = 10;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		return bitmap;
	}

	/*
	 * 加载文件中的图片
	 */
	public Bitmap loadNativeImage1(final String path) {
		Bitmap bitmap = getBitmapFromMemCache(path);
		// On a miss the decode is only queued, so the trailing cache read normally still returns
		// null; a later call with the same path gets the full-size (inSampleSize 1) bitmap.
		if (bitmap == null) {
			// 在子线程中解优化
			mImageThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					Bitmap tempbitmap;
					// 加载本地图片
					BitmapFactory.Options mopt = new BitmapFactory.Options();
					mopt.inJustDecodeBounds = false;
					mopt.inSampleSize = 1;
					tempbitmap = BitmapFactory.decodeFile(path, mopt);
					addBitmapToMemoryCache(path, tempbitmap);
				}
			});
		} else
			return bitmap;
		return getBitmapFromMemCache(path);
	}

	public Bitmap loadNativeImage(final String path) {
		Bitmap bitmap = getBitmapFromMemCache(path);
		// Same pattern as loadNativeImage1 but caches the thumbnail; both key by path, so
		// whichever decode finishes first owns that path's cache entry.
		if (bitmap == null) {
			// 在子线程中解优化
			mImageThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					// 加载本地图片
					Bitmap tempbitmap = decodeThumbBitmapForFile(path, 0, 0);
					addBitmapToMemoryCache(path, tempbitmap);
				}
			});
		} else
			return bitmap;
		return getBitmapFromMemCache(path);
	}

}
