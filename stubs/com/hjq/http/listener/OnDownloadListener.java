// Stand-in for EasyHttp's OnDownloadListener (com.hjq.http, not served here). Called on the main thread.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {

    void onStart(File file);

    /**
     * @param progress percent done, 0-100; only reported when the server sends a length
     */
    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    /** Last call of every download, after onComplete or onError. */
    void onEnd(File file);
}
