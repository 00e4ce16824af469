/*
 * Round-trips app beans through a default Gson instance. They cover a chat message whose string
 * messageType maps to an enum and back, an order mixing numbers and strings, and a post with a
 * nested user and a tag list. They also cover a video comment whose mention placeholders are
 * replaced by names from its user list.
 */
package com.alvonix.lib_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvonix.lib_app.mbti.comment.VideoComment;
import com.alvonix.lib_app.order.bean.OrderListDetailBean;
import com.alvonix.lib_app.post.detail.bean.PostDetailBean;
import com.alvonix.lib_app.talk.bean.FromTalkBean;
import com.alvonix.lib_app.talk.bean.TalkIMEnums;
import com.alvonix.lib_app.talk.bean.TalkMessageBean;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;

public class BeanGsonTest {

    /**
     * A default Gson, with no adapters registered here.
     */
    private final Gson gson = new Gson();

    @Test
    public void beansRoundTripThroughTheirJson() {
        String message = "{\"content\":\"hi\",\"messageType\":\"1002\","
                + "\"fromInfo\":{\"id\":\"1\",\"userId\":\"u1\",\"avatar\":\"a.png\",\"name\":\"Ann\"}}";
        TalkMessageBean bean = gson.fromJson(message, TalkMessageBean.class);
        // The type arrives as the string "1002" and is expected to read as TalkIMEnums.Audio.
        assertEquals(TalkIMEnums.Audio, bean.getMessageType());
        assertEquals(new FromTalkBean("1", "u1", "a.png", "Ann"), bean.getFromInfo());
        // Writing, reading and writing again must give the same JSON, so no field is lost or
        // changed in a round trip.
        assertEquals(gson.toJson(bean), gson.toJson(gson.fromJson(gson.toJson(bean), TalkMessageBean.class)));
        // The enum must be written back as the same "1002" string it was read from.
        assertTrue(gson.toJson(bean).contains("\"messageType\":\"1002\""));

        String order = "{\"category\":\"c\",\"title\":\"t\",\"image\":\"i\",\"price\":30,\"freeDuration\":\"5\","
                + "\"linkDuration\":\"10\",\"payDuration\":\"15\",\"orderNo\":\"N1\",\"state\":\"1\",\"orderTime\":\"now\","
                + "\"payType\":2,\"payAmount\":30,\"followUpRewardAmount\":4,\"remainingTime\":\"9\",\"itemType\":1}";
        OrderListDetailBean orderBean = gson.fromJson(order, OrderListDetailBean.class);
        assertEquals(1, orderBean.getItemType());
        // Equality after a round trip relies on the bean comparing its fields.
        assertEquals(orderBean, gson.fromJson(gson.toJson(orderBean), OrderListDetailBean.class));

        PostDetailBean post = gson.fromJson("{\"id\":\"p9\",\"title\":\"T\",\"likeCount\":4,"
                + "\"xlyzUser\":{\"id\":\"u2\",\"nickname\":\"Bo\"},\"tags\":[{}]}", PostDetailBean.class);
        PostDetailBean again = gson.fromJson(gson.toJson(post), PostDetailBean.class);
        // The single empty tag object still counts as one list element after the round trip.
        assertEquals(Arrays.asList("p9", "T", 4, "Bo", 1),
                Arrays.asList(again.getId(), again.getTitle(), again.getLikeCount(), again.getXlyzUser().getNickname(), again.getTags().size()));
    }

    @Test
    public void commentShowsEachMentionByItsIndex() {
        VideoComment comment = gson.fromJson("{\"content\":\"@]1[ and @]0[\","
                + "\"atUserList\":[{\"name\":\"Ann\"},{\"name\":\"Bo\"}]}", VideoComment.class);
        // Each @]n[ is replaced by @ and the name at index n of atUserList. So @]1[ becomes @Bo
        // even though it appears first in the text.
        assertEquals("@Bo and @Ann", comment.getShowContent());
    }
}
