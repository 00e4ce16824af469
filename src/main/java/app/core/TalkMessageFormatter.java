/*
 * Turns a chat message bean into a one-line preview string chosen by its message type, using fixed
 * bracketed labels for media and other kinds that are not text.
 */
package app.core;

import com.alvonix.lib_app.talk.bean.TalkIMEnums;
import com.alvonix.lib_app.talk.bean.TalkMessageBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TalkMessageFormatter {

    @NotNull
    public static final TalkMessageFormatter instance = new TalkMessageFormatter();

    // Short preview text for a chat message, by message type
    @Nullable
    public final String describeMessage(@NotNull TalkMessageBean allContent) {
        Intrinsics.checkNotNullParameter(allContent, "allContent");
        // A missing type and any type not listed in the switch both fall back to the same
        // bracketed unsupported-type label.
        if (allContent.getMessageType() == null) {
            return "[当前版本不支持该消息类型]";
        }
        TalkIMEnums messageType = allContent.getMessageType();
        if (messageType == null) {
            return "[当前版本不支持该消息类型]";
        }
        switch (messageType) {
            // Only Text returns the message's own content. Every other listed type returns a fixed
            // bracketed label whatever the content is.
            case Text:
                return allContent.getContent();
            case Audio:
                return "[语音]";
            case Image:
                return "[图片]";
            case Video:
                return "[视频]";
            case Question:
                return "[测算工具]";
            case Gift:
                return "[礼物]";
            default:
                return "[当前版本不支持该消息类型]";
        }
    }
}
