/*
 * Extends the standard codec with two custom type tags: 129 for ToggleMessage and 130 for
 * IsEnabledMessage. Each message is written as its tag byte followed by its list form, and is read
 * back by decoding the next value as a list and rebuilding the message from it. Any other tag or
 * value falls through to the standard encoding.
 */
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Codec for ToggleMessage and IsEnabledMessage.
 */
public class WakelockMessageCodec extends StandardMessageCodec {

    @Override
    @Nullable
    public Object readValueOfType(byte b, @NotNull ByteBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        switch(b) {
            case    (byte)129:
                Object value = readValue(buffer);
                // If the next value is not a List, the result is null rather than an exception.
                List list = (List<Object>) (value instanceof List? value: null);
                return list != null? ToggleMessage.Companion.fromList(list): null;
            case    (byte)130:
                Object value2 = readValue(buffer);
                List list2 = (List<Object>) (value2 instanceof List? value2: null);
                return list2 != null? IsEnabledMessage.Companion.fromList(list2): null;

        }
        return super.readValueOfType(b,buffer);
    }

    @Override
    public void writeValue(@NotNull ByteArrayOutputStream stream, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        if(value instanceof ToggleMessage) {
            // The tag byte goes before the list so that readValueOfType sees it first and knows
            // which type to rebuild.
            stream.write(129);
            writeValue(stream,((ToggleMessage) value).toList());
        }
        else if(value instanceof IsEnabledMessage) {
            stream.write(130);
            writeValue(stream,((IsEnabledMessage) value).toList());
        }
        else {
            super.writeValue(stream,value);
        }
    }
}
