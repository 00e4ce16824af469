/*
 * Holds a required code, an optional message and optional details for reporting a failure to
 * Flutter.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Error class for passing custom error details to Flutter.
 */
public final class WakelockPlusFlutterError extends Throwable {
    /**
     * Bitmask defaults: bit 2 replaces the message with null and bit 4 replaces the details, so i
     * = 2 keeps the details but drops the message.
     */
    public WakelockPlusFlutterError(String code, String message, Object details, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(code, (((i & 2)) != 0) ? null : message, (((i & 4)) != 0) ? null : details);
    }

    public WakelockPlusFlutterError(@NotNull String code, @Nullable String message, @Nullable Object details) {
        // No message goes to Throwable; the getMessage override returns the stored message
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
