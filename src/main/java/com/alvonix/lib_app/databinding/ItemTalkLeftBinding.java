/*
 * Holds typed references to the views of the item_talk_left layout, whose root is a
 * RelativeLayout. inflate builds that tree from R.layout.item_talk_left and hands it to bind. bind
 * looks up twelve children by ID in a fixed order and stops at the first one it cannot find.
 * ItemTalkBinding reaches this class through bind, applied to the view it finds under
 * R.id.itemIncludeLeft. Callers get either a binding with every field filled or a
 * NullPointerException naming the missing ID.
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

public final class ItemTalkLeftBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvLefrHead;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivImageReceive;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSinglePanReceive;

  @NonNull
  public final ImageView ivSoudReceive;

  @NonNull
  public final ImageView ivUniImageReceive;

  @NonNull
  public final LinearLayout llReceiveAudio;

  @NonNull
  public final LinearLayout llSoundReceive;

  @NonNull
  public final LinearLayout llUniImageReceive;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView tvReceiveAudio;

  /**
   * Stores the views exactly as passed, with no lookup or null check; only bind guarantees that
   * each one came from the same tree and exists.
   */
  public ItemTalkLeftBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvLefrHead,
      @NonNull ImageView ivHead, @NonNull ImageView ivImageReceive, @NonNull ImageView ivRedPoint,
      @NonNull ImageView ivSinglePanReceive, @NonNull ImageView ivSoudReceive,
      @NonNull ImageView ivUniImageReceive, @NonNull LinearLayout llReceiveAudio,
      @NonNull LinearLayout llSoundReceive, @NonNull LinearLayout llUniImageReceive,
      @NonNull TextView textviewContent, @NonNull TextView tvReceiveAudio) {
    this.rootView = rootView;
    this.cvLefrHead = cvLefrHead;
    this.ivHead = ivHead;
    this.ivImageReceive = ivImageReceive;
    this.ivRedPoint = ivRedPoint;
    this.ivSinglePanReceive = ivSinglePanReceive;
    this.ivSoudReceive = ivSoudReceive;
    this.ivUniImageReceive = ivUniImageReceive;
    this.llReceiveAudio = llReceiveAudio;
    this.llSoundReceive = llSoundReceive;
    this.llUniImageReceive = llUniImageReceive;
    this.textviewContent = textviewContent;
    this.tvReceiveAudio = tvReceiveAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no layout params from the XML until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes the layout params. Adding is done
    // explicitly afterwards, which keeps bind working on the inflated root itself and not on the
    // parent. attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_talk_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup starts at the top of the order; a tree lacking several views reports only
      // cvLefrHead if that one is missing too.
      id = R.id.cvLefrHead;
      CardView cvLefrHead = ViewBindings.findChildViewById(rootView, id);
      if (cvLefrHead == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivImageReceive;
      ImageView ivImageReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivImageReceive == null) {
        break missingId;
      }

      id = R.id.ivRedPoint;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.ivSinglePanReceive;
      ImageView ivSinglePanReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglePanReceive == null) {
        break missingId;
      }

      id = R.id.ivSoudReceive;
      ImageView ivSoudReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivSoudReceive == null) {
        break missingId;
      }

      id = R.id.ivUniImageReceive;
      ImageView ivUniImageReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivUniImageReceive == null) {
        break missingId;
      }

      id = R.id.llReceiveAudio;
      LinearLayout llReceiveAudio = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveAudio == null) {
        break missingId;
      }

      id = R.id.llSoundReceive;
      LinearLayout llSoundReceive = ViewBindings.findChildViewById(rootView, id);
      if (llSoundReceive == null) {
        break missingId;
      }

      id = R.id.llUniImageReceive;
      LinearLayout llUniImageReceive = ViewBindings.findChildViewById(rootView, id);
      if (llUniImageReceive == null) {
        break missingId;
      }

      // ItemTalkRightBinding uses the same ID, textview_content. Lookups search only below this
      // rootView, so inside an item_talk row each included half resolves its own copy.
      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.tvReceiveAudio;
      TextView tvReceiveAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAudio == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException even when every child was found.
      return new ItemTalkLeftBinding((RelativeLayout) rootView, cvLefrHead, ivHead, ivImageReceive,
          ivRedPoint, ivSinglePanReceive, ivSoudReceive, ivUniImageReceive, llReceiveAudio,
          llSoundReceive, llUniImageReceive, textviewContent, tvReceiveAudio);
    }
    // Reached only through a break, with id holding the failed lookup; for example, a missing
    // ivRedPoint gives a message ending in the resource name of R.id.ivRedPoint, in
    // package:id/ivRedPoint form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
