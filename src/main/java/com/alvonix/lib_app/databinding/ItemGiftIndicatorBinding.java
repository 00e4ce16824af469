/*
 * Binds the item_gift_indicator layout, whose root is a LinearLayout, to two child views,
 * viewSelect and viewUnSelect. Both inflate methods end in bind, which needs both children and
 * throws an exception naming the first id it could not find.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class ItemGiftIndicatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View viewSelect;

  @NonNull
  public final View viewUnSelect;

  public ItemGiftIndicatorBinding(@NonNull LinearLayout rootView, @NonNull View viewSelect,
      @NonNull View viewUnSelect) {
    this.rootView = rootView;
    this.viewSelect = viewSelect;
    this.viewUnSelect = viewUnSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching; the caller must place the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_indicator, parent, false);
    // Attaching happens here rather than in the inflater, so passing true with a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.viewSelect;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      id = R.id.viewUnSelect;
      View viewUnSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewUnSelect == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout but
      // has both children fails with ClassCastException instead of the missing-view error.
      return new ItemGiftIndicatorBinding((LinearLayout) rootView, viewSelect, viewUnSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
