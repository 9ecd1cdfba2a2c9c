// Plain stand-in for Alibaba Cloud push's CPushMessage (com.alibaba.sdk.android.push): the push service can't be had here.
package com.alibaba.sdk.android.push.notification;

/** A pushed message: its title and its content (the app sends JSON). */
public class CPushMessage {

    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
