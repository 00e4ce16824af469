package com.privibex.core;

import com.privibex.model.YIMTeam;

import nullness.MaybeNull;
import nullness.NeverNull;

import java.util.List;

import functions.Callback1;
import functions.Callback2;

import results.VoidResult;

public abstract class ___YIMTeamManager {
    /**
     * The callback may be null here and in unDisturb. getDisturbs and queryInfo require one.
     */
    public abstract void disturb(@NeverNull String teamId, @MaybeNull Callback1<? super Boolean, VoidResult> callback);

    public abstract void getDisturbs(@NeverNull Callback1<? super List<String>, VoidResult> callback);

    public abstract void queryInfo(@NeverNull String teamId, @NeverNull Callback2<? super Boolean, ? super YIMTeam, VoidResult> callback);

    public abstract void unDisturb(@NeverNull String teamId, @MaybeNull Callback1<? super Boolean, VoidResult> callback);
}
