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
public final class WakelockMessageCodec extends StandardMessageCodec {

    /**
     * One shared instance, handed to OAIDApi by createCodec.
     */
    @NotNull
    public static final WakelockMessageCodec INSTANCE = new WakelockMessageCodec();

    /**
     * No custom types are added, so every value decodes exactly as in StandardMessageCodec.
     */
    @Override
    @Nullable
    public  Object readValueOfType(byte b, @NotNull ByteBuffer buffer) {
        Intrinsics.p(buffer, "buffer");
        return super.readValueOfType(b,buffer);
    }

    @Override
    public void writeValue(@NotNull ByteArrayOutputStream stream, @Nullable Object value) {
        Intrinsics.p(stream, "stream");
        super.writeValue(stream, value);
    }
}
