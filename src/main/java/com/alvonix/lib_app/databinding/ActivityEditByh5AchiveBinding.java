/*
 * Binds the views of the activity_edit_byh5_achive layout to typed final fields. Either inflate
 * method inflates the layout and ends in bind, or a caller passes an existing root to bind. bind
 * walks 17 ids one after another, leaving the labelled block at the first absent view so that only
 * that id is reported. The constructor just stores the found views; the instance does nothing
 * further with them.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Uses the same field set and lookup order as ActivityChangeAchiveBinding, but it is tied to its
 * own layout resource.
 */
public final class ActivityEditByh5AchiveBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as rootContainer, since bind passes the same cast root for
   * both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final CustomTitleLinearLayout llTitle;

  /**
   * Because this field is a LinearLayout, the layout's view with this id must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBornAddress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlLunarTime;

  /**
   * Follows the same LinearLayout rule as rlBornAddress.
   */
  @NonNull
  public final LinearLayout rlNowAddress;

  @NonNull
  public final RelativeLayout rlRelation;

  /**
   * Set from the root itself rather than from a child lookup.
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
  public final TextView tvSex;

  @NonNull
  public final TextView tvSureChange;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the references only. Null arguments are not rejected at run time, and the order must
   * match bind's call, because same-typed parameters swapped by mistake would still compile.
   */
  public ActivityEditByh5AchiveBinding(@NonNull RelativeLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivHead, @NonNull CustomTitleLinearLayout llTitle,
      @NonNull LinearLayout rlBornAddress, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlLunarTime, @NonNull LinearLayout rlNowAddress,
      @NonNull RelativeLayout rlRelation, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlTime, @NonNull TextView tvBornAddress,
      @NonNull TextView tvLunarTime, @NonNull TextView tvNowAddress, @NonNull TextView tvRelation,
      @NonNull TextView tvSex, @NonNull TextView tvSureChange, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivHead = ivHead;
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
    this.tvSex = tvSex;
    this.tvSureChange = tvSureChange;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root typed as RelativeLayout instead of View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params are not derived from any container.
   */
  @NonNull
  public static ActivityEditByh5AchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditByh5AchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root, while the parent still
    // shapes its layout params; true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_edit_byh5_achive, parent, false);
    // A null parent with attachToParent true throws here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported only once the root is already in
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and must hold all 17 ids below it; it is not inflated here.
   */
  @NonNull
  public static ActivityEditByh5AchiveBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // With etName and tvTime both absent, the exception names etName, because lookups stop at
      // the first failure.
      id = R.id.etName;
      // The typed assignment casts the found view, so a wrong view type throws ClassCastException
      // here instead of leaving the block.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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

      // A cast of the root, not a lookup; it cannot leave the block, only throw
      // ClassCastException.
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

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSureChange;
      TextView tvSureChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSureChange == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only if none of the 17 lookups returned null.
      return new ActivityEditByh5AchiveBinding((RelativeLayout) rootView, etName, ivHead, llTitle,
          rlBornAddress, rlHead, rlLunarTime, rlNowAddress, rlRelation, rootContainer, rlSex,
          rlTime, tvBornAddress, tvLunarTime, tvNowAddress, tvRelation, tvSex, tvSureChange,
          tvTime);
    }
    // The name, such as com.alvonix.lib_app:id/tvSureChange, makes the exception name the view
    // instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the prefix and resource name, so no
    // field is ever left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
