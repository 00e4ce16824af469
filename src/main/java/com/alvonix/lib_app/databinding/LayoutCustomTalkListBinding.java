/*
 * Holds typed references to the views of the layout_custom_talk_list layout. Its RelativeLayout
 * root holds an EmptyLayout and a SwipeRecyclerView. inflate builds the tree and passes it to
 * bind, which finds both children by ID. bind either returns a binding with both set or throws a
 * NullPointerException naming the missing ID.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lib_common.view.EmptyLayout;
import com.alvonix.lib_app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class LayoutCustomTalkListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout emptylayout;

  @NonNull
  public final SwipeRecyclerView swipeRvMessage;

  public LayoutCustomTalkListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayout emptylayout, @NonNull SwipeRecyclerView swipeRvMessage) {
    this.rootView = rootView;
    this.emptylayout = emptylayout;
    this.swipeRvMessage = swipeRvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by hand below, so the returned root is the
    // layout root whether or not a parent is given. A null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_talk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTalkListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.emptylayout;
      // The lookup is typed by the assignment, so a view with this ID but of another class raises
      // ClassCastException, not the missing-view error.
      EmptyLayout emptylayout = ViewBindings.findChildViewById(rootView, id);
      if (emptylayout == null) {
        break missingId;
      }

      id = R.id.swipeRvMessage;
      SwipeRecyclerView swipeRvMessage = ViewBindings.findChildViewById(rootView, id);
      if (swipeRvMessage == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new LayoutCustomTalkListBinding((RelativeLayout) rootView, emptylayout, swipeRvMessage);
    }
    // id names whichever of the two lookups failed; emptylayout is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
