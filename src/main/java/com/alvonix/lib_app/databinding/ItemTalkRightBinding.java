/*
 * Holds typed references to the views of the item_talk_right layout, whose root is a
 * RelativeLayout. inflate builds the tree from R.layout.item_talk_right and passes it to bind.
 * bind resolves seventeen children by ID, one after another, and throws as soon as one is absent.
 * ItemTalkBinding calls bind on the view it finds under R.id.itemIncludeRight. The binding itself
 * only keeps the references; it sets no state on the views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class ItemTalkRightBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvRightHead;

  @NonNull
  public final ImageView ivImageSend;

  @NonNull
  public final ImageView ivImageUniSend;

  @NonNull
  public final ImageView ivSelfHead;

  @NonNull
  public final ImageView ivSendAudioFail;

  @NonNull
  public final ImageView ivSendImageFail;

  @NonNull
  public final ImageView ivSendTextFail;

  @NonNull
  public final ImageView ivSendUniPathFail;

  @NonNull
  public final ImageView ivSinglePanSend;

  @NonNull
  public final ImageView ivSoundSend;

  @NonNull
  public final LinearLayout llAudioContent;

  @NonNull
  public final LinearLayout llSendAudio;

  @NonNull
  public final LinearLayout llSendImage;

  @NonNull
  public final LinearLayout llSendText;

  @NonNull
  public final LinearLayout llSendUniPath;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView tvAudioSend;

  /**
   * Assigns each argument to its field unchecked; only bind makes sure all seventeen views are
   * non-null and belong to the same inflated tree.
   */
  public ItemTalkRightBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvRightHead,
      @NonNull ImageView ivImageSend, @NonNull ImageView ivImageUniSend,
      @NonNull ImageView ivSelfHead, @NonNull ImageView ivSendAudioFail,
      @NonNull ImageView ivSendImageFail, @NonNull ImageView ivSendTextFail,
      @NonNull ImageView ivSendUniPathFail, @NonNull ImageView ivSinglePanSend,
      @NonNull ImageView ivSoundSend, @NonNull LinearLayout llAudioContent,
      @NonNull LinearLayout llSendAudio, @NonNull LinearLayout llSendImage,
      @NonNull LinearLayout llSendText, @NonNull LinearLayout llSendUniPath,
      @NonNull TextView textviewContent, @NonNull TextView tvAudioSend) {
    this.rootView = rootView;
    this.cvRightHead = cvRightHead;
    this.ivImageSend = ivImageSend;
    this.ivImageUniSend = ivImageUniSend;
    this.ivSelfHead = ivSelfHead;
    this.ivSendAudioFail = ivSendAudioFail;
    this.ivSendImageFail = ivSendImageFail;
    this.ivSendTextFail = ivSendTextFail;
    this.ivSendUniPathFail = ivSendUniPathFail;
    this.ivSinglePanSend = ivSinglePanSend;
    this.ivSoundSend = ivSoundSend;
    this.llAudioContent = llAudioContent;
    this.llSendAudio = llSendAudio;
    this.llSendImage = llSendImage;
    this.llSendText = llSendText;
    this.llSendUniPath = llSendUniPath;
    this.textviewContent = textviewContent;
    this.tvAudioSend = tvAudioSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from the XML until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, and parent is used only for layout params; the explicit
    // addView below does the attaching. This keeps the returned root equal to the layout root,
    // which bind's cast relies on. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_talk_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the declared order, and id is overwritten before each one. After a break it
      // therefore names only the first absent view, even if later ones are missing as well.
      id = R.id.cvRightHead;
      CardView cvRightHead = ViewBindings.findChildViewById(rootView, id);
      if (cvRightHead == null) {
        break missingId;
      }

      id = R.id.ivImageSend;
      ImageView ivImageSend = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSend == null) {
        break missingId;
      }

      id = R.id.ivImageUniSend;
      ImageView ivImageUniSend = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUniSend == null) {
        break missingId;
      }

      id = R.id.ivSelfHead;
      ImageView ivSelfHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfHead == null) {
        break missingId;
      }

      id = R.id.ivSendAudioFail;
      ImageView ivSendAudioFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendAudioFail == null) {
        break missingId;
      }

      id = R.id.ivSendImageFail;
      ImageView ivSendImageFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendImageFail == null) {
        break missingId;
      }

      id = R.id.ivSendTextFail;
      ImageView ivSendTextFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTextFail == null) {
        break missingId;
      }

      id = R.id.ivSendUniPathFail;
      ImageView ivSendUniPathFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendUniPathFail == null) {
        break missingId;
      }

      id = R.id.ivSinglePanSend;
      ImageView ivSinglePanSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglePanSend == null) {
        break missingId;
      }

      id = R.id.ivSoundSend;
      ImageView ivSoundSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSend == null) {
        break missingId;
      }

      id = R.id.llAudioContent;
      LinearLayout llAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (llAudioContent == null) {
        break missingId;
      }

      id = R.id.llSendAudio;
      LinearLayout llSendAudio = ViewBindings.findChildViewById(rootView, id);
      if (llSendAudio == null) {
        break missingId;
      }

      id = R.id.llSendImage;
      LinearLayout llSendImage = ViewBindings.findChildViewById(rootView, id);
      if (llSendImage == null) {
        break missingId;
      }

      id = R.id.llSendText;
      LinearLayout llSendText = ViewBindings.findChildViewById(rootView, id);
      if (llSendText == null) {
        break missingId;
      }

      id = R.id.llSendUniPath;
      LinearLayout llSendUniPath = ViewBindings.findChildViewById(rootView, id);
      if (llSendUniPath == null) {
        break missingId;
      }

      // The same ID is used in item_talk_left. The search stays below this rootView, so the two
      // included layouts in one row never pick up each other's view.
      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.tvAudioSend;
      TextView tvAudioSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSend == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all lookups have passed.
      return new ItemTalkRightBinding((RelativeLayout) rootView, cvRightHead, ivImageSend,
          ivImageUniSend, ivSelfHead, ivSendAudioFail, ivSendImageFail, ivSendTextFail,
          ivSendUniPathFail, ivSinglePanSend, ivSoundSend, llAudioContent, llSendAudio, llSendImage,
          llSendText, llSendUniPath, textviewContent, tvAudioSend);
    }
    // Example: if llSendImage is absent, the loop breaks with id set to R.id.llSendImage, and the
    // message ends with its resource name, in package:id/llSendImage form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
