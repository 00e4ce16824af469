/*
 * Adds non-null checks on the buffer and the stream to StandardMessageCodec, and otherwise leaves
 * reading and writing entirely to the standard encoding.
 */
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The codec used by OAIDApi.
 */
public final class AppMessageCodec extends StandardMessageCodec {

    /**
     * Holds no state, so this single shared instance can serve every channel that uses it.
     */
    @NotNull
    public static final AppMessageCodec INSTANCE = new AppMessageCodec();

    @Override
    @Nullable
    public  Object readValueOfType(byte b, @NotNull ByteBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return super.readValueOfType(b,buffer);
    }

    @Override
    public void writeValue(@NotNull ByteArrayOutputStream stream, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        super.writeValue(stream, value);
    }
}
