/*
 * Open to subclassing, yet its type accessors are final; type stays YIMEnum_AttachmentType.UnKnown
 * until setType replaces it.
 */
package com.privibex.model;

import org.jetbrains.annotations.NotNull;

public class _YIMAttachmentExt {
    @NotNull
    private YIMEnum_AttachmentType type = YIMEnum_AttachmentType.UnKnown;
    
    @NotNull
    public final YIMEnum_AttachmentType getType() {
        return this.type;
    }
    
    public final void setType(@NotNull YIMEnum_AttachmentType value) {
        this.type = value;
    }
}
