/*
 * Holds direct references to the views of the view_im_gift layout: a RelativeLayout root plus
 * eleven children, namely three LinearLayouts, two RecyclerViews, a nested RelativeLayout, four
 * TextViews and a ViewPager2. Both inflate overloads inflate that layout and hand the result to
 * bind. bind looks up each child by id in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so later
 * code reads them without any view lookups.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alvonix.lib_app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewImGiftBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout; every other field is a view found under it
     * by id.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final LinearLayout linearCount;
    @NonNull
    public final LinearLayout linearGift;
    @NonNull
    public final RecyclerView recyclerViewCount;
    @NonNull
    public final RelativeLayout relativeLayoutCount;
    @NonNull
    public final RecyclerView rvIndicator;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvGiftNum;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns each view as given and performs no checks; only bind guarantees that all eleven
     * children were found.
     */
    public ViewImGiftBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout linearContainer, @NonNull LinearLayout linearCount,
            @NonNull LinearLayout linearGift, @NonNull RecyclerView recyclerViewCount,
            @NonNull RelativeLayout relativeLayoutCount, @NonNull RecyclerView rvIndicator,
            @NonNull TextView tvCommit, @NonNull TextView tvGiftNum, @NonNull TextView tvMoney,
            @NonNull TextView tvRecharge, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.linearContainer = linearContainer;
        this.linearCount = linearCount;
        this.linearGift = linearGift;
        this.recyclerViewCount = recyclerViewCount;
        this.relativeLayoutCount = relativeLayoutCount;
        this.rvIndicator = rvIndicator;
        this.tvCommit = tvCommit;
        this.tvGiftNum = tvGiftNum;
        this.tvMoney = tvMoney;
        this.tvRecharge = tvRecharge;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same RelativeLayout on each call; this is the outermost view of the layout that
     * callers place into a hierarchy.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the inflated root gets no layout
     * params from a container.
     */
    @NonNull
    public static ViewImGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the returned view is the layout root, not the
        // parent. When parent is non-null it still supplies layout params. Attaching is then done
        // by addView, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_im_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImGiftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this labelled block with id holding the id that failed, so
        // the single throw after the block can report it.
        missingId: {
            // Lookups follow this order, and only the first absent view is reported. For example,
            // if both linearGift and tvMoney are missing, the message names linearGift.
            id = R.id.linearContainer;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.linearCount;
            LinearLayout linearCount = ViewBindings.findChildViewById(rootView, id);
            if (linearCount == null) {
                break missingId;
            }

            id = R.id.linearGift;
            LinearLayout linearGift = ViewBindings.findChildViewById(rootView, id);
            if (linearGift == null) {
                break missingId;
            }

            id = R.id.recyclerViewCount;
            RecyclerView recyclerViewCount = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCount == null) {
                break missingId;
            }

            id = R.id.relativeLayoutCount;
            RelativeLayout relativeLayoutCount = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutCount == null) {
                break missingId;
            }

            id = R.id.rvIndicator;
            RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (rvIndicator == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tvGiftNum;
            TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvRecharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            // The resource id is vp while the field is named viewPager, so renaming either side
            // needs the other checked by hand.
            id = R.id.vp;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // fails with ClassCastException rather than the missing-id error.
            return new ViewImGiftBinding((RelativeLayout) rootView, linearContainer, linearCount,
                    linearGift, recyclerViewCount, relativeLayoutCount, rvIndicator, tvCommit,
                    tvGiftNum, tvMoney, tvRecharge, viewPager);
        }
        // Only reached through a break. The numeric id is turned into its full resource name for
        // the message; getResourceName itself throws Resources.NotFoundException for an unknown
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
