// Stand-in for the Xiaohongshu share SDK (renamed com.lorvodex.xhssharesdk here; vendor AAR, not served).
package com.lorvodex.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    public final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images;
    }
}
