package billing.support;

import androidx.annotation.NonNull;

public final class ProductTypeParams {

    private final String productType;

    /**
     * Only reached from build(), so the copied type is never null.
     */
    private ProductTypeParams(Builder builder) {
        this.productType = builder.productType;
    }

    /**
     * Gets the type of the products specified in the builder for the {@link ProductTypeParams}.
     */
    @NonNull
    public String getProductType() {
        return productType;
    }

    /**
     * Returns a builder to create a {@link ProductTypeParams} object.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder to create a {@link ProductTypeParams} object.
     */
    public static class Builder {

        private String productType;

        private Builder() {
        }

        /**
         * Sets the type of the products.
         */
        @NonNull
        public Builder setProductType(@NonNull String productType) {
            // Null is not rejected here. build() is where a missing type throws.
            this.productType = productType;
            return this;
        }

        @NonNull
        public ProductTypeParams build() {
            // Enforces the non-null getter contract. Any non-null string, including empty, passes.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductTypeParams(this);
        }
    }
}
