package app.core;

import com.alvonix.lib_app.talk.bean.TalkIMEnums;
import com.alvonix.lib_app.talk.bean.TalkMessageBean;

import iw.k_2;
import iw.l_2;

import st.f0_2;

public final class TalkMessageFormatter {

    @k_2
    public static final TalkMessageFormatter instance = new TalkMessageFormatter();

    // Short preview text for a chat message, by message type
    @l_2
    public final String describeMessage(@k_2 TalkMessageBean allContent) {
        f0_2.p(allContent, "allContent");
        if (allContent.getMessageType() == null) {
            return "[当前版本不支持该消息类型]";
        }
        TalkIMEnums messageType = allContent.getMessageType();
        if (messageType == null) {
            return "[当前版本不支持该消息类型]";
        }
        switch (messageType) {
            case Text:
                return allContent.getContent();
            case Audio:
                return "[语音]";
            case Image:
                return "[图片]";
            case Video:
                return "[语音]";
            case Question:
                return "[测算工具]";
            case Gift:
                return "[礼物]";
            default:
                return "[当前版本不支持该消息类型]";
        }
    }
}
