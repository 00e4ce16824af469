/*
 * Holds direct references to the views of the view_im_common_tools layout: a LinearLayout root,
 * two LinearLayout rows and seven TextViews. Both inflate overloads inflate that layout and funnel
 * into bind, which resolves each child by id in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. Fields are final and set once in the constructor,
 * so callers read them directly with no further lookups.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvonix.lib_app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Im工具条
 */
public final class ViewImCommonToolsBinding implements ViewBinding {
    /**
     * The root is the view passed to bind, cast to LinearLayout; every other field is a view found
     * under it by id.
     */
    @NonNull
    public final LinearLayout root;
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
     * Stores the views as given and checks nothing; bind is the path that guarantees none of them
     * is null.
     */
    public ViewImCommonToolsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llInputOne, @NonNull LinearLayout llInputTwo,
            @NonNull TextView tvInputCamera, @NonNull TextView tvInputHePan,
            @NonNull TextView tvInputPhone, @NonNull TextView tvInputTaro,
            @NonNull TextView tvInputXingPan, @NonNull TextView tvInputXingTou,
            @NonNull TextView tvInputZiWei) {
        this.root = rootView;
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

    /**
     * Returns the same outermost LinearLayout on each call; this is the view callers add to a
     * hierarchy or use as content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
     * a container.
     */
    @NonNull
    public static ViewImCommonToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImCommonToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the layout's own root
        // rather than the parent. A non-null parent still supplies layout params. When
        // attachToParent is true, addView attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_im_common_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImCommonToolsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup breaks out of this labelled block with id still holding the id that
        // failed, so a single throw below can report it.
        missingId: {
            // Lookups run in this order, and only the first missing view is reported. For example,
            // if both llInputTwo and tvInputPhone are absent, the message names llInputTwo.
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

            // The cast requires the inflated root to be a LinearLayout; if it is not, a
            // ClassCastException is thrown instead of the missing-id error.
            return new ViewImCommonToolsBinding((LinearLayout) rootView, llInputOne, llInputTwo,
                    tvInputCamera, tvInputHePan, tvInputPhone, tvInputTaro, tvInputXingPan,
                    tvInputXingTou, tvInputZiWei);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message, and it throws Resources.NotFoundException itself if the
        // id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
