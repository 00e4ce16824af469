package billing.support;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FeatureSet {

    private final ArrayList values;

    private FeatureSet(Set<Integer> values) {
        // The builder's set has already dropped duplicates, so each value appears once. Order
        // follows HashSet iteration, not insertion. The list is a fresh copy, so later builder
        // calls do not change it.
        this.values = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(values)));
    }

    /**
     * Returns a list copied from the product types added to the builder.
     */
    public ArrayList getValues() {
        return values;
    }

    /**
     * Product type values that can be added to a {@link FeatureSet}.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductTypeDef {

        int INAPP_TYPE = 0;

        int SUBS_TYPE = 2;
    }

    /**
     * Returns a builder to create the {@link FeatureSet}.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * A set, so repeating addType with the same value counts once.
         */
        private final Set<Integer> values = new HashSet<>();

        /**
         * Any int is accepted. It is not checked against ProductTypeDef.
         */
        @NonNull
        public Builder addType(int value) {
            values.add(value);
            return this;
        }

        @NonNull
        public Builder addSubscriptionType() {
            values.add(ProductTypeDef.SUBS_TYPE);
            return this;
        }

        @NonNull
        public FeatureSet build() {
            return new FeatureSet(values);
        }
    }
}
