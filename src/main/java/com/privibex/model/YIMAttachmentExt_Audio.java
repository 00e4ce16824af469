package com.privibex.model;

public final class YIMAttachmentExt_Audio extends _YIMAttachmentExt {
    private long duration;

    public YIMAttachmentExt_Audio() {
        // The type is fixed to Audio, so serialized JSON carries "1" and maps back to this class.
        setType(YIMEnum_AttachmentType.Audio);
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }
}
