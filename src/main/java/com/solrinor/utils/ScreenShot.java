/*
 * Builds watermarked copies of bitmaps and saves them as images that the system media library can
 * list. watermarkBitmap draws the source onto a new ARGB canvas, puts the optional text at the top
 * left and a scaled icon at the bottom right. shoot then writes a JPEG under
 * ConfigInfo.ScreenShotPath plus the folder and inserts a MediaStore row whose DATA column points
 * at that file. saveImageToGallery2 instead inserts a pending MediaStore row under DCIM, streams a
 * PNG through the ContentResolver and then publishes it. takeScreenShot and savePic capture the
 * activity window without its status bar and save it as a JPEG, followed by a media-scan
 * broadcast.
 */
package com.solrinor.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.format.Time;
import android.util.Log;
import android.view.View;

import com.solrinor.camera.sdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenShot {
	/**
	 * Log tag used by addImageAsApplication.
	 */
	private final String TAG = "ScreenShot";

	/**
	 * Set to the activity most recently passed to takeScreenShot.
	 */
	Activity activity1 = null;

	/**
	 * Table that addImageAsApplication inserts its rows into.
	 */
	private final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	// 获取指定Activity的截屏（去掉状态栏）
	private Bitmap takeScreenShot(Activity activity) {
		activity1 = activity;
		// View是你需要截图的View
		View view = activity.getWindow().getDecorView();
		// Enabling and building the drawing cache is what makes getDrawingCache return a bitmap of
		// the whole window, status bar included.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b1 = view.getDrawingCache();
		// 获取状态栏高度
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible display frame starts below the status bar, so its top edge is the status bar
		// height; with a top of 75 on a 2340-pixel-tall display, the crop keeps rows 75 to 2339, a
		// height of 2265.
		int statusBarHeight = frame.top;
		System.out.println(statusBarHeight);
		// 获取屏幕长和高
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// createBitmap throws unless the cached bitmap is at least the display width wide and the
		// display height tall.
		Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height
				- statusBarHeight);
		// The cache is released only after the crop has been taken from it.
		view.destroyDrawingCache();
		return b;
	}

	// 把图片保存为jpeg文件并加到图库
	private void savePic(String folder, Context mContext, Bitmap b) {
		Environment.getExternalStorageState();
		// Nothing is written, and no error is reported, unless external storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileOutputStream fos = null;
			// The name is SolrinorCam_ followed by the 14-digit timestamp from getData; two saves
			// in the same second get the same name, and the second overwrites the first.
			String strFileName = ConfigInfo.ScreenShotPath + folder + "/SolrinorCam_" + getData() + ".jpeg";
			File file0 = new File(ConfigInfo.ScreenShotPath + folder + "/");
			File file = new File(strFileName);
			// A failed mkdirs is ignored here and shows up as the FileNotFoundException below.
			if (!file0.exists()) {
				try {
					file0.mkdirs();
				} catch (Exception e) {
				}
			}
			try {
				fos = new FileOutputStream(file);
				Log.e("截图", "截图00000000000000000000");
				b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				Log.e("截图", "截图11111111111111111111");
				fos.flush();
				fos.close();
				// The scan is requested only after the stream is closed, so the scanner reads the
				// finished file.
				scanPhotos(strFileName, mContext);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 加到图库
	private void scanPhotos(String filePath, Context mContext) {
		// Asks the media scanner to index the file so that gallery apps can list it.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(filePath));
		intent.setData(uri);
		mContext.sendBroadcast(intent);
	}

	/**
	 * Builds a yyyyMMddHHmmss local-time stamp; Time.month counts from zero, hence the +1, and
	 * each field below 10 is zero-padded, so month index 2 gives "03" and hour 9 gives "09".
	 */
	private String getData() {
		Time t = new Time();
		t.setToNow();
		String currData = "";
		currData += t.year;
		currData += (t.month + 1 < 10 ? ("0" + (t.month + 1)) : (t.month + 1))
				+ "";
		currData += (t.monthDay < 10 ? ("0" + t.monthDay) : t.monthDay) + "";
		currData += (t.hour < 10 ? "0" + t.hour : t.hour + "");
		currData += (t.minute < 10 ? "0" + t.minute : t.minute + "");
		currData += (t.second < 10 ? "0" + t.second : t.second + "");
		return currData;
	}

	/**
	 * Same fields as getData, formatted as "yyyy/MM/dd HH:mm:ss" for display.
	 */
	public String getCurrentData() {
		Time t = new Time();
		t.setToNow();
		String currData = "";
		currData += t.year + "/";
		currData += (t.month + 1 < 10 ? ("0" + (t.month + 1)) : (t.month + 1))
				+ "/";
		currData += (t.monthDay < 10 ? ("0" + t.monthDay) : t.monthDay) + " ";
		currData += (t.hour < 10 ? "0" + t.hour : t.hour + "") + ":";
		currData += (t.minute < 10 ? "0" + t.minute : t.minute + "") + ":";
		currData += (t.second < 10 ? "0" + t.second : t.second + "");
		return currData;
	}

	// 给图片添加水印
	private Bitmap watermarkBitmap(int orientation, Bitmap src, String watermark, Bitmap emptyBitmap) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inTempStorage = new byte[12 * 1024];
		// Drawing onto a fresh mutable bitmap leaves src unchanged.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawBitmap(src, 0, 0, null);
		// Only a null watermark skips both the text and the icon; the empty string passed by
		// saveImageToGallery2 still gets the icon.
		if (watermark != null) {
			Typeface font = Typeface.create("宋体", Typeface.BOLD);
			TextPaint p = new TextPaint();
			p.setColor(Color.WHITE);
			// Shadow with radius 1, offset 2 pixels right and 2 down.
			p.setShadowLayer(1F, 2F, 2F, R.color.water_black);
			p.setTypeface(font);
			Bitmap waterBitmap = null;
			// Orientation values below 2 use 16-pixel text and a quarter-size icon, and larger
			// values use 20-pixel text and a third-size icon, so a 200x80 icon becomes 50x20 or
			// 67x27.
			if (orientation < 2){
				p.setTextSize(16);
				waterBitmap = setBitmapSize(emptyBitmap, 0.25f);
			}else{
				p.setTextSize(20);
				waterBitmap = setBitmapSize(emptyBitmap, 0.33333333f);
			}
			// emptyBitmap must be non-null whenever watermark is, or setBitmapSize fails on it.
			int ww = waterBitmap.getWidth();
			int wh = waterBitmap.getHeight();

			// 文字画在左上角，缩放后的图标画在右下角
			if (orientation < 2) {
				// The y value is the text baseline, so the glyphs sit mostly above y = 20 or y =
				// 40.
				canvas.drawText(watermark, 20, 20, p);
			} else {
				canvas.drawText(watermark, 40, 40, p);
			}
			p.setTextSize(30);
			// Keeps a 5-pixel margin from the bottom-right corner; a 50x20 icon on a 1920x1080
			// image is drawn at (1865, 1055).
			canvas.drawBitmap(waterBitmap, w - ww - 5, h - wh - 5,
					new Paint());
		}
		canvas.save();
		canvas.restore();

		return bmp;
	}

	/**
	 * Scales both axes by the same factor, with filtering on for smoother downscaling.
	 */
	private Bitmap setBitmapSize(Bitmap image, float size) {
		int width = image.getWidth();
		int height = image.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(size, size);
		Bitmap resizedBitmap = Bitmap.createBitmap(image, 0, 0,
				width, height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * The watermark text is empty, so only the icon is added; the RELATIVE_PATH and IS_PENDING
	 * columns used here exist only on API 29 and later.
	 */
	public void saveImageToGallery2(Context context, String folder, int orientation, Bitmap bmp, Bitmap emptyBitmap){
		String text ="";
		bmp = watermarkBitmap(orientation, bmp, text, emptyBitmap);
		long dateTaken = System.currentTimeMillis();
		// Produces a name such as pcode_yyyyMMdd-HHmmss.png.
		String title = String.format(ConfigInfo.pcode + "_%s.png", new SimpleDateFormat("yyyyMMdd-HHmmss").
				format(new Date(dateTaken)));
		// Relative path DCIM/<pcode>/<folder>/ inside shared storage.
		String directory = Environment.DIRECTORY_DCIM + File.separator + ConfigInfo.pcode + "/" + folder + "/";

		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
		contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
		contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
		// MediaStore date columns are in seconds, so milliseconds are divided by 1000.
		contentValues.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken / 1000);
		contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000);
		// The expiry is one day ahead, 86,400,000 ms or 86,400 s, so the system can discard the
		// row if it is never published.
		contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (dateTaken + 24 * 60 * 60 * 1000) / 1000);
		// While IS_PENDING is 1, other apps do not see the item being written.
		contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

		ContentResolver resolver = context.getContentResolver();
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

		try {
			try (OutputStream outputStream = resolver.openOutputStream(uri)) {
				// A false return from compress becomes an IOException, so the row is left pending
				// and later expires instead of being published.
				if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
					throw new IOException("Failed to compress");
				}
			}

			contentValues.clear();
			// Clearing the pending flag and the expiry publishes the finished image.
			contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
			contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
			resolver.update(uri, contentValues, null, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	// 给图片加水印后保存到本地目录并加到图库
	public synchronized void shoot(String folder, Context context, Bitmap orginalBitmap,
								   String photoname, Bitmap emptyBitmap, ContentResolver contentResolver, int orientation) {
		// A number from 0 to 99, not zero-padded, is appended so that shots taken in the same
		// second are less likely to share a name.
		String random = String.valueOf((int) (Math.random() * 100));
		String photoName = ConfigInfo.pcode + "_" + getData() + random;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String directory = ConfigInfo.ScreenShotPath + folder;
			// photoname is the watermark text, while photoName is the base of the file name.
			Bitmap bmp = watermarkBitmap(orientation, orginalBitmap, photoname, emptyBitmap);
			addImageAsApplication(contentResolver, bmp, photoName, directory);
		}
	}

	/**
	 * 添加图片到用户相册
	 * @param contentResolver
	 * @param bitmap 图片资源
	 * @param description 图片描述
	 * @param directory 本地存储图片目录
	 */
	private Uri addImageAsApplication(ContentResolver contentResolver
			, Bitmap bitmap, String description, String directory) {
		// The capture time is taken as now, and the file name is the description plus ".jpeg".
		long currentTime = System.currentTimeMillis();
		String fileName = description + ".jpeg";
		return addImageAsApplication(contentResolver, description,
				currentTime, directory, fileName, bitmap, null);
	}

	/**
	 * 保存文件到图库
	 * @param cr
	 * @param title ContentValues key=TITLE，Images.Media.TITLE-图库显示的照片标题
	 * @param dateTaken ContentValues key=DATE_TAKEN，Images.Media.DATE_TAKEN-照片被拍时间，long型
	 * @param directory 本地存储图片目录
	 * @param filename ContentValues key=DISPLAY_NAME，Images.Media.DISPLAY_NAME-图库显示的照片名称
     *                 ContentValues key=DATA，Images.Media.DATA-照片路径，包含照片名
	 * @param source 图片资源
	 * @param jpegData image data, only written when source is null.
	 */
	private Uri addImageAsApplication(ContentResolver cr, String title,
									  long dateTaken, String directory, String filename, Bitmap source,
									  byte[] jpegData) {

		// Stored in the DATA column, so the row points at this exact file.
		String filePath = directory + "/" + filename;

		OutputStream outputStream = null;
		try {
			File file = new File(directory);
			if (!file.exists()) {
				file.mkdirs();
				Log.d(TAG, file.toString() + " create");
			}

			file = new File(directory, filename);
			// 文件已存在时不写入，仍然登记到图库
			if (file.createNewFile()) {
				outputStream = new FileOutputStream(file);
				if (source != null) {
					// Uses JPEG quality 75; jpegData is written only when no bitmap is given.
					source.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
				} else {
					outputStream.write(jpegData);
				}
			}
		} catch (FileNotFoundException ex) {
			Log.w(TAG, ex);
			// When the write fails, no MediaStore row is inserted and null is returned.
			return null;
		} catch (IOException ex) {
			Log.w(TAG, ex);
			return null;
		} finally {
			// The stream is closed on every path, and errors during close are swallowed.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Throwable t) {
			}
		}

		ContentValues values = new ContentValues(7);
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
		values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.DATA, filePath);

		// Returns the URI of the new row, or whatever insert yields if it fails.
		return cr.insert(IMAGE_URI, values);
	}

}
