// Stand-in for EasyHttp (com.hjq.http, not served here): the download chain only.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;

public final class EasyHttp {

    private EasyHttp() {
    }

    /** Callbacks stop once the owner's lifecycle is destroyed. */
    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }
}
