// Stand-in for OpenImage (com.flyjingfish:OpenImage), not served: the media type of an opened item.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    NONE, IMAGE, VIDEO
}
