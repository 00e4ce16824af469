/*
 * Contract for billing event logging, with seven methods taking differently typed events, two of
 * them paired with an int response code. Its two static fields are set in order when the interface
 * is first initialized: DEFAULT_VALUE to 0, then eventActionsRegistered by running
 * registerEventActions.
 */
package billing.support;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzcr;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzkl;
import com.google.android.gms.internal.play_billing.zzkn;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.android.gms.internal.play_billing.zzlu;

public interface BillingLogSink {

    int DEFAULT_VALUE = computeDefaultValue();

    static int computeDefaultValue() {
        return 0;
    }

    boolean eventActionsRegistered = registerEventActions();

    /**
     * Passes three broadcast action strings to zzcr.zzc, each followed by a zzkn constant. It runs
     * once, through the field initializer above, and always returns true.
     */
    static boolean registerEventActions() {
        zzcr.zzc(
                "com.android.vending.billing.PURCHASES_UPDATED",
                zzkn.zzb,
                "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
                zzkn.zzc,
                "com.android.vending.billing.ALTERNATIVE_BILLING",
                zzkn.zzd);
        return true;
    }

    void logSessionEvent(zzkl p0);

    void logUpdateEvent(zzlq p0);

    void logEventWithCode(@Nullable zzjz p0, int p1);

    void logDetailsEvent(@Nullable zzkd p0);

    void logErrorEvent(@Nullable zzlu p0);

    void logLoggingEvent(zzjz p0);

    abstract void logDetailsEventWithCode(@Nullable zzkd p0, int p1);
}
