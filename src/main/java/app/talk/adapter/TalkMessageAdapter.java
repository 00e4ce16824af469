/*
 * Binds chat rows of YIMMessage items into one shared row layout, showing or hiding its sub-views
 * for each message. Each bind parses the message content, as JSON, into a TalkMessageBean. The
 * bean's type picks either a gift row or a chat bubble. Typed payloads parse the bean's own
 * content string a second time into a bean for that type. Every row gets a time label computed
 * against the previous item in the adapter's data. Own messages fill the right-hand include and
 * others the left-hand one, and audio rows ask the optional send or receive factory for an
 * animation for their position.
 */
package app.talk.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.alvonix.lib_app.R;
import com.alvonix.lib_app.talk.bean.AudioIMBean;
import com.alvonix.lib_app.talk.bean.GiftIMBean;
import com.alvonix.lib_app.talk.bean.ImageIMBean;
import com.alvonix.lib_app.talk.bean.TalkIMEnums;
import com.alvonix.lib_app.talk.bean.TalkMessageBean;
import com.alvonix.lib_app.talk.bean.UniPathIMBean;
import com.privibex.model.YIMEnum_MessageState;
import com.privibex.model.YIMMessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;
import app.im.time.IMTimeUtils;
import app.util.AppLogger;
import app.util.ExtendedKt;

import java.io.File;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class TalkMessageAdapter extends BaseQuickAdapter<YIMMessage, BaseViewHolder> {

    /**
     * Called with the layout position of an outgoing audio row. A null factory or a null result
     * makes the row fall back to the static send icon; a returned animation is started as soon as
     * it is set.
     */
    @Nullable
    public Function1<? super Integer, ? extends AnimationDrawable> sendAnimFactory;
    /**
     * Same contract as the send factory, for incoming audio rows, with the static receive icon as
     * the fallback.
     */
    @Nullable
    public Function1<? super Integer, ? extends AnimationDrawable> receiveAnimFactory;

    /**
     * All rows share the single item_talk layout, and no initial data list is given. Message kinds
     * are told apart only by toggling visibility inside that layout.
     */
    public TalkMessageAdapter() {
        super(R.layout.item_talk, null);
    }

    /**
     * Expects the message content to be JSON for a TalkMessageBean. Gift, audio, image and
     * question beans carry a further JSON string in their own content, which is parsed again with
     * a new Gson for each bind.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull YIMMessage item) {
        Object data = new Gson().fromJson(item.getContent(), TalkMessageBean.class);
        TalkMessageBean bean = (TalkMessageBean) data;
        // Gift rows hide the whole talk area and show only the gift name, the count prefixed with
        // "x" (a count of 3 shows "x3"), and the time label.
        if (bean.getMessageType() == TalkIMEnums.Gift) {
            GiftIMBean giftIMBean = new Gson().fromJson(bean.getContent(), GiftIMBean.class);
            helper.setVisible(R.id.llGift, true);
            helper.setGone(R.id.rlTalk, true);
            helper.setText(R.id.tvGiftName, giftIMBean.getGiftName());
            helper.setText(R.id.tvGiftCount, "x" + giftIMBean.getCount());

            // The previous message time stays 0 for the first row, or when the item before it
            // cannot be found. The first-row flag is passed separately so the formatter can tell
            // the two cases apart.
            long preMessageTime = 0;
            if (helper.getLayoutPosition() > 0) {
                YIMMessage preMessage = CollectionsKt.getOrNull(getData(), helper.getLayoutPosition() - 1);
                preMessageTime = preMessage == null ? 0 : preMessage.getTime();
            }
            String imTime = IMTimeUtils.INSTANCE.formatChatTimeWithFlag(item.getTime(), preMessageTime, helper.getLayoutPosition() == 0);
            // A blank formatted time means no separator for this row. The label must then be
            // hidden explicitly, because a recycled holder may still show an earlier row's time.
            if (!StringsKt.isBlank(imTime)) {
                helper.setVisible(R.id.tvImTime, true);
                helper.setText(R.id.tvImTime, imTime);
            } else {
                helper.setGone(R.id.tvImTime, true);
            }
        } else {
            // Same time-label logic as the gift branch, repeated for chat bubbles.
            long preMessageTime = 0;
            if (helper.getLayoutPosition() > 0) {
                YIMMessage preMessage = CollectionsKt.getOrNull(getData(), helper.getLayoutPosition() - 1);
                preMessageTime = preMessage == null ? 0 : preMessage.getTime();
            }
            String imTime = IMTimeUtils.INSTANCE.formatChatTimeWithFlag(item.getTime(), preMessageTime, helper.getLayoutPosition() == 0);
            if (!StringsKt.isBlank(imTime)) {
                helper.setVisible(R.id.tvImTime, true);
                helper.setText(R.id.tvImTime, imTime);
            } else {
                helper.setGone(R.id.tvImTime, true);
            }

            // The gift and talk areas are toggled in both branches, so a recycled holder never
            // shows both at once.
            helper.setGone(R.id.llGift, true);
            helper.setVisible(R.id.rlTalk, true);
            // Own messages use the right-hand include and hide the left one. Before any content is
            // chosen, each of the four content containers is reset to GONE, so only the one
            // matching this message type becomes visible.
            if (item.getIsMine()) {
                helper.setGone(R.id.itemIncludeLeft, true);
                helper.setVisible(R.id.itemIncludeRight, true);

                RelativeLayout itemIncludeRight = helper.getView(R.id.itemIncludeRight);
                ImageView ivSelfHead = itemIncludeRight.findViewById(R.id.ivSelfHead);
                ImageView ivSendUniPath = itemIncludeRight.findViewById(R.id.ivSinglePanSend);
                LinearLayout sendUniPath = itemIncludeRight.findViewById(R.id.llSendUniPath);
                sendUniPath.setVisibility(View.GONE);
                LinearLayout llSendText = itemIncludeRight.findViewById(R.id.llSendText);
                TextView tvTextview = itemIncludeRight.findViewById(R.id.textview_content);
                llSendText.setVisibility(View.GONE);
                LinearLayout llSendImage = itemIncludeRight.findViewById(R.id.llSendImage);
                ImageView ivImageSend = itemIncludeRight.findViewById(R.id.ivImageSend);
                llSendImage.setVisibility(View.GONE);
                LinearLayout llSendAudio = itemIncludeRight.findViewById(R.id.llSendAudio);
                LinearLayout llAudioContent = itemIncludeRight.findViewById(R.id.llAudioContent);
                ImageView ivSendAudioFail = itemIncludeRight.findViewById(R.id.ivSendAudioFail);
                TextView tvAudioSend = itemIncludeRight.findViewById(R.id.tvAudioSend);
                llSendAudio.setVisibility(View.GONE);

                ImageView ivSendTextFail = itemIncludeRight.findViewById(R.id.ivSendTextFail);
                ImageView ivSendImageFail = itemIncludeRight.findViewById(R.id.ivSendImageFail);
                ImageView ivSendUniPathFail = itemIncludeRight.findViewById(R.id.ivSendUniPathFail);
                ImageView ivImageUniSend = itemIncludeRight.findViewById(R.id.ivImageUniSend);

                // The avatar URL is null when the bean has no sender info. It is still passed to
                // the loader, so the view is reloaded rather than left holding a recycled image.
                ExtendedKt.loadImage(ivSelfHead, bean.getFromInfo() != null ? bean.getFromInfo().getAvatar() : null, 0.0F, true, true, true, true, 0, 0);
                if (bean.getMessageType() == TalkIMEnums.Text) {
                    llSendText.setVisibility(View.VISIBLE);
                    tvTextview.setText(bean.getContent());

                    // The failure icon is set in both directions on every bind. Setting only the
                    // VISIBLE case would leave a stale icon on a recycled row.
                    if (item.getMessageState() == YIMEnum_MessageState.Fail) {
                        ivSendTextFail.setVisibility(View.VISIBLE);
                        AppLogger.instance.logDebugWithTag("xxxxxxx", "Success_ReadSuccess_ReadSuccess_Read");
                    } else {
                        ivSendTextFail.setVisibility(View.GONE);
                        AppLogger.instance.logDebugWithTag("xxxxxxx", "Success_........................");
                    }

                } else if (bean.getMessageType() == TalkIMEnums.Audio) {
                    AudioIMBean audioIMBean = new Gson().fromJson(bean.getContent(), AudioIMBean.class);
                    // 4dp per second, at least 70dp
                    int width = audioIMBean.getSecond() * 4;
                    int realWidth = width >= 70 ? width : 70;

                    ViewGroup.LayoutParams laParams = llAudioContent != null ? llAudioContent.getLayoutParams() : null;
                    if (laParams != null) {
                        laParams.width = AutoSizeUtils.dp2px(getContext(), realWidth);
                    }
                    // Height is reset to WRAP_CONTENT together with the width, so only the width
                    // depends on the clip length.
                    if (laParams != null) {
                        laParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    llAudioContent.setLayoutParams(laParams);
                    // The duration label is the seconds value followed by a double quote, for
                    // example 12".
                    tvAudioSend.setText(audioIMBean.getSecond() + "\"");
                    ImageView ivSendSound = itemIncludeRight.findViewById(R.id.ivSoundSend);
                    Function1<? super Integer, ? extends AnimationDrawable> factory = sendAnimFactory;
                    // The factory gets the layout position, so it can return a running animation
                    // only for the row currently playing and null for the others.
                    AnimationDrawable anim = factory != null ? factory.invoke(helper.getLayoutPosition()) : null;
                    if (anim != null) {
                        ivSendSound.setImageDrawable(anim);
                        anim.start();
                    } else {
                        ivSendSound.setImageResource(R.mipmap.icon_im_audio_send);
                    }
                    if (item.getMessageState() == YIMEnum_MessageState.Fail) {
                        ivSendAudioFail.setVisibility(View.VISIBLE);
                    } else
                        ivSendAudioFail.setVisibility(View.GONE);
                    llSendAudio.setVisibility(View.VISIBLE);
                } else if (bean.getMessageType() == TalkIMEnums.Image) {
                    ImageIMBean imageIMBean = new Gson().fromJson(bean.getContent(), ImageIMBean.class);
                    // The match is case-sensitive: only a URL beginning with lowercase "http" goes
                    // to the network loader. Anything else is treated as a local file path and
                    // loaded by Glide through a file Uri. This lets an outgoing image show from
                    // disk before it has a remote URL.
                    if (StringsKt.startsWith(imageIMBean.getUrl(), "http", false)) {
                        ExtendedKt.loadImage(ivImageSend, imageIMBean.getUrl(), 0.0F, true, true, true, true, 0, 0);
                    } else {
                        Glide.with(getContext()).load(Uri.fromFile(new File(imageIMBean.getUrl()))).into(ivImageSend);
                    }
                    llSendImage.setVisibility(View.VISIBLE);
                    if (item.getMessageState() == YIMEnum_MessageState.Fail) {
                        ivSendImageFail.setVisibility(View.VISIBLE);
                        AppLogger.instance.logDebugWithTag("xxxxxxx", "Success_ReadSuccess_ReadSuccess_Read");
                    } else {
                        ivSendImageFail.setVisibility(View.GONE);
                        AppLogger.instance.logDebugWithTag("xxxxxxx", "Success_........................");
                    }
                } else if (bean.getMessageType() == TalkIMEnums.Question) {
                    // Question messages have two layouts. A non-blank uni path shows the
                    // single-pan image view, while a null or blank path shows the alternative
                    // image view. Both layouts use the same failure-icon rule, and the outer
                    // container is shown in both cases.
                    UniPathIMBean uniPathIMBean = new Gson().fromJson(bean.getContent(), UniPathIMBean.class);
                    String path = uniPathIMBean.getUniPath();
                    if (path != null && !StringsKt.isBlank(path)) {
                        if (item.getMessageState() == YIMEnum_MessageState.Fail)
                            ivSendUniPathFail.setVisibility(View.VISIBLE);
                        else
                            ivSendUniPathFail.setVisibility(View.GONE);
                        ivImageUniSend.setVisibility(View.GONE);
                        ivSendUniPath.setVisibility(View.VISIBLE);
                        ExtendedKt.loadImage(ivSendUniPath, uniPathIMBean.getImage(), 0.0F, true, true, true, true, 0, 0);

                    } else {
                        if (item.getMessageState() == YIMEnum_MessageState.Fail)
                            ivSendUniPathFail.setVisibility(View.VISIBLE);
                        else
                            ivSendUniPathFail.setVisibility(View.GONE);
                        ivImageUniSend.setVisibility(View.VISIBLE);
                        ivSendUniPath.setVisibility(View.GONE);

                        ExtendedKt.loadImage(ivImageUniSend, uniPathIMBean.getImage(), 0.0F, true, true, true, true, 0, 0);
                    }
                    sendUniPath.setVisibility(View.VISIBLE);
                }
            } else {
                // Incoming messages use the left include. Each content view it manages is hidden
                // first, and the switch below reveals the one for this type.
                helper.setVisible(R.id.itemIncludeLeft, true);
                helper.setGone(R.id.itemIncludeRight, true);

                RelativeLayout itemIncludeLeft = helper.getView(R.id.itemIncludeLeft);
                ImageView ivHead = itemIncludeLeft.findViewById(R.id.ivHead);
                ImageView ivUniPath = itemIncludeLeft.findViewById(R.id.ivSinglePanReceive);
                ivUniPath.setVisibility(View.GONE);
                TextView tvTextview = itemIncludeLeft.findViewById(R.id.textview_content);
                tvTextview.setVisibility(View.GONE);
                ImageView ivImageReceive = itemIncludeLeft.findViewById(R.id.ivImageReceive);
                LinearLayout ivUniImageReceive = itemIncludeLeft.findViewById(R.id.llUniImageReceive);
                ImageView ivUniImageReceiveIv = itemIncludeLeft.findViewById(R.id.ivUniImageReceive);
                ivImageReceive.setVisibility(View.GONE);
                ivUniImageReceive.setVisibility(View.GONE);
                TextView tvReceiveAudio = itemIncludeLeft.findViewById(R.id.tvReceiveAudio);
                LinearLayout llReceiveAudio = itemIncludeLeft.findViewById(R.id.llReceiveAudio);
                LinearLayout llSoundReceive = itemIncludeLeft.findViewById(R.id.llSoundReceive);
                llSoundReceive.setVisibility(View.GONE);
                ExtendedKt.loadImage(ivHead, bean.getFromInfo() != null ? bean.getFromInfo().getAvatar() : null, 0.0F, true, true, true, true, 0, 0);

                AppLogger.instance.logDebugWithTag("xxxxxxx", "item数据" + data);
                // A null message type shows none of the left content views, and no fallback text
                // is shown.
                if (bean.getMessageType() != null) {
                    switch (bean.getMessageType()) {
                        case Text:
                            tvTextview.setText(bean.getContent());
                            tvTextview.setVisibility(View.VISIBLE);
                            break;
                        case Image:
                            ImageIMBean imageIMBean = new Gson().fromJson(bean.getContent(), ImageIMBean.class);
                            ExtendedKt.loadImage(ivImageReceive, imageIMBean.getUrl(), 0.0F, true, true, true, true, 0, 0);
                            ivImageReceive.setVisibility(View.VISIBLE);
                            break;
                        case Audio:
                            // The red dot is shown when the message has no local extension
                            // entries, and hidden as soon as any entry exists.
                            Map<String, Object> map = item.getLocalExt();
                            if (map == null || map.isEmpty()) {
                                helper.setVisible(R.id.ivRedPoint, true);
                            } else {
                                helper.setGone(R.id.ivRedPoint, true);
                            }
                            AudioIMBean audioIMBean = new Gson().fromJson(bean.getContent(), AudioIMBean.class);
                            // 4dp per second, at least 70dp
                            int width = audioIMBean.getSecond() * 4;
                            int realWidth = width >= 70 ? width : 70;

                            // Same width rule as outgoing audio. For example, 30 seconds gives
                            // 120dp, and anything under 18 seconds gives the 70dp minimum.
                            ViewGroup.LayoutParams laParams = llReceiveAudio.getLayoutParams();
                            laParams.width = AutoSizeUtils.dp2px(getContext(), realWidth);
                            laParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            llReceiveAudio.setLayoutParams(laParams);
                            tvReceiveAudio.setText(audioIMBean.getSecond() + "\"");
                            ImageView ivSoundReceive = itemIncludeLeft.findViewById(R.id.ivSoudReceive);
                            Function1<? super Integer, ? extends AnimationDrawable> factory = receiveAnimFactory;
                            AnimationDrawable anim = factory != null ? factory.invoke(helper.getLayoutPosition()) : null;
                            if (anim != null) {
                                ivSoundReceive.setImageDrawable(anim);
                                anim.start();
                            } else {
                                ivSoundReceive.setImageResource(R.mipmap.icon_im_audio_receive);
                            }
                            llSoundReceive.setVisibility(View.VISIBLE);
                            break;
                        // The default branch handles the question type and any type not listed
                        // above. A question row returns after choosing between the single-pan view
                        // and the alternative image container. Any other type writes a fixed
                        // notice into the time label and makes it visible, overriding whatever the
                        // time logic set.
                        default: {
                            if (bean.getMessageType() == TalkIMEnums.Question) {
                                UniPathIMBean uniPathIMBean = new Gson().fromJson(bean.getContent(), UniPathIMBean.class);
                                String path = uniPathIMBean.getUniPath();
                                if (path != null && !StringsKt.isBlank(path)) {
                                    ExtendedKt.loadImage(ivUniPath, uniPathIMBean.getImage(), 0.0F, true, true, true, true, 0, 0);
                                    ivUniPath.setVisibility(View.VISIBLE);
                                } else {
                                    ExtendedKt.loadImage(ivUniImageReceiveIv, uniPathIMBean.getImage(), 0.0F, true, true, true, true, 0, 0);
                                    ivUniImageReceive.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                            helper.setVisible(R.id.tvImTime, true);
                            helper.setText(R.id.tvImTime, "[当前版本不支持该消息类型]");
                        }
                    }
                }
            }
        }
    }

    /**
     * Narrows the wildcard field type for callers. The stored function is returned unchanged.
     */
    @Nullable
    public final Function1<Integer, AnimationDrawable> getReceiveAnimFactory() {
        return (Function1<Integer, AnimationDrawable>) receiveAnimFactory;
    }

    @Nullable
    public final Function1<Integer, AnimationDrawable> getSendAnimFactory() {
        return (Function1<Integer, AnimationDrawable>) sendAnimFactory;
    }

    /**
     * The new factory only takes effect when rows are next bound. Rows already on screen keep the
     * animation they were given.
     */
    public final void setReceiveAnimFactory(@Nullable Function1<? super Integer, ? extends AnimationDrawable> factory) {
        receiveAnimFactory = factory;
    }

    /**
     * As with the receive factory, audio rows currently bound keep their previous drawable until
     * they are rebound.
     */
    public final void setSendAnimFactory(@Nullable Function1<? super Integer, ? extends AnimationDrawable> factory) {
        sendAnimFactory = factory;
    }
}
