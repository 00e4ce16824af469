// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry).
// The share targets, with the package of the app that takes each share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("com.sina.weibo"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getName() {
        return name().toLowerCase();
    }

    public String getAppPackage() {
        return appPackage;
    }
}
