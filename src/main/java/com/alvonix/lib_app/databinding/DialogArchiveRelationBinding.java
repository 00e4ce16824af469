/*
 * Binds the dialog_archive_relation layout: an ImageView, a RecyclerView and a TextView found
 * under a LinearLayout root. Both inflate overloads end in bind, which checks ivClose, rvDialog
 * and tvSure in that order and throws a NullPointerException naming the first one not found.
 * Otherwise it returns a binding whose final fields keep those views.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonix.lib_app.R;

public final class DialogArchiveRelationBinding
        implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RecyclerView dialogRecycler;

    @NonNull
    public final TextView sureText;

    /**
     * The root argument is named rootView here but is stored in rootLayout, which getRoot returns.
     */
    public DialogArchiveRelationBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView closeImage,
                                        @NonNull RecyclerView dialogRecycler,
                                        @NonNull TextView sureText) {
        this.rootLayout = rootView;
        this.closeImage = closeImage;
        this.dialogRecycler = dialogRecycler;
        this.sureText = sureText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogArchiveRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArchiveRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment is done separately so that the inflated
        // root, not parent, reaches bind.
        View root = inflater.inflate(R.layout.dialog_archive_relation, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogArchiveRelationBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId:
        {
            // ivClose is checked first, so it is the one reported if it and any later id are
            // absent.
            id = R.id.ivClose;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.rvDialog;
            RecyclerView dialogRecycler = ViewBindings.findChildViewById(rootView, id);
            if (dialogRecycler == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout after all three lookups succeed; a root of another
            // type throws ClassCastException here.
            return new DialogArchiveRelationBinding((LinearLayout) rootView, closeImage, dialogRecycler, sureText);
        }
        // id holds the id whose lookup returned null; getResourceName turns it into the readable
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
