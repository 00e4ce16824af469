/*
 * Carries one nullable Boolean and converts it to and from a one-element list, which is the form
 * the codec sends. toList feeds encoding, equals and hashCode, while Companion.fromList rebuilds
 * the object from a decoded list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class that represents data sent in messages.
 */
public final class IsEnabledMessage {

    @NotNull
    public static final Companion Companion = new Companion(null);


    /**
     * Mask 1 selects the default, so enabled ends up null.
     */
    public IsEnabledMessage() {
        this(null, 1, null);
    }

    public IsEnabledMessage(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * When bit 1 of i is set, the passed value is ignored and null is used.
     */
    public IsEnabledMessage(Boolean enabled, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((((i & 1)) != 0) ? null : enabled);
    }

    @Nullable
    public final Boolean enabled;

    @Nullable
    public final Boolean getEnabled() {
        return enabled;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        @NotNull
        public final IsEnabledMessage fromList(@NotNull List<? extends Object> pigeonVar_list) {
            Intrinsics.checkNotNullParameter(pigeonVar_list, "pigeonVar_list");
            // Reads index 0 only: an empty list throws IndexOutOfBoundsException, a non-Boolean
            // element throws ClassCastException, and a null element gives a message whose enabled
            // is null.
            Boolean boolean_ = (Boolean) pigeonVar_list.get(0);
            return new IsEnabledMessage(boolean_);
        }
    }

    @NotNull
    public final IsEnabledMessage copy(@Nullable Boolean enabled) {
        return new IsEnabledMessage(enabled);
    }

    @Nullable
    public final Boolean component1() {
        return enabled;
    }

    /**
     * Bit 1 keeps the current value (i = 1 copies enabled unchanged), while i = 0 takes bool; the
     * last argument is not read.
     */
    public static IsEnabledMessage copyDefault(IsEnabledMessage isEnabledMessage, Boolean bool, int i, Object obj) {
        return isEnabledMessage.copy((((i & 1)) != 0) ? isEnabledMessage.enabled : bool);
    }

    @NotNull
    public final List<Object> toList() {
        // The element order must match fromList, which reads enabled back from index 0.
        return CollectionsKt.listOf(enabled);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The type check comes first, so a null argument returns false.
        if (!(o instanceof IsEnabledMessage)) return false;
        if (this == o) return true;
        return PigeonUtils.deepEquals(toList(), ((IsEnabledMessage) o).toList());
    }

    @Override
    public int hashCode() {
        // Built from the same list that equals compares.
        return toList().hashCode();
    }

    @Override
    @NotNull
    public String toString () {
        return "IsEnabledMessage(enabled=" + enabled + ")";
    }
}
