/*
 * Wraps a single nullable Boolean that can be sent in a message. toList turns it into a
 * one-element list for encoding and comparison, and Companion.fromList turns a decoded list back
 * into an instance.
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
public final class ToggleMessage {

    @NotNull
    public static final Companion Companion = new Companion(null);


    /**
     * Passes mask 1, so enable defaults to null.
     */
    public ToggleMessage() {
        this(null, 1, null);
    }

    public ToggleMessage(@Nullable Boolean enable) {
        this.enable = enable;
    }

    /**
     * Bit 1 of i replaces the given enable with null.
     */
    public ToggleMessage(Boolean enable, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((((i & 1)) != 0) ? null : enable);
    }

    @Nullable
    public final Boolean enable;

    @Nullable
    public final Boolean getEnable() {
        return enable;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        @NotNull
        public final ToggleMessage fromList(@NotNull List<? extends Object> pigeonVar_list) {
            Intrinsics.checkNotNullParameter(pigeonVar_list, "pigeonVar_list");
            // Only element 0 is read: an empty list throws IndexOutOfBoundsException, a
            // non-Boolean value throws ClassCastException, and null is kept as null.
            Boolean boolean_ = (Boolean) pigeonVar_list.get(0);
            return new ToggleMessage(boolean_);
        }
    }

    @NotNull
    public final ToggleMessage copy(@Nullable Boolean enable) {
        return new ToggleMessage(enable);
    }

    @Nullable
    public final Boolean component1() {
        return enable;
    }

    /**
     * With i = 1 the copy keeps the current enable; with i = 0 it uses bool; obj is not read.
     */
    public static ToggleMessage copyDefault(ToggleMessage toggleMessage, Boolean bool, int i, Object obj) {
        return toggleMessage.copy((((i & 1)) != 0) ? toggleMessage.enable : bool);
    }

    @NotNull
    public final List<Object> toList() {
        // One element, at the index fromList reads.
        return CollectionsKt.listOf(enable);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Non-ToggleMessage values, including null, compare unequal before the identity check
        // runs.
        if (!(o instanceof ToggleMessage)) return false;
        if (this == o) return true;
        return PigeonUtils.deepEquals(toList(), ((ToggleMessage) o).toList());
    }

    @Override
    public int hashCode() {
        // Derived from the same list that equals compares.
        return toList().hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ToggleMessage(enable=" + enable + ")";
    }
}
