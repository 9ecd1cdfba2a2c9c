/*
 * Downloads an HLS-style recording over HTTP into local files and reports finished video paths to
 * a CloudQueue. checkURlBTS fetches a playlist and calls itself for each child playlist it lists.
 * For a playlist with no children, it hands the init and segment entries to addLoad, which
 * notifies the Handler and calls load for each entry. load builds a file name and folder, may
 * queue the final video path, and starts an EasyHttp download whose completion renames the .temp
 * file to .mp4. resolution, frameRate and fragmentMs are instance state shared between parsing and
 * load, so parsing must come first.
 */
package com.solrinor.http;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.solrinor.bean.TSInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.camera.log.Log;
import com.solrinor.mediaVideo.CloudQueue;
import com.solrinor.utils.ConfigInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpConnect {
    private static final String TAG = "HttpConnect";
    private LifecycleOwner lifecycleOwner;
    private Handler handler;
    /**
     * Running end time in ms of the segments handled so far; addLoad resets it to startMs and load
     * adds each segment's duration to it to detect the last segment.
     */
    private long fragmentMs;
    /**
     * Filled from RESOLUTION= and FRAME-RATE= of an #EXT-X-STREAM-INF line and embedded in every
     * file name load builds; they stay null if no such line was parsed earlier.
     */
    private String resolution, frameRate;
    private Object object = new Object();

    private CloudQueue cloudQueue;

    public HttpConnect(LifecycleOwner lifecycleOwner, Handler handler, CloudQueue cloudQueue) {
        this.lifecycleOwner = lifecycleOwner;
        this.handler = handler;
        this.cloudQueue = cloudQueue;
    }

    /**
     * Runs a blocking GET and returns the response only for status 200; for any other status or an
     * exception it shuts the client down and returns null. On success the client stays open
     * because the caller still has to read the entity stream.
     */
    public HttpResponse getResponseFromUrl(String url) {
        HttpResponse response;
        HttpGet get;
        HttpClient client = null;
        try {
            client = new DefaultHttpClient();
            get = new HttpGet(url);
            response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (client != null) {
            client.getConnectionManager().shutdown();
        }
        return null;

    }

    /**
     * Reads the body line by line and joins the lines with no separator, so line breaks are
     * dropped; returns null when the request fails or reading throws.
     */
    public String getStringFromUrl(String url) {
        String strResult = null;
        InputStream is = null;
        try {
            StringBuilder sb = new StringBuilder();
            HttpResponse response=null;
            if (null != (response=getResponseFromUrl(url))) {
                HttpEntity httpEntity = response.getEntity();
                is = httpEntity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                is.close();
                strResult = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return strResult;
    }

    /**
     * Parses the playlist at url. Child playlists come from URI= attributes of #EXT-X-MEDIA lines
     * or from lines starting with getHLSMediaPlaylist. When any are found, the method recurses
     * into each with the same time range. Otherwise the collected init and segment entries go to
     * addLoad. A failed request leaves both lists null, so nothing happens.
     */
    public void checkURlBTS(String url, Long startMs, Long endMs, Long totalMs) {
        String getURL = url;
        HttpResponse httpResponse=null;
        List<TSInfoBean> urlList = null;
        List<String> newUrlList = null;

        if (null != (httpResponse=getResponseFromUrl(getURL))) {
            try {
                newUrlList = new ArrayList<>();
                urlList = new ArrayList<TSInfoBean>();

                HttpEntity httpEntity = httpResponse.getEntity();
                InputStream is = httpEntity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#EXT-X-MEDIA:")) {
                        String[] media = line.split(",");
                        if (media != null) {
                            for (int i = 0; i < media.length; i++) {
                                String urlStr = media[i];
                                // The attribute URI="x.m3u8" becomes x.m3u8 and is resolved
                                // against the folder of the current URL, so a/b/index.m3u8 gives
                                // a/b/x.m3u8.
                                if (urlStr.startsWith("URI")) {
                                    String newFormat = urlStr.replace("URI=\"", "").replace("\"", "");
                                    newUrlList.add(getURL.substring(0, getURL.lastIndexOf("/") + 1) + newFormat);
                                }
                            }
                        }
                    } else if (line.startsWith("getHLSMediaPlaylist")) {
                        // A bare relative child-playlist reference, resolved against the same
                        // folder as the URI attributes above.
                        newUrlList.add(getURL.substring(0, getURL.lastIndexOf("/") + 1) + line);
                    } else if (
                            line.startsWith("#EXT-X-MAP")) {
                        // An #EXT-X-MAP line describes an initialization section; it becomes an
                        // entry marked init, typed 1 or 2 from TrackNumber=1 or TrackNumber=2 in
                        // its URI and left untyped otherwise.
                        TSInfoBean tsInfoBean = new TSInfoBean();
                        String urlStr = getURL.substring(0, getURL.lastIndexOf("/") + 1);
                        String[] split = line.split(":");
                        // Takes the text after the first colon and strips URI=" and the quotes,
                        // leaving the relative address.
                        String videoUrl = split[1].replace("URI=\"", "").replace("\"", "");
                        tsInfoBean.setUrl(urlStr + videoUrl);
                        if (videoUrl.contains("TrackNumber=1")) {
                            tsInfoBean.setType(1);//视频流
                        } else if (videoUrl.contains("TrackNumber=2")) {
                            tsInfoBean.setType(2);//音频流
                        }
                        tsInfoBean.setInit(true);
                        urlList.add(tsInfoBean);
                    } else if (line.startsWith("#EXTINF")) {
                        // An #EXTINF line is followed by the segment address, which is read here
                        // so the main loop does not see it again; #EXTINF:2.000, yields the
                        // duration string 2.000.
                        TSInfoBean tsInfoBean = new TSInfoBean();
                        //时间
                        String durationStr = line.split(":")[1].replace(",", "");
                        //url
                        String contentUrl = reader.readLine();
                        tsInfoBean.setDuration(durationStr);
                        String urlStr = getURL.substring(0, getURL.lastIndexOf("/") + 1);
                        tsInfoBean.setUrl(urlStr + contentUrl);
                        // The track type comes from the last character of the segment address: 1
                        // means video, 2 audio, and anything else leaves the type unset.
                        if (contentUrl.endsWith("1")) {
                            tsInfoBean.setType(1);//视频流
                        } else if (contentUrl.endsWith("2")) {
                            tsInfoBean.setType(2);//音频流
                        }
                        urlList.add(tsInfoBean);
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        //分段信息
                        String[] mediaSegment = line.split(",");
                        if (mediaSegment != null) {
                            for (int i = 0; i < mediaSegment.length; i++) {
                                String urlStr = mediaSegment[i];
                                // Each attribute is split at =, so RESOLUTION=1280x720 stores
                                // 1280x720 in the shared field used later for file names.
                                if (urlStr.startsWith("RESOLUTION")) {
                                    resolution = urlStr.split("=")[1];
                                } else if (urlStr.startsWith("FRAME-RATE")) {
                                    frameRate = urlStr.split("=")[1];
                                }
                            }
                        }
                    }
                }
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Child playlists take priority: each one is processed in order, and only a playlist that
        // lists no children has its own segments downloaded.
        if (newUrlList != null && newUrlList.size() != 0) {
            for (int i = 0; i < newUrlList.size(); i++) {
                checkURlBTS(newUrlList.get(i), startMs, endMs, totalMs);
            }
        } else if (urlList != null && urlList.size() != 0) {
            addLoad(urlList, startMs, endMs, totalMs);
        }
    }

    /**
     * 添加任务到HTTP下载
     */
    public void addLoad(List<TSInfoBean> urlList, Long startMs, Long endMs, Long totalMs) {
        // Resets the running total so the last-segment check in load counts from the start of this
        // range.
        fragmentMs = startMs;
        // Sends message 6 carrying the current resolution to the handler before any download
        // starts.
        Message message = new Message();
        message.what = 6;
        message.obj = resolution;
        handler.sendMessage(message);

        // The list position becomes orderIndex and prefixes each segment file name, so files sort
        // in playlist order; init entries also take a position.
        for (int i = 0; i < urlList.size(); i++) {
            Log.e("get(i)-->", urlList.get(i) + "");
            load(urlList.get(i), startMs, endMs,totalMs, i);
        }
    }

    /**
     * Builds the local target path for one entry and decides whether its final .mp4 path is queued
     * now. It then starts an asynchronous download to a .temp file. Exceptions while creating the
     * connection, folder or file are only printed, and that entry is skipped.
     */
    public void load(TSInfoBean tsInfoBean, Long startMs, Long endMs, Long totalMs, int orderIndex) {
        final String urlStr = tsInfoBean.getUrl();
        // Strips the getMP4MediaFragment.mp4? marker and splits the query at &, so the value of
        // the first parameter can be read.
        final String[] split = urlStr.replace("getMP4MediaFragment.mp4?", "").split("&");
        String s = split[0];
        String[] split2 = s.split("=");
        String userID = split2[1];
        // Folder name for this time range; startMs 1000 and endMs 5000 give 1000#5000.
        String data = startMs + "#" + endMs;
        String fileType;
        // Any type other than 1, including an unset type, is stored under Audio.
        if (tsInfoBean.getType() == 1) {
            fileType = "Video";
        } else {
            fileType = "Audio";
        }
        final String duration = tsInfoBean.getDuration();
        final String fileName;
        if (tsInfoBean.isInit()) {
            fileName = "00-00#00-" + resolution + "-" + frameRate + "-init.temp";
        } else {
            // A segment name starts with a two-digit index, then the duration with . replaced by
            // #. orderIndex 3 and duration 2.000 give 03-2#000-<resolution>-<frameRate>.temp. An
            // index of 10 or more is written as is.
            fileName = ((orderIndex > 9 ? orderIndex + "" : "0" + orderIndex)) + "-" + duration.replace(".", "#") + "-" + resolution + "-" + frameRate + ".temp";
        }
        try {
            URL url;
            url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection(); // 创建连接

            // Path layout: folder prefix, cloud video path, current user id, the time-range
            // folder, then Video or Audio.
            String dir = ConfigInfo.folderPrefix + ConfigInfo.cloudVideoPath + UserInfoBean.getInstance().getUserID() + "/" + data + "/";
            String downLoadPath = dir + fileType + "/" + fileName;
            // Only video paths are queued, and they carry the .mp4 suffix the file gets once
            // onComplete renames it. With totalMs null, every video entry is queued at once.
            // Otherwise the init file is queued immediately, and a segment only once the running
            // total reaches totalMs.
            if (totalMs != null) {
                if (tsInfoBean.isInit()) {
                    if (cloudQueue != null) {
                        if (fileType.equals("Video")) {
                            synchronized (cloudQueue.getLock()) {
                                cloudQueue.putPath(downLoadPath.replace(".temp", ".mp4"));
                            }
                        }
                    }
                } else {
                    // 如果解析到最后一帧,加入下载队列
                    long l = Long.parseLong(duration.replace(".", ""));
                    // The duration has its dot removed before parsing, so 2.000 adds 2000 to the
                    // running total.
                    fragmentMs = fragmentMs + l;
                    if (fragmentMs >= totalMs) {
                        if (cloudQueue != null) {
                            synchronized (cloudQueue.getLock()) {
                                if (fileType.equals("Video")) {
                                    cloudQueue.putPath(downLoadPath.replace(".temp", ".mp4"));
                                }
                            }
                        }
                    }
                }
            } else {
                if (cloudQueue != null) {
                    synchronized (cloudQueue.getLock()) {
                        if (fileType.equals("Video")) {
                            cloudQueue.putPath(downLoadPath.replace(".temp", ".mp4"));
                        }
                    }
                }
            }

            File file = new File(downLoadPath);
            File fileDir = new File(dir + fileType + "/");
            // An existing folder is deleted and recreated before the empty target file is created.
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            } else {
                fileDir.delete();
                fileDir.mkdirs();
            }
            file.createNewFile();

            // The download runs asynchronously and is bound to lifecycleOwner; only onComplete
            // does any work.
            EasyHttp.download(lifecycleOwner)
                    .method(HttpMethod.GET)
                    .file(file)
                    .url(urlStr)
                    .listener(new OnDownloadListener() {
                        @Override
                        public void onStart(File file) {

                        }

                        @Override
                        public void onComplete(File file) {
                            // Renames the downloaded .temp file to its .mp4 name, then calls
                            // checkHaveFile on the queue once the renamed file is in place.
                            String s1 = file.getPath();
                            File file1Fil = HttpConnect.fixFileName(fileName, s1);
                            cloudQueue.checkHaveFile();
                        }

                        @Override
                        public void onError(File file, Exception e) {

                        }

                        @Override
                        public void onEnd(File file) {

                        }

                        @Override
                        public void onProgress(File file, int progress) {

                        }
                    }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the file at path s1 to fileName, with .temp replaced by .mp4, in the same folder. It
     * returns the new File even when the rename reports failure. It returns null for a null or
     * empty path or on an exception.
     */
    private static File fixFileName(String fileName, String s1) {
        if (s1 != null && !s1.equals("")) {
            try {
                File file = new File(s1);
                //取得新文件名称
                String s = fileName.replace(".temp", ".mp4");
                //同目录下的新文件
                File localFile = new File(file.getParent() + File.separator + s);
                //修改
                boolean f = file.renameTo(localFile);
                if (f) {
                    android.util.Log.i(TAG, "修改成功!");
                } else {
                    android.util.Log.i(TAG, "修改失败");
                }
                return localFile;
            } catch (Exception ignored) {
                return null;
            }
        } else {
            return null;
        }
    }
}
