/*
 * Binds the item_archive layout for one archive row. The root is a CardView with a nested
 * CardView, two ImageViews for the constellation and head images, and seven TextViews for birth
 * address, birthday, delete, edit, name, current address and relation. Inflate builds the row and
 * bind resolves all ten children in a fixed order, so the binding exists only when every view is
 * present. Row adapters typically call inflate with the list as parent and attachToParent false,
 * then read the fields.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class ItemArchiveBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A separate CardView found under R.id.cardView inside the root CardView. It is not the same
   * object as rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView constellationImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView birthAddressText;

  @NonNull
  public final TextView birthDayText;

  @NonNull
  public final TextView deleteText;

  /**
   * Despite its name this is a TextView bound to tvEdit, not an input field.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nowAddressText;

  @NonNull
  public final TextView relationText;

  public ItemArchiveBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView constellationImage, @NonNull ImageView headImage,
      @NonNull TextView birthAddressText, @NonNull TextView birthDayText,
      @NonNull TextView deleteText, @NonNull TextView editText, @NonNull TextView nameText,
      @NonNull TextView nowAddressText, @NonNull TextView relationText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constellationImage = constellationImage;
    this.headImage = headImage;
    this.birthAddressText = birthAddressText;
    this.birthDayText = birthDayText;
    this.deleteText = deleteText;
    this.editText = editText;
    this.nameText = nameText;
    this.nowAddressText = nowAddressText;
    this.relationText = relationText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the card LayoutParams matching the parent's type. Attaching
    // is left to addView, or to the list that owns the row.
    View root = inflater.inflate(R.layout.item_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // The nested card is found first, so an absent cardView is reported before any image or text
      // view.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivConstellation;
      ImageView constellationImage = ViewBindings.findChildViewById(rootView, id);
      if (constellationImage == null) {
        break missingId;
      }

      // Example: if cardView and ivConstellation are found but ivHead is missing, id holds
      // R.id.ivHead when the block is left, and the message names that id.
      id = R.id.ivHead;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tvBirthAddress;
      TextView birthAddressText = ViewBindings.findChildViewById(rootView, id);
      if (birthAddressText == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView birthDayText = ViewBindings.findChildViewById(rootView, id);
      if (birthDayText == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNowAddress;
      TextView nowAddressText = ViewBindings.findChildViewById(rootView, id);
      if (nowAddressText == null) {
        break missingId;
      }

      // tvRelation is the last of the ten lookups, so it is reported only when every earlier view
      // is present.
      id = R.id.tvRelation;
      TextView relationText = ViewBindings.findChildViewById(rootView, id);
      if (relationText == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's root element must be a CardView.
      return new ItemArchiveBinding((CardView) rootView, cardView, constellationImage, headImage,
          birthAddressText, birthDayText, deleteText, editText, nameText, nowAddressText,
          relationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
