package com.privibex.model;

import com.google.gson.annotations.JsonAdapter;

public final class YIMAttachmentExt_Image extends _YIMAttachmentExt {
    /**
     * Written as "1" or "0", and read back from a boolean, a number or a string.
     */
    @JsonAdapter(YIMAttachment.BooleanJsonAdapter.class)
    private boolean compress;

    public YIMAttachmentExt_Image() {
        // The type is fixed to Image, so serialized JSON carries "2" and maps back to this class.
        setType(YIMEnum_AttachmentType.Image);
    }

    public final boolean getCompress() {
        return this.compress;
    }

    public final void setCompress(boolean compress) {
        this.compress = compress;
    }
}
