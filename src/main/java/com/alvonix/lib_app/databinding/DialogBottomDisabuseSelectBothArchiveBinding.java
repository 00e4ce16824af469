/*
 * Binds the dialog_bottom_disabuse_select_both_archive layout to the same eight views, ids and
 * field names as the single-archive dialog binding. Only the inflated layout resource differs. So
 * code that works with one binding's fields can be moved to the other, provided this layout also
 * defines every id. Bind checks the ids in order, and the first missing one throws
 * NullPointerException.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lib_common.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alvonix.lib_app.R;

/**
 * Every view field is final and non-null after construction, because bind only calls the
 * constructor once every lookup has returned a view.
 */
public final class DialogBottomDisabuseSelectBothArchiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final LinearLayout addArchiveLayout;

  @NonNull
  public final RecyclerView archiveList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  public DialogBottomDisabuseSelectBothArchiveBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull EditText nickNameInput,
      @NonNull LinearLayout addArchiveLayout, @NonNull RecyclerView archiveList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchText,
      @NonNull TextView sureText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.nickNameInput = nickNameInput;
    this.addArchiveLayout = addArchiveLayout;
    this.archiveList = archiveList;
    this.refreshLayout = refreshLayout;
    this.searchText = searchText;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDisabuseSelectBothArchiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDisabuseSelectBothArchiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that bind receives the inflated root; passing
    // attachToParent through would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.dialog_bottom_disabuse_select_both_archive, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDisabuseSelectBothArchiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Each id is written before its lookup because the code after the labelled block reads id to
      // name the view that failed. Reordering these steps changes which view is reported when
      // several are missing.
      id = R.id.emptylayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.etInputNickName;
      EditText nickNameInput = ViewBindings.findChildViewById(rootView, id);
      if (nickNameInput == null) {
        break missingId;
      }

      id = R.id.llAddArchive;
      LinearLayout addArchiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (addArchiveLayout == null) {
        break missingId;
      }

      // The archive list is looked up as rvArchive and the refresh layout as smartRefreshLayout.
      // Both are searched from the root, so they may sit at any depth under it.
      id = R.id.rvArchive;
      RecyclerView archiveList = ViewBindings.findChildViewById(rootView, id);
      if (archiveList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBottomDisabuseSelectBothArchiveBinding((LinearLayout) rootView, emptyLayout,
          nickNameInput, addArchiveLayout, archiveList, refreshLayout, searchText, sureText,
          titleText);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
