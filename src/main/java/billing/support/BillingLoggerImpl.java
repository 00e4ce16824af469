/*
 * Implements BillingLogSink by wrapping each event in a zzlk together with the stored zzku client
 * info and handing it to a LogSender created from the Context. The two WithCode methods first
 * replace that client info with a rebuilt value carrying the given response code, which stays
 * attached to every later event from this instance. They then delegate to the matching
 * single-argument method. Every Throwable is caught and reported through zze.zzm under the
 * BillingLogger tag, so no method throws to its caller.
 */
package billing.support;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzkl;
import com.google.android.gms.internal.play_billing.zzks;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzli;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.android.gms.internal.play_billing.zzlu;

public final class BillingLoggerImpl implements BillingLogSink {

    /**
     * Not final: logEventWithCode and logDetailsEventWithCode replace it, and every sending method
     * reads it when building an event.
     */
    private zzku clientInfo;
    private final LogSender logSender;

    public BillingLoggerImpl(Context context,
                             zzku clientInfo) {
        LogSender logSender = new LogSender(context);
        this.logSender = logSender;
        this.clientInfo = clientInfo;
    }

    @Override
    public final void logSessionEvent(zzkl sessionEvent) {
        try {
            // zzlk.zzc() yields a zzli. zzo attaches the current client info and zzn the session
            // event, and zzf produces the zzlk that is sent.
            final zzli logEventBuilder = zzlk.zzc();
            logEventBuilder.zzo(clientInfo);
            logEventBuilder.zzn(sessionEvent);
            zzlk logEvent = (zzlk) logEventBuilder.zzf();
            logSender.send(logEvent);
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public final void logUpdateEvent(zzlq playBillingPurchaseEvent) {
        // Unlike the details, error and payload methods, this method has no null check, so a null
        // event is handed straight to the zzli.
        try {
            LogSender logSender = this.logSender;
            final zzli logEventBuilder = zzlk.zzc();
            logEventBuilder.zzo(clientInfo);
            logEventBuilder.zzp(playBillingPurchaseEvent);
            final zzlk logEvent = (zzlk) logEventBuilder.zzf();
            logSender.send(logEvent);
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public final void logEventWithCode(@Nullable zzjz logPayload,
                                       int responseCode) {
        try {
            // Derives a zzks from the current client info, sets the response code with zza and
            // stores the rebuilt zzku. A null payload therefore still changes the stored client
            // info, and only the send is skipped by logLoggingEvent.
            final zzks clientInfo =
                    (zzks) this.clientInfo.zzn();
            clientInfo.zza(responseCode);
            this.clientInfo = (zzku) clientInfo.zzf();
            logLoggingEvent(logPayload);
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public final void logDetailsEvent(@Nullable zzkd loggingDetails) {
        // A null details object returns early with nothing sent.
        if (loggingDetails == null) {
            return;
        }
        try {
            final zzli logEventBuilder = zzlk.zzc();
            logEventBuilder.zzo(clientInfo);
            logEventBuilder.zzm(loggingDetails);
            logSender.send((zzlk) logEventBuilder.zzf());
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public final void logErrorEvent(@Nullable zzlu errorLoggingDetails) {
        // A null error object returns early with nothing sent.
        if (errorLoggingDetails == null) {
            return;
        }
        try {
            final zzli logEventBuilder = zzlk.zzc();
            logEventBuilder.zzo(clientInfo);
            logEventBuilder.zzq(errorLoggingDetails);
            logSender.send((zzlk) logEventBuilder.zzf());
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public final void logLoggingEvent(zzjz logPayload) {
        if (logPayload == null) {
            return;
        }
        try {
            final zzli logEventBuilder = zzlk.zzc();
            logEventBuilder.zzo(this.clientInfo);
            logEventBuilder.zza(logPayload);
            logSender.send((zzlk) logEventBuilder.zzf());
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public final void logDetailsEventWithCode(@Nullable zzkd loggingDetails,
                                              int responseCode) {
        try {
            // Performs the same client info update as logEventWithCode, then calls
            // logDetailsEvent, which drops a null details object only after the update.
            final zzks clientInfo =
                    (zzks) this.clientInfo.zzn();
            clientInfo.zza(responseCode);
            this.clientInfo = (zzku) clientInfo.zzf();
            logDetailsEvent(loggingDetails);
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to log.", t);
        }
    }
}
