/*
 * Final YIMInfo subclass adding no members, giving only a separate type.
 */
package com.privibex.model;

public final class YIMUser extends YIMInfo {

}
