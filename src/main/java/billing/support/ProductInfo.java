/*
 * Value object read from a JSON object, holding a product id, a product type and an optional offer
 * token. It has value-based equality, hashing and a readable string form.
 */
package billing.support;

import androidx.annotation.Nullable;

import java.util.Objects;

import org.json.JSONObject;

public final class ProductInfo {

    private final String productId;
    @Nullable
    private final String offerToken;
    private final String productType;

    ProductInfo(JSONObject jsonObject) {
        productId = jsonObject.optString("productId");
        productType = jsonObject.optString("productType");
        // optString yields an empty string for a missing key, so id and type are never null, and
        // an empty or absent token is stored as null. For example,
        // {"productId":"a","productType":"inapp"} prints as {id: a, type: inapp, offer token:
        // null}.
        String token = jsonObject.optString("offerToken");
        offerToken = token.isEmpty() ? null : token;
    }

    @Override
    public final boolean equals(@Nullable Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ProductInfo)) {
            return false;
        }
        ProductInfo other = (ProductInfo) that;

        return productId.equals(other.productId)
                && productType.equals(other.productType)
                && Objects.equals(offerToken, other.offerToken);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(productId, productType, offerToken);
    }

    @Override
    public final String toString() {
        return String.format("{id: %s, type: %s, offer token: %s}", productId, productType,
                offerToken);
    }
}
