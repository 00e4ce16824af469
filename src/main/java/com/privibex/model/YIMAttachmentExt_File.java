/*
 * Extension for file attachments: the constructor tags it with type File so the type-driven
 * parsers choose this class, and the name starts empty.
 */
package com.privibex.model;

public final class YIMAttachmentExt_File extends _YIMAttachmentExt {
    private String name;

    public YIMAttachmentExt_File() {
        setType(YIMEnum_AttachmentType.File);
        this.name = "";
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
