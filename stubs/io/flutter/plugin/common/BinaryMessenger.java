// Stands in for the Flutter embedding (io.flutter.plugin.common.BinaryMessenger), which no registry serves.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Sends binary messages to the other side of the engine and receives its messages by channel name. */
public interface BinaryMessenger {

    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** A null reply means that the other side has no handler for the channel. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler removes the channel's handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
