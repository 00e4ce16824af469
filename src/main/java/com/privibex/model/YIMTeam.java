/*
 * Final subclass of YIMInfo with no members of its own, just a distinct type.
 */
package com.privibex.model;

public final class YIMTeam extends YIMInfo {

}
