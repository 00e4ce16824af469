/*
 * Binds the dialog_bottom_disabuse_select_archive layout: a LinearLayout root holding an
 * EmptyLayout, a nickname EditText, an add-archive LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and the tvSearch, tvSure and tvTitle TextViews. Inflate builds the view tree
 * and passes it to bind, which finds all eight children by id in one pass and stores them in final
 * fields. Any failed lookup throws before the constructor runs, so a binding either holds every
 * view or is never created.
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

public final class DialogBottomDisabuseSelectArchiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  /**
   * Field names differ from the layout ids; this one is looked up as etInputNickName, so search
   * bind for the id when matching a field to the XML.
   */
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

  public DialogBottomDisabuseSelectArchiveBinding(@NonNull LinearLayout rootView,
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

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from.
   * Use this overload only when the caller sets params itself or the dialog window supplies them.
   */
  @NonNull
  public static DialogBottomDisabuseSelectArchiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDisabuseSelectArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, whatever attachToParent says, so bind always receives the inflated
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_disabuse_select_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDisabuseSelectArchiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one, so the exception names the
      // first absent view. For example, if both tvSearch and tvTitle are missing, only tvSearch is
      // reported.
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

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here, after all child lookups have passed.
      return new DialogBottomDisabuseSelectArchiveBinding((LinearLayout) rootView, emptyLayout,
          nickNameInput, addArchiveLayout, archiveList, refreshLayout, searchText, sureText,
          titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
