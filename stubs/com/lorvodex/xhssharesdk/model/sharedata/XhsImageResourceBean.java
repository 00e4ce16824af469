// Stand-in for the Xiaohongshu share SDK (renamed com.lorvodex.xhssharesdk here; vendor AAR, not served).
package com.lorvodex.xhssharesdk.model.sharedata;

public class XhsImageResourceBean {
    public final String url;

    private XhsImageResourceBean(String url) {
        this.url = url;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }
}
