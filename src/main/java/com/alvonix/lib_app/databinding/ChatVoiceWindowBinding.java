/*
 * Binds the chat_voice_window layout: inflate builds the view tree, and bind finds eight child
 * views by id and wraps them, with the root, in one object whose fields are final. The lookups run
 * in a fixed order and stop at the first id not found, which is reported by resource name in a
 * NullPointerException. The root is cast to RelativeLayout only when the binding is constructed,
 * after every child lookup has succeeded.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ChatVoiceWindowBinding
        implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView audioLevelIcon;

    @NonNull
    public final ImageView imgVoiceDelete;

    @NonNull
    public final LinearLayout linerText;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final GifImageView imgVoice;

    @NonNull
    public final TextView voiceTimeText;

    @NonNull
    public final TextView voiceTimeNoneText;

    @NonNull
    public final TextView voiceTipText;

    /**
     * Parameters after rootLayout follow the order in which bind passes them (imgVoice,
     * imgVoiceDelete, audioLevelIcon and so on), not the field declaration order. Same-typed
     * parameters sit next to each other, so a swapped argument would still compile.
     */
    public ChatVoiceWindowBinding(@NonNull RelativeLayout rootLayout,

                                  @NonNull GifImageView imgVoice, @NonNull ImageView imgVoiceDelete,
                                  @NonNull ImageView audioLevelIcon,
                                  @NonNull LinearLayout linerText,
                                  @NonNull TextView bottomText,
                                  @NonNull TextView voiceTimeText,
                                  @NonNull TextView voiceTimeNoneText,
                                  @NonNull TextView voiceTipText) {
        this.rootLayout = rootLayout;
        this.imgVoice = imgVoice;
        this.imgVoiceDelete = imgVoiceDelete;
        this.audioLevelIcon = audioLevelIcon;
        this.linerText = linerText;
        this.bottomText = bottomText;
        this.voiceTimeText = voiceTimeText;
        this.voiceTimeNoneText = voiceTimeNoneText;
        this.voiceTipText = voiceTipText;
    }

    @NonNull
    public static ChatVoiceWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatVoiceWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only for layout params and attaching separately keeps the returned value
        // the inflated root, never parent.
        View root = inflater.inflate(R.layout.chat_voice_window, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatVoiceWindowBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // The return inside this block means the throw below is reached only through a break on a
        // missing view.
        missingId:
        {
            // img_voice is checked first, so if it and any later id are both absent, img_voice is
            // the one reported.
            id = R.id.img_voice;
            // The found view is cast to GifImageView at this assignment; a view of another class
            // under this id throws ClassCastException.
            GifImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }

            id = R.id.img_voice_delete;
            ImageView imgVoiceDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceDelete == null) {
                break missingId;
            }

            id = R.id.ivAudioLevel;
            ImageView audioLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioLevelIcon == null) {
                break missingId;
            }

            id = R.id.liner_text;
            LinearLayout linerText = ViewBindings.findChildViewById(rootView, id);
            if (linerText == null) {
                break missingId;
            }

            id = R.id.tv_bottom;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.tv_voice_time;
            TextView voiceTimeText = ViewBindings.findChildViewById(rootView, id);
            if (voiceTimeText == null) {
                break missingId;
            }

            id = R.id.tv_voice_time_none;
            TextView voiceTimeNoneText = ViewBindings.findChildViewById(rootView, id);
            if (voiceTimeNoneText == null) {
                break missingId;
            }

            id = R.id.voice_tip;
            TextView voiceTipText = ViewBindings.findChildViewById(rootView, id);
            if (voiceTipText == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a root that is not a RelativeLayout
            // passes every lookup and then fails with ClassCastException.
            return new ChatVoiceWindowBinding((RelativeLayout) rootView, imgVoice, imgVoiceDelete, audioLevelIcon, linerText, bottomText, voiceTimeText, voiceTimeNoneText, voiceTipText);
        }
        // id still holds the value set just before the failing break; getResourceName renders it
        // as package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
