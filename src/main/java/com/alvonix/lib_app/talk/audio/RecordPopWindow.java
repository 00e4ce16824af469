/*
 * Shows a full-screen PopupWindow during voice recording. It switches between a recording state,
 * with the level image and a send hint, and a delete state, with the delete image and a delete
 * hint. The constructor inflates the layout, fills the volume icon list and binds the views, and
 * every other method depends on that. Callers call show, update it with setVolumeLevel and
 * setRecordTime, switch states with showDeleteState and resetRecordingHint or showRecordingHint,
 * and end with dismiss.
 */
package com.alvonix.lib_app.talk.audio;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import audio.AudioRecorder;

import com.alvonix.lib_app.R;

import app.util.AppLogger;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class RecordPopWindow {
    public TextView tipText, timeText, bottomText;
    public ImageView levelImage, deleteImage;
    public Context context;
    public ArrayList<Integer> volumeIcons = new ArrayList<>();
    public PopupWindow popupWindow;
    public View rootView;

    public RecordPopWindow(Context context) {
        this.context = context;
        // The layout is inflated with no parent, so its root layout params are dropped. The window
        // size is set on the PopupWindow instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.chat_voice_window, null);
        initVolumeIcons();
        tipText = rootView.findViewById(R.id.voice_tip);
        deleteImage = rootView.findViewById(R.id.img_voice_delete);
        timeText = rootView.findViewById(R.id.tv_voice_time);
        levelImage = rootView.findViewById(R.id.ivAudioLevel);
        bottomText = rootView.findViewById(R.id.tv_bottom);
        popupWindow = new PopupWindow(rootView);
        // Turning off focus and outside touches keeps the window from taking key focus from the
        // window beneath it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public void dismiss() {
        // The isShowing check makes dismiss a no-op when the window is already hidden.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * This sets the same state as resetRecordingHint: level image shown, delete image hidden, and
     * send text and background.
     */
    public void showRecordingHint() {
        levelImage.setVisibility(View.VISIBLE);
        deleteImage.setVisibility(View.GONE);
        tipText.setText("上滑取消");
        bottomText.setText("松开发送");
        bottomText.setBackgroundResource(R.drawable.shape_r50dp_sc333c4f);
    }

    public final void initVolumeIcons() {
        // List order maps a level index to an icon, so level 0 uses voice_volume_0 and level 6
        // uses voice_volume_6.
        volumeIcons = new ArrayList<Integer>() {
            {
                add(R.mipmap.voice_volume_0);
                add(R.mipmap.voice_volume_1);
                add(R.mipmap.voice_volume_2);
                add(R.mipmap.voice_volume_3);
                add(R.mipmap.voice_volume_4);
                add(R.mipmap.voice_volume_5);
                add(R.mipmap.voice_volume_6);
            }
        };
    }

    /**
     * Reports the delete state, since showDeleteState is the one method here that makes
     * deleteImage visible.
     */
    public boolean isDeleteVisible() {
        return deleteImage.getVisibility() == View.VISIBLE;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }


    public final void showGifDrawable(int image) {
        try {
            // If the resource cannot be decoded, the exception is printed and deleteImage keeps
            // its previous drawable. Visibility is left unchanged either way.
            GifDrawable gifDrawable = new GifDrawable(context.getResources(), image);
            deleteImage.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDeleteState() {
        levelImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.VISIBLE);
        tipText.setText("松开删除");
        bottomText.setBackgroundResource(R.drawable.shape_r50dp_scff6a81);
        bottomText.setText("松开删除");
    }

    public void resetRecordingHint() {
        tipText.setText("上滑取消");
        levelImage.setVisibility(View.VISIBLE);
        deleteImage.setVisibility(View.GONE);
        bottomText.setText("松开发送");
        bottomText.setBackgroundResource(R.drawable.shape_r50dp_sc333c4f);
    }


    public void show() {
        if (!popupWindow.isShowing()) {
            try {
                // The context must be an Activity. A failed cast or a failed showAtLocation is
                // swallowed, so the window simply does not appear.
                popupWindow.showAtLocation(
                        ((Activity) context).getWindow().getDecorView(),
                        Gravity.CENTER,
                        0,
                        0
                );
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public void setVolumeLevel(int level) {
        AppLogger.instance.logDebugWithTag("xxxxxxx", "走到这里来了啊 level=====" + level);
        // The level must be from 0 to 6, since the list holds seven icons. Any other value throws
        // IndexOutOfBoundsException.
        levelImage.setImageResource(volumeIcons.get(level));
    }

    // Shows the seconds left of the 60-second limit
    public void setRecordTime(int seconds) {
        AppLogger.instance.logDebugWithTag("xxxxxxxxxxx", "录制时间" + seconds);
        // The shown value is MAX_SECONDS minus seconds, with "s" appended. Nothing clamps it, so
        // seconds above MAX_SECONDS display a negative count.
        timeText.setText((AudioRecorder.MAX_SECONDS - seconds) + "s");
    }

}
