package com.privibex.core;

import com.privibex.model.YIMRoom;

import nullness.NeverNull;

import functions.Callback1;
import functions.Callback2;

import results.VoidResult;

/**
 * Results come back through the callback rather than a return value. roomId and the callback must
 * not be null.
 */
public abstract class ___YIMRoomManager {
    public abstract void join(@NeverNull String roomId, @NeverNull Callback1<? super Boolean, VoidResult> callback);

    public abstract void leave(@NeverNull String roomId, @NeverNull Callback1<? super Boolean, VoidResult> callback);

    public abstract void queryInfo(@NeverNull String roomId, @NeverNull Callback2<? super Boolean, ? super YIMRoom, VoidResult> callback);
}
