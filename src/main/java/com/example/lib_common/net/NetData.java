/*
 * Empty class with no members; it can still be instantiated or extended.
 */
package com.example.lib_common.net;

public class NetData {
}
