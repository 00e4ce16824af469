package com.privibex.core;

import android.content.Context;

import com.privibex.model.YIMOption;

import nullness.NeverNull;

/**
 * Both context and option are required to be non-null.
 */
public abstract class ___YIMSDKManager {
    public abstract void init(@NeverNull Context context, @NeverNull YIMOption option);
}
