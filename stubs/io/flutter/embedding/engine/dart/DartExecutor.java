// Stands in for the Flutter embedding (io.flutter.embedding.engine.dart.DartExecutor), which no registry serves.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The route between the platform side and the Dart side. No Dart VM runs here: the Dart side is
 * whoever holds getDartSide() (the example, the tests). A message sent on one end reaches the
 * handler that the other end set for the channel, on the sender's thread; with no handler there,
 * or when the handler throws, the reply is null (Flutter's "not implemented").
 */
public class DartExecutor {
    private final End platform = new End();
    private final End dart = new End();

    public DartExecutor() {
        platform.peer = dart;
        dart.peer = platform;
    }

    public BinaryMessenger getBinaryMessenger() {
        return platform;
    }

    /** Stand-in only: the messenger of the Dart side. */
    public BinaryMessenger getDartSide() {
        return dart;
    }

    private static final class End implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
        private End peer;

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = peer.handlers.get(channel);
            AtomicBoolean replied = new AtomicBoolean();
            BinaryReply reply = result -> {
                if (replied.getAndSet(true)) {
                    throw new IllegalStateException("Reply already submitted");
                }
                if (callback != null) {
                    callback.reply(result);
                }
            };
            if (handler == null) {
                reply.reply(null);
                return;
            }
            try {
                handler.onMessage(message, reply);
            } catch (RuntimeException e) {
                Log.e("DartMessenger", "Uncaught exception in binary message listener of " + channel, e);
                if (!replied.get()) {
                    reply.reply(null);
                }
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
