/*
 * Holds the result of one SDK check as seven final fields and converts it to and from JSON.
 * fromJson requires timeStamp, valid and errorCode and throws JSONException when any is missing or
 * cannot be converted. The four string fields are read with optString, so a missing one becomes an
 * empty string rather than null. toJson writes through putOpt, which skips a null value, so a null
 * string field is left out of the output and comes back as an empty string after a round trip.
 */
package app.sdk.status;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkCheckResult {
    public final String appPackage;
    public final String appVersion;
    public final int errorCode;
    public final String errorMessage;
    public final String sdkVersion;
    public final long timeStamp;
    public final boolean valid;

    /**
     * The parameter order differs from the field order: appVersion comes before appPackage.
     */
    public SdkCheckResult(String appVersion, String appPackage, String sdkVersion, long timeStamp, boolean valid, int errorCode, String errorMessage) {
        this.appVersion = appVersion;
        this.appPackage = appPackage;
        this.sdkVersion = sdkVersion;
        this.timeStamp = timeStamp;
        this.valid = valid;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static SdkCheckResult fromJson(@NonNull String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new SdkCheckResult(json.optString("appVersion"), json.optString("appPackage"), json.optString("sdkVersion"), json.getLong("timeStamp"), json.getBoolean("valid"), json.getInt("errorCode"), json.optString("errorMessage"));
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("appVersion", this.appVersion);
        json.putOpt("appPackage", this.appPackage);
        json.putOpt("sdkVersion", this.sdkVersion);
        json.putOpt("timeStamp", Long.valueOf(this.timeStamp));
        json.putOpt("valid", Boolean.valueOf(this.valid));
        json.putOpt("errorCode", Integer.valueOf(this.errorCode));
        json.putOpt("errorMessage", this.errorMessage);
        return json;
    }
}
