/*
 * Binds the item_im_gift_container layout, whose root is a LinearLayout, to an ImageView, a nested
 * LinearLayout and two TextViews. Both inflate methods build the view tree and pass the root to
 * bind, which also accepts a root inflated elsewhere. bind looks the four children up by id in
 * order and stops at the first absent one, throwing an exception that names its id. Otherwise it
 * returns a binding holding the found views.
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

public final class ItemImGiftContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  /**
   * Looked up by id like the other children, not taken from the root.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  public ItemImGiftContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull LinearLayout linearContainer, @NonNull TextView tvMoney, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.linearContainer = linearContainer;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGiftContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params; the branch below
    // adds the view, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_im_gift_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGiftContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      // The view with this id is assigned as a LinearLayout without a type check of its own, so a
      // view of another type fails here with ClassCastException rather than the missing-view
      // error.
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Cast of the root comes last, after all four lookups have passed.
      return new ItemImGiftContainerBinding((LinearLayout) rootView, ivGift, linearContainer,
          tvMoney, tvName);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
