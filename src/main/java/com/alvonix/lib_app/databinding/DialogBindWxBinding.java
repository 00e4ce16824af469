/*
 * Binds the dialog_bind_wx layout, whose root is a LinearLayout with one required TextView,
 * tvDialogAgree. Both inflate overloads end in bind. Bind resolves the child once and stores it in
 * a final field, so callers read the view from the field instead of searching the tree again.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class DialogBindWxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogAgree;

  public DialogBindWxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogAgree) {
    this.rootView = rootView;
    this.tvDialogAgree = tvDialogAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but never attached here, so parent can still supply
    // layout params. Attaching is done separately by addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bind_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindWxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.tvDialogAgree;
      TextView tvDialogAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAgree == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; if the layout's root element is any other type,
      // this cast throws ClassCastException.
      return new DialogBindWxBinding((LinearLayout) rootView, tvDialogAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
