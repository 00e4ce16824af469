/*
 * Binds the item_disabuse_select_both_archive layout to typed fields: a RelativeLayout root, one
 * CardView, one CheckBox, three ImageViews and three TextViews. Both inflate methods build the
 * view tree and pass its root to bind, which can also take a root inflated by other code. bind
 * fetches each child by id in declaration order, stopping at the first one that is absent, and
 * throws an exception naming its id. When every lookup succeeds it returns a binding whose fields
 * hold the found views.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class ItemDisabuseSelectBothArchiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivDisabuseEditArchive;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  /**
   * Filled by bind with the root itself rather than a looked-up child, so it always refers to the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvUserName;

  public ItemDisabuseSelectBothArchiveBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivDisabuseEditArchive, @NonNull ImageView ivGender,
      @NonNull ImageView ivHead, @NonNull RelativeLayout layout, @NonNull TextView tvData,
      @NonNull TextView tvRelation, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbSelect = cbSelect;
    this.ivDisabuseEditArchive = ivDisabuseEditArchive;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.layout = layout;
    this.tvData = tvData;
    this.tvRelation = tvRelation;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisabuseSelectBothArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null means the root gets no layout params from a container and is not attached; the
    // caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisabuseSelectBothArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater only uses parent for layout params;
    // adding the view is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_disabuse_select_both_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisabuseSelectBothArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Checked second: if both the card view and the CheckBox are missing, the exception names
      // the card view.
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivDisabuseEditArchive;
      ImageView ivDisabuseEditArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivDisabuseEditArchive == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // A cast instead of a lookup; a root of another type throws ClassCastException here, and the
      // text views after this point are never checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemDisabuseSelectBothArchiveBinding((RelativeLayout) rootView, cardView, cbSelect,
          ivDisabuseEditArchive, ivGender, ivHead, layout, tvData, tvRelation, tvUserName);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName maps it to the
    // package:type/entry name so the message can name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
