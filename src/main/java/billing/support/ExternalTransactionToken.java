/*
 * Parses a JSON string and keeps only its externalTransactionToken field.
 */
package billing.support;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object includes external transaction token.
 */
@InternalApi
public final class ExternalTransactionToken {

    private final String externalTransactionToken;

    public ExternalTransactionToken(String jsonString) throws JSONException {
        // Malformed JSON throws JSONException here. A missing key makes optString return an empty
        // string, so the getter never returns null; for example, {} gives an empty token.
        JSONObject jsonObject = new JSONObject(jsonString);
        externalTransactionToken = jsonObject.optString("externalTransactionToken");
    }

    /**
     * Gets external transaction token.
     */
    @NonNull
    public String getExternalTransactionToken() {
        return externalTransactionToken;
    }
}
