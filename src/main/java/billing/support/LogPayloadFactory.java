/*
 * Static helpers that shorten an exception to a short text and build logging payloads from a
 * BillingResult or an error code. Each method works inside a try block, reports a failure through
 * zze.zzm under the BillingLogger tag and then returns null, so callers must accept null. Loading
 * this class also initializes BillingLogSink, which runs its registration step.
 */
package billing.support;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzbf;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjx;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkb;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzki;

public final class LogPayloadFactory {

    /**
     * Upper bound, in characters, on the text describeException returns.
     */
    private static final int MAX_EXCEPTION_MESSAGE_LEN = 40;

    public static final int INIT_VALUE;

    static {
        INIT_VALUE = 0;
        // Reading the field initializes BillingLogSink, which registers the broadcast actions.
        int logSinkValue = BillingLogSink.DEFAULT_VALUE;
    }

    @Nullable
    public static String describeException(Exception e) {
        if (e == null) {
            return null;
        }
        try {
            // Joins the simple class name, a colon and zzbf.zzb applied to the message. Any
            // Throwable raised here returns null.
            String errorStr = e.getClass().getSimpleName() + ":" + zzbf.zzb(e.getMessage());
            int loggingLevel = zze.zza;
            // For example, a 30-character class name plus the colon plus a 25-character text is 56
            // characters, and the substring keeps only the first 40.
            if (errorStr.length() > MAX_EXCEPTION_MESSAGE_LEN) {
                errorStr = errorStr.substring(0, MAX_EXCEPTION_MESSAGE_LEN);
            }
            return errorStr;
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to get truncated exception info", t);
            return null;
        }
    }

    @Nullable
    public static zzjz createLogPayload(int errorCode, int clientApi,
                                        com.android.billingclient.api.BillingResult billingResult) {
        try {
            // The response code, debug message and errorCode go into a zzke, which is attached
            // with clientApi to the zzjx. A null billingResult throws here and yields null. Only
            // Exception is caught, so an Error propagates to the caller.
            final zzjx logPayloadBuilder = zzjz.zzc();
            final zzke responseDetails = zzki.zzc();
            responseDetails.zzn(billingResult.getResponseCode());
            responseDetails.zzm(billingResult.getDebugMessage());
            responseDetails.zzo(errorCode);
            logPayloadBuilder.zza(responseDetails);
            logPayloadBuilder.zzn(clientApi);
            return (zzjz) logPayloadBuilder.zzf();
        } catch (Exception e) {
            zze.zzm("BillingLogger", "Unable to create logging payload", e);
        }
        return null;
    }

    @Nullable
    public static zzjz createLogPayloadWithToken(int errorCode, int clientApi,
                                                 com.android.billingclient.api.BillingResult billingResult,
                                                 @Nullable String externalTransactionAttemptId) {
        // Builds the same payload as createLogPayload, adding the attempt id only when it is
        // non-null. This variant catches every Throwable.
        try {
            zzke responseDetails = zzki.zzc();
            responseDetails.zzn(billingResult.getResponseCode());
            responseDetails.zzm(billingResult.getDebugMessage());
            responseDetails.zzo(errorCode);
            if (externalTransactionAttemptId != null) {
                responseDetails.zza(externalTransactionAttemptId);
            }
            final zzjx logPayloadBuilder = zzjz.zzc();
            logPayloadBuilder.zza(responseDetails);
            logPayloadBuilder.zzn(clientApi);
            return (zzjz) logPayloadBuilder.zzf();
        } catch (Throwable t) {
            zze.zzm("BillingLogger", "Unable to create logging payload", t);
        }
        return null;
    }

    @Nullable
    public static zzkd createCodeLogPayload(int errorCode) {
        try {
            // Holds only errorCode. As in createLogPayload, only Exception is caught.
            final zzkb responseCodeBuilder = zzkd.zzc();
            responseCodeBuilder.zzn(errorCode);
            return (zzkd) responseCodeBuilder.zzf();
        } catch (Exception e) {
            zze.zzm("BillingLogger", "Unable to create logging payload", e);
        }
        return null;
    }
}
