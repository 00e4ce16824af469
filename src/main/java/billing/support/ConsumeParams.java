package billing.support;

import androidx.annotation.NonNull;

public final class ConsumeParams {

    private String purchaseToken;

    /**
     * Only the builder creates instances, so every ConsumeParams carries the token that build()
     * checked.
     */
    private ConsumeParams() {
    }

    /**
     * Returns the purchase token specified in the builder for the {@link ConsumeParams}.
     */
    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Returns a builder to create a {@link ConsumeParams} object.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder to create the {@link ConsumeParams} object.
     */
    public static final class Builder {

        private String purchaseToken;

        private Builder() {
        }

        /**
         * Set the purchase token for the consume request.
         */
        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            // Null is accepted here but rejected by build(). An empty string passes both.
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public ConsumeParams build() {
            // Fails at build time rather than producing params whose getter returns null.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final ConsumeParams consumeParams = new ConsumeParams();
            consumeParams.purchaseToken = this.purchaseToken;
            return consumeParams;
        }
    }
}
