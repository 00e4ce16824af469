/*
 * Binds the item_archive_relation layout, a LinearLayout root with a tvName TextView. The root
 * itself is exposed twice, as rootView and as relationLayout. Inflate builds the view and bind
 * resolves only the name text by id.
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

public final class ItemArchiveRelationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so any change made through one field is visible through the
   * other.
   */
  @NonNull
  public final LinearLayout relationLayout;

  @NonNull
  public final TextView nameText;

  public ItemArchiveRelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relationLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.relationLayout = relationLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; attaching happens separately through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_archive_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveRelationBinding bind(@NonNull View rootView) {
    // The root layout doubles as the relation layout; a missing child view breaks out to the
    // exception naming its id.
    int id;
    missingId: {
      // The root is taken directly instead of being looked up, because findChildViewById searches
      // only below the root and would not match the root's own id.
      LinearLayout relationLayout = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. A non-LinearLayout root would already have
      // failed with ClassCastException at the relationLayout assignment, before the name lookup.
      return new ItemArchiveRelationBinding((LinearLayout) rootView, relationLayout, nameText);
    }
    // Only tvName can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
