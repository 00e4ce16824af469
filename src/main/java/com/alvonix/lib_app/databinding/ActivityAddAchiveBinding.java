/*
 * Binds the views of the activity_add_achive layout to typed final fields, so callers can reach
 * them without findViewById. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root straight to bind. bind looks
 * up each required child id in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. Only when every lookup succeeds does it call the constructor,
 * and the resulting instance holds references only, with no other state and no changes to the
 * views.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lib_common.custom.CustomTitleLinearLayout;
import com.alvonix.lib_app.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class ActivityAddAchiveBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind passes the same cast object for rootContainer too,
   * so the two fields always refer to one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Of the three binding classes in this package, only this one holds a CheckBox.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llSynSelf;

  @NonNull
  public final CustomTitleLinearLayout llTitle;

  /**
   * Declared as LinearLayout, so the layout's view with this id must be a LinearLayout, or the
   * assignment in bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final LinearLayout rlBornAddress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlLunarTime;

  /**
   * Declared as a LinearLayout like rlBornAddress, with the same type rule in bind.
   */
  @NonNull
  public final LinearLayout rlNowAddress;

  @NonNull
  public final RelativeLayout rlRelation;

  /**
   * No id lookup produces this field: it is the root itself, cast in bind.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvBornAddress;

  @NonNull
  public final TextView tvLunarTime;

  @NonNull
  public final TextView tvNowAddress;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvSelectSex;

  @NonNull
  public final TextView tvSureAdd;

  @NonNull
  public final TextView tvTime;

  public ActivityAddAchiveBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText etName, @NonNull ImageView ivHead, @NonNull LinearLayout llSynSelf,
      @NonNull CustomTitleLinearLayout llTitle, @NonNull LinearLayout rlBornAddress,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlLunarTime,
      @NonNull LinearLayout rlNowAddress, @NonNull RelativeLayout rlRelation,
      @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlTime,
      @NonNull TextView tvBornAddress, @NonNull TextView tvLunarTime, @NonNull TextView tvNowAddress,
      @NonNull TextView tvRelation, @NonNull TextView tvSelectSex, @NonNull TextView tvSureAdd,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etName = etName;
    this.ivHead = ivHead;
    this.llSynSelf = llSynSelf;
    this.llTitle = llTitle;
    this.rlBornAddress = rlBornAddress;
    this.rlHead = rlHead;
    this.rlLunarTime = rlLunarTime;
    this.rlNowAddress = rlNowAddress;
    this.rlRelation = rlRelation;
    this.rootContainer = rootContainer;
    this.rlSex = rlSex;
    this.rlTime = rlTime;
    this.tvBornAddress = tvBornAddress;
    this.tvLunarTime = tvLunarTime;
    this.tvNowAddress = tvNowAddress;
    this.tvRelation = tvRelation;
    this.tvSelectSex = tvSelectSex;
    this.tvSureAdd = tvSureAdd;
    this.tvTime = tvTime;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflated root gets no layout params derived from a
   * container.
   */
  @NonNull
  public static ActivityAddAchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. The parent is used only to build fitting layout
    // params, and the returned view is the layout root rather than the parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.activity_add_achive, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, because it is cast for rootContainer and for the
   * constructor, and requires every listed id somewhere below it.
   */
  @NonNull
  public static ActivityAddAchiveBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both etName and tvTime are absent, id is R.id.etName when
      // the block is left and the message names etName.
      id = R.id.cbAgree;
      // The generic result is cast when it is assigned, so a view with the right id but the wrong
      // type throws ClassCastException here rather than leaving the block.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llSynSelf;
      LinearLayout llSynSelf = ViewBindings.findChildViewById(rootView, id);
      if (llSynSelf == null) {
        break missingId;
      }

      id = R.id.llTitle;
      CustomTitleLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlBornAddress;
      LinearLayout rlBornAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlBornAddress == null) {
        break missingId;
      }

      id = R.id.rlHead;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rlLunarTime;
      RelativeLayout rlLunarTime = ViewBindings.findChildViewById(rootView, id);
      if (rlLunarTime == null) {
        break missingId;
      }

      id = R.id.rlNowAddress;
      LinearLayout rlNowAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlNowAddress == null) {
        break missingId;
      }

      id = R.id.rlRelation;
      RelativeLayout rlRelation = ViewBindings.findChildViewById(rootView, id);
      if (rlRelation == null) {
        break missingId;
      }

      // This step cannot leave the block, because it uses the root itself; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rlSex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tvBornAddress;
      TextView tvBornAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBornAddress == null) {
        break missingId;
      }

      id = R.id.tvLunarTime;
      TextView tvLunarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarTime == null) {
        break missingId;
      }

      id = R.id.tvNowAddress;
      TextView tvNowAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNowAddress == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvSelectSex;
      TextView tvSelectSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSex == null) {
        break missingId;
      }

      id = R.id.tvSureAdd;
      TextView tvSureAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSureAdd == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all 19 lookups have found a view.
      return new ActivityAddAchiveBinding((RelativeLayout) rootView, cbAgree, etName, ivHead,
          llSynSelf, llTitle, rlBornAddress, rlHead, rlLunarTime, rlNowAddress, rlRelation,
          rootContainer, rlSex, rlTime, tvBornAddress, tvLunarTime, tvNowAddress, tvRelation,
          tvSelectSex, tvSureAdd, tvTime);
    }
    // Turns the int id into a resource name such as com.alvonix.lib_app:id/tvTime, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to catch a missing view must catch NullPointerException; the message is
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
