// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): a pushed message, its content.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
