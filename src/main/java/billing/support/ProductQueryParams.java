package billing.support;

import androidx.annotation.NonNull;

public final class ProductQueryParams {

    private final String productType;

    /**
     * Copies the builder's type, which build() has already checked is non-null.
     */
    private ProductQueryParams(Builder builder) {
        this.productType = builder.productType;
    }

    /**
     * Returns the type of the products which belong to the given parameters.
     */
    @NonNull
    public String getProductType() {
        return productType;
    }

    /**
     * Returns a builder to create a {@link ProductQueryParams} object.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder to create the {@link ProductQueryParams} object.
     */
    public static class Builder {

        private String productType;

        private Builder() {
        }

        /**
         * Sets the type of the products.
         */
        @NonNull
        public Builder setProductType(@NonNull String value) {
            // Null is allowed here. The check happens only in build().
            productType = value;
            return this;
        }

        @NonNull
        public ProductQueryParams build() {
            // Fails at build time rather than letting getProductType return null. An empty string
            // is still accepted.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }

            return new ProductQueryParams(this);
        }
    }
}
