/*
 * Binds the item_disabuse_select_archive layout to typed fields: a RelativeLayout root, one
 * CardView, three ImageViews and three TextViews. Both inflate methods create the view tree and
 * then call bind, and bind can also be handed a root that was inflated elsewhere. bind looks each
 * child up by id in a fixed order and either returns a filled binding or throws an exception
 * naming the first id it could not find.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class ItemDisabuseSelectArchiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivDisabuseEditArchive;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvUserName;

  public ItemDisabuseSelectArchiveBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivDisabuseEditArchive,
      @NonNull ImageView ivGender, @NonNull ImageView ivHead, @NonNull RelativeLayout layout,
      @NonNull TextView tvData, @NonNull TextView tvRelation, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivDisabuseEditArchive = ivDisabuseEditArchive;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.layout = layout;
    this.tvData = tvData;
    this.tvRelation = tvRelation;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisabuseSelectArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisabuseSelectArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it; attaching is done just below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_disabuse_select_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisabuseSelectArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivDisabuseEditArchive;
      ImageView ivDisabuseEditArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivDisabuseEditArchive == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before tvData and the views after it are checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemDisabuseSelectArchiveBinding((RelativeLayout) rootView, cardView,
          ivDisabuseEditArchive, ivGender, ivHead, layout, tvData, tvRelation, tvUserName);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the absent view; it is reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
