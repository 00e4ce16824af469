/*
 * Final subclass of YIMInfo that declares no members, only a distinct type.
 */
package com.privibex.model;

public final class YIMRoom extends YIMInfo {

}
