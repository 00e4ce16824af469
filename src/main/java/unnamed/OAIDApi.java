package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface that represents a handler of messages from Flutter.
 */
public interface OAIDApi {

    @NotNull
    OAIDApiSetup Companion = OAIDApiSetup.INSTANCE;

    /**
     * Each call of the callback sends one reply on the channel, either an error list or a
     * one-element success list.
     */
    void getOAID(@NotNull Function1<? super Result<String>, Unit> result);

    final class OAIDApiSetup {

        public static final OAIDApi.OAIDApiSetup INSTANCE = new OAIDApi.OAIDApiSetup();

        /**
         * The codec used by OAIDApi.
         */
        @NotNull
        public static final Lazy<WakelockMessageCodec> codec;

        @NotNull
        public final MessageCodec<Object> getCodec() {
            return codec.getValue();
        }

        @JvmOverloads
        public final void setUp(@NotNull BinaryMessenger binaryMessenger, @Nullable OAIDApi api) {
            Intrinsics.p(binaryMessenger, "binaryMessenger");
            // Mask 4 makes setUpDefault pass an empty suffix, so the bare channel name is
            // registered.
            setUpDefault(this, binaryMessenger, api, null, 4, null);
        }

        // Applies the default empty channel suffix when bit 4 of the mask is set.
        public static void setUpDefault(OAIDApiSetup setup, BinaryMessenger binaryMessenger, OAIDApi api, String messageChannelSuffix, int i, Object obj) {
            setup.setUpWithSuffix(binaryMessenger, api, (i & 4) != 0 ? "" : messageChannelSuffix);
        }

        @JvmOverloads
        public final void setUpWithSuffix(@NotNull BinaryMessenger binaryMessenger, @Nullable OAIDApi api, @NotNull String messageChannelSuffix) {
            Intrinsics.p(binaryMessenger, "binaryMessenger");
            Intrinsics.p(messageChannelSuffix, "messageChannelSuffix");
            // A suffix of "abc" becomes ".abc" on the channel name, and an empty suffix adds
            // nothing.
            String suffix = messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "";
            BasicMessageChannel channel = new BasicMessageChannel<>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_android_oaid_plugin.OAIDApi.getOAID" + suffix,
                    getCodec());

            // A null api clears the handler, so that channel stops answering getOAID.
            if(api!= null) {
                channel.setMessageHandler((message, reply) -> {
                    handleOaid(api,message,reply);
                });
            } else {
                channel.setMessageHandler(null);
            }
        }

        /**
         * The incoming message is ignored because getOAID takes no arguments.
         */
        public static void handleOaid(@NotNull OAIDApi messageChannels, @Nullable Object message, BasicMessageChannel.Reply reply) {
            Intrinsics.p(reply,"reply");
            messageChannels.getOAID(result -> replyWith(reply, result));
        }

        public static Unit replyWith(BasicMessageChannel.Reply reply, Result<String> result) {
            // A failed Result is sent as an error list and never reaches the success branch.
            @Nullable Throwable exception = Result.exceptionOrNull_impl(result.unbox_impl());
            if (exception != null) {
                reply.reply(ErrorUtils.wrapError(exception));
            }
            else {
                // On success the boxed value is the String itself.
                Object data = result.unbox_impl();
                @Nullable String s = Result.isFailure_impl(data)? null: (String) data;
                reply.reply(ErrorUtils.wrapResult(s));
            }
            return Unit.INSTANCE;
        }

        public static WakelockMessageCodec createCodec() {
            return WakelockMessageCodec.INSTANCE;
        }

        static {
            // The codec is built on first getCodec call through Kotlin's lazy, and it is always
            // the shared WakelockMessageCodec.
            codec = LazyKt.lazy(()-> OAIDApi.OAIDApiSetup.createCodec());
        }
    }

}
