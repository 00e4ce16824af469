/*
 * Connection-state values: kicked, reconnecting, or reconnected again.
 */
package com.privibex.model;

public enum YIMEnum_OnlineState {
    Kick,
    Reconnecting,
    Reconnected;
}
