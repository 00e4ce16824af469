/*
 * Holds typed references to the views of the popup_im_send layout, whose LinearLayout root holds a
 * text field, two image buttons, two rows and seven text options. inflate builds the tree from
 * R.layout.popup_im_send and hands it to bind. bind finds all twelve children by ID and stops at
 * the first one it cannot find. After that the binding only exposes the references; it attaches no
 * listeners and changes no text itself.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class PopupImSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivInputAdd;

  @NonNull
  public final ImageView ivInputSound;

  @NonNull
  public final LinearLayout llInputOne;

  @NonNull
  public final LinearLayout llInputTwo;

  @NonNull
  public final TextView tvInputCamera;

  @NonNull
  public final TextView tvInputHePan;

  @NonNull
  public final TextView tvInputPhone;

  @NonNull
  public final TextView tvInputTaro;

  @NonNull
  public final TextView tvInputXingPan;

  @NonNull
  public final TextView tvInputXingTou;

  @NonNull
  public final TextView tvInputZiWei;

  /**
   * Copies the views into final fields without checks; only bind ensures that each one exists and
   * comes from one inflated tree.
   */
  public PopupImSendBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivInputAdd, @NonNull ImageView ivInputSound,
      @NonNull LinearLayout llInputOne, @NonNull LinearLayout llInputTwo,
      @NonNull TextView tvInputCamera, @NonNull TextView tvInputHePan, @NonNull TextView tvInputPhone,
      @NonNull TextView tvInputTaro, @NonNull TextView tvInputXingPan,
      @NonNull TextView tvInputXingTou, @NonNull TextView tvInputZiWei) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivInputAdd = ivInputAdd;
    this.ivInputSound = ivInputSound;
    this.llInputOne = llInputOne;
    this.llInputTwo = llInputTwo;
    this.tvInputCamera = tvInputCamera;
    this.tvInputHePan = tvInputHePan;
    this.tvInputPhone = tvInputPhone;
    this.tvInputTaro = tvInputTaro;
    this.tvInputXingPan = tvInputXingPan;
    this.tvInputXingTou = tvInputXingTou;
    this.tvInputZiWei = tvInputZiWei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from the XML until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only provides layout params, and addView below
    // does the attaching, so bind always receives the layout's own root. attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.popup_im_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImSendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for the error message. If editText and tvInputZiWei are both missing,
      // only editText is reported, because the first failed lookup breaks out.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivInputAdd;
      ImageView ivInputAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivInputAdd == null) {
        break missingId;
      }

      id = R.id.ivInputSound;
      ImageView ivInputSound = ViewBindings.findChildViewById(rootView, id);
      if (ivInputSound == null) {
        break missingId;
      }

      id = R.id.llInputOne;
      LinearLayout llInputOne = ViewBindings.findChildViewById(rootView, id);
      if (llInputOne == null) {
        break missingId;
      }

      id = R.id.llInputTwo;
      LinearLayout llInputTwo = ViewBindings.findChildViewById(rootView, id);
      if (llInputTwo == null) {
        break missingId;
      }

      id = R.id.tvInputCamera;
      TextView tvInputCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCamera == null) {
        break missingId;
      }

      id = R.id.tvInputHePan;
      TextView tvInputHePan = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHePan == null) {
        break missingId;
      }

      id = R.id.tvInputPhone;
      TextView tvInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPhone == null) {
        break missingId;
      }

      id = R.id.tvInputTaro;
      TextView tvInputTaro = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTaro == null) {
        break missingId;
      }

      id = R.id.tvInputXingPan;
      TextView tvInputXingPan = ViewBindings.findChildViewById(rootView, id);
      if (tvInputXingPan == null) {
        break missingId;
      }

      id = R.id.tvInputXingTou;
      TextView tvInputXingTou = ViewBindings.findChildViewById(rootView, id);
      if (tvInputXingTou == null) {
        break missingId;
      }

      id = R.id.tvInputZiWei;
      TextView tvInputZiWei = ViewBindings.findChildViewById(rootView, id);
      if (tvInputZiWei == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException
      // after every child has been found.
      return new PopupImSendBinding((LinearLayout) rootView, editText, ivInputAdd, ivInputSound,
          llInputOne, llInputTwo, tvInputCamera, tvInputHePan, tvInputPhone, tvInputTaro,
          tvInputXingPan, tvInputXingTou, tvInputZiWei);
    }
    // id holds the failed lookup: a missing tvInputPhone yields a message ending in the resource
    // name of R.id.tvInputPhone, in package:id/tvInputPhone form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
