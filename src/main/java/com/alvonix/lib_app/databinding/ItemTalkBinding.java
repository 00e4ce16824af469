/*
 * Holds typed references to the views of the item_talk layout: a LinearLayout root that nests an
 * ItemTalkLeftBinding and an ItemTalkRightBinding, plus gift and time views. Callers either use
 * inflate, which builds the tree from R.layout.item_talk and passes it to bind, or call bind on a
 * tree they already have. bind finds each child by ID and binds the two included layouts through
 * their own bind methods. It throws on the first missing view, so a returned binding has every
 * field set.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class ItemTalkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built by ItemTalkLeftBinding.bind on the included view, so that layout's own children have
   * already been checked.
   */
  @NonNull
  public final ItemTalkLeftBinding itemIncludeLeft;

  @NonNull
  public final ItemTalkRightBinding itemIncludeRight;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final RelativeLayout rlTalk;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvImTime;

  public ItemTalkBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTalkLeftBinding itemIncludeLeft, @NonNull ItemTalkRightBinding itemIncludeRight,
      @NonNull LinearLayout llGift, @NonNull RelativeLayout rlTalk,
      @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName, @NonNull TextView tvImTime) {
    this.rootView = rootView;
    this.itemIncludeLeft = itemIncludeLeft;
    this.itemIncludeRight = itemIncludeRight;
    this.llGift = llGift;
    this.rlTalk = rlTalk;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvImTime = tvImTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // root's layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and the view is
    // added by hand below, so bind sees the same tree either way. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemIncludeLeft;
      View itemIncludeLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemIncludeLeft == null) {
        break missingId;
      }
      // The nested bind checks the included layout's children before the outer lookups go on to
      // itemIncludeRight, so a child missing inside it is reported with that inner ID instead.
      ItemTalkLeftBinding binding_itemIncludeLeft = ItemTalkLeftBinding.bind(itemIncludeLeft);

      id = R.id.itemIncludeRight;
      View itemIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (itemIncludeRight == null) {
        break missingId;
      }
      ItemTalkRightBinding binding_itemIncludeRight = ItemTalkRightBinding.bind(itemIncludeRight);

      id = R.id.llGift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.rlTalk;
      RelativeLayout rlTalk = ViewBindings.findChildViewById(rootView, id);
      if (rlTalk == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvImTime;
      TextView tvImTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemTalkBinding((LinearLayout) rootView, binding_itemIncludeLeft,
          binding_itemIncludeRight, llGift, rlTalk, tvGiftCount, tvGiftName, tvImTime);
    }
    // id still holds the lookup that failed: if llGift is absent, the message ends with the
    // resource name of R.id.llGift, in package:id/llGift form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
