/*
 * Wraps an error code, an optional message and optional details so that a failure can be passed
 * back to Flutter.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Error class for passing custom error details to Flutter.
 */
public final class FlutterError extends Throwable {

    /**
     * Bitmask defaults: bit 2 nulls the message and bit 4 nulls the details, so i = 6 gives
     * FlutterError(code, null, null).
     */
    public FlutterError(String code, String message, Object details, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(code, (((i & 2)) != 0) ? null : message, (((i & 4)) != 0) ? null : details);
    }

    public FlutterError(@NotNull String code, @Nullable String message, @Nullable Object details) {
        // Calls super with no message; getMessage is overridden to return the stored field
        // instead.
        super();
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.message = message;
        this.details = details;
    }

    @NotNull
    private final String code;
    @Nullable
    private final String message;
    @Nullable
    private final Object details;

    @NotNull
    public final String getCode() {
        return code;
    }

    @Override
    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public final Object getDetails() {
        return details;
    }
}
