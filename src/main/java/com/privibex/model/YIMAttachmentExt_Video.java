/*
 * Extension for video attachments holding a compress flag, a duration and an image string. The
 * constructor sets type Video, so the JSON and database readers reparse stored data as this class.
 */
package com.privibex.model;

import com.google.gson.annotations.JsonAdapter;

public final class YIMAttachmentExt_Video extends _YIMAttachmentExt {
    /**
     * Goes through YIMAttachment.BooleanJsonAdapter, so the JSON holds "1" or "0" here, not
     * true/false.
     */
    @JsonAdapter(YIMAttachment.BooleanJsonAdapter.class)
    private boolean compress;
    private long duration;
    private String image;

    public YIMAttachmentExt_Video() {
        setType(YIMEnum_AttachmentType.Video);
        this.image = "";
    }

    public final boolean getCompress() {
        return this.compress;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setCompress(boolean compress) {
        this.compress = compress;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setImage(String image) {
        this.image = image;
    }
}
