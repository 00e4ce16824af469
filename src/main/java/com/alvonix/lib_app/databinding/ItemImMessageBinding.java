/*
 * Binds the item_im_message layout to typed fields: a LinearLayout root, five ImageViews and four
 * TextViews. Both inflate methods build the view tree and hand its root to bind, which can also be
 * given a root inflated by other code. bind fetches each child by id in declaration order,
 * stopping at the first absent one, and throws an exception naming that id. When every lookup
 * succeeds it returns a binding whose layout field is the root itself.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class ItemImMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDisabuse;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivItemDisabuse;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivSendFail;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnReadNumber;

  public ItemImMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDisabuse,
      @NonNull ImageView ivHead, @NonNull ImageView ivItemDisabuse, @NonNull ImageView ivOnline,
      @NonNull ImageView ivSendFail, @NonNull LinearLayout layout, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUnReadNumber) {
    this.rootView = rootView;
    this.ivDisabuse = ivDisabuse;
    this.ivHead = ivHead;
    this.ivItemDisabuse = ivItemDisabuse;
    this.ivOnline = ivOnline;
    this.ivSendFail = ivSendFail;
    this.layout = layout;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnReadNumber = tvUnReadNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; parent is used only for layout params, and the view is
    // added below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_im_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow the order of the fields, so the reported id is the earliest missing one: if
      // ivOnline and tvTime are both absent, the exception names ivOnline.
      id = R.id.ivDisabuse;
      ImageView ivDisabuse = ViewBindings.findChildViewById(rootView, id);
      if (ivDisabuse == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivItemDisabuse;
      ImageView ivItemDisabuse = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDisabuse == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ivSendFail;
      ImageView ivSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFail == null) {
        break missingId;
      }

      // This cast is not a lookup and has no null check; a root that is not a LinearLayout throws
      // ClassCastException before the four text views are checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnReadNumber;
      TextView tvUnReadNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNumber == null) {
        break missingId;
      }

      // rootView and layout receive the same object.
      return new ItemImMessageBinding((LinearLayout) rootView, ivDisabuse, ivHead, ivItemDisabuse,
          ivOnline, ivSendFail, layout, tvContent, tvTime, tvTitle, tvUnReadNumber);
    }
    // Reached only through a break; id still holds the failed lookup, which getResourceName turns
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
