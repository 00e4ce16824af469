package billing.support;

import androidx.annotation.NonNull;

/**
 * Holder for external offer parameters
 */
@PublicApi
public final class ExternalOfferParams {

    /**
     * Holds no fields, so every built instance is interchangeable. Only the builder can create
     * one.
     */
    private ExternalOfferParams() {
    }

    /**
     * Returns a builder to create a {@link ExternalOfferParams} object.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder to create the {@link ExternalOfferParams} object.
     */
    @PublicApi
    public static final class Builder {

        private Builder() {
        }

        @NonNull
        public ExternalOfferParams build() {
            return new ExternalOfferParams();
        }
    }
}
