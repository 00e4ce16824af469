/*
 * Holds direct references to the views of the activity_talk layout, so callers need no per-view
 * lookups. Callers either inflate the layout through one of the two inflate overloads, which both
 * end in bind, or pass an already inflated root to bind. bind casts the root to
 * CustomTalkLinearLayout, then looks up twenty-one child ids in a fixed order. It builds the
 * binding only when every one is found; the first id that comes back null ends the search and is
 * reported by name in a NullPointerException. All fields are final and set once by the
 * constructor, so a binding never changes which views it points to.
 */
package com.alvonix.lib_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lib_common.custom.CustomTalkLinearLayout;
import com.example.lib_common.custom.CustomTitleLinearLayout;
import com.example.lib_common.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alvonix.lib_app.R;

public final class ActivityTalkBinding
        implements ViewBinding {

    /**
     * When the binding comes from bind, this holds the same root object as rootLayout, so both
     * names refer to one view.
     */
    @NonNull
    public final CustomTalkLinearLayout rootAlias;

    @NonNull
    public final CustomTalkLinearLayout rootLayout;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final FrameLayout commonToolsLayout;

    @NonNull
    public final ImageView inputAddIcon;

    @NonNull
    public final ImageView inputGiftIcon;

    @NonNull
    public final ImageView inputSoundIcon;

    @NonNull
    public final ImageView tauoCopyIcon1;

    @NonNull
    public final ImageView tauoCopyIcon2;

    @NonNull
    public final ImageView tauoCopyIcon3;

    @NonNull
    public final ImageView xingTouCopyIcon1;

    @NonNull
    public final ImageView xingTouCopyIcon2;

    @NonNull
    public final ImageView xingTouCopyIcon3;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout disabuseTaluoLayout;

    @NonNull
    public final LinearLayout disabuseXingtouLayout;

    @NonNull
    public final LinearLayout taluoCopyLayout;

    @NonNull
    public final LinearLayout xingTouCopyLayout;

    @NonNull
    public final CustomTitleLinearLayout titleLayout;

    @NonNull
    public final RecyclerView talkRecycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView inputSoundText;

    /**
     * Parameter order differs from field declaration order: rootLayout comes first and rootAlias
     * second. bind passes the same cast root for both. Arguments are stored as given, with no
     * checks beyond the annotations.
     */
    public ActivityTalkBinding(@NonNull CustomTalkLinearLayout rootLayout,

                               @NonNull CustomTalkLinearLayout rootAlias,
                               @NonNull EmptyLayout emptyLayout,
                               @NonNull FrameLayout commonToolsLayout,
                               @NonNull ImageView inputAddIcon,
                               @NonNull ImageView inputGiftIcon,
                               @NonNull ImageView inputSoundIcon,
                               @NonNull ImageView tauoCopyIcon1,
                               @NonNull ImageView tauoCopyIcon2,
                               @NonNull ImageView tauoCopyIcon3,
                               @NonNull ImageView xingTouCopyIcon1,
                               @NonNull ImageView xingTouCopyIcon2,
                               @NonNull ImageView xingTouCopyIcon3,
                               @NonNull LinearLayout contentLayout,
                               @NonNull LinearLayout disabuseTaluoLayout,
                               @NonNull LinearLayout disabuseXingtouLayout,
                               @NonNull LinearLayout taluoCopyLayout,
                               @NonNull LinearLayout xingTouCopyLayout,
                               @NonNull CustomTitleLinearLayout titleLayout,
                               @NonNull RecyclerView talkRecycler,
                               @NonNull SmartRefreshLayout refreshLayout,
                               @NonNull EditText inputText,
                               @NonNull TextView inputSoundText) {
        this.rootLayout = rootLayout;
        this.rootAlias = rootAlias;
        this.emptyLayout = emptyLayout;
        this.commonToolsLayout = commonToolsLayout;
        this.inputAddIcon = inputAddIcon;
        this.inputGiftIcon = inputGiftIcon;
        this.inputSoundIcon = inputSoundIcon;
        this.tauoCopyIcon1 = tauoCopyIcon1;
        this.tauoCopyIcon2 = tauoCopyIcon2;
        this.tauoCopyIcon3 = tauoCopyIcon3;
        this.xingTouCopyIcon1 = xingTouCopyIcon1;
        this.xingTouCopyIcon2 = xingTouCopyIcon2;
        this.xingTouCopyIcon3 = xingTouCopyIcon3;
        this.contentLayout = contentLayout;
        this.disabuseTaluoLayout = disabuseTaluoLayout;
        this.disabuseXingtouLayout = disabuseXingtouLayout;
        this.taluoCopyLayout = taluoCopyLayout;
        this.xingTouCopyLayout = xingTouCopyLayout;
        this.titleLayout = titleLayout;
        this.talkRecycler = talkRecycler;
        this.refreshLayout = refreshLayout;
        this.inputText = inputText;
        this.inputSoundText = inputSoundText;
    }

    /**
     * With no parent, LayoutInflater does not apply the layout attributes of the XML root element,
     * and nothing is attached. The caller must place getRoot() into a hierarchy itself.
     */
    @NonNull
    public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets LayoutInflater build layout params
        // for the root from parent. It also makes inflate return the inflated root rather than
        // parent, which bind needs as its input.
        View root = inflater.inflate(R.layout.activity_talk, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child view is missing, bind throws after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Accepts any root that is a CustomTalkLinearLayout, whether it came from inflate or from
     * elsewhere.
     */
    @NonNull
    public static ActivityTalkBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // The labeled block gives every failed lookup a single exit: each break skips the return
        // and lands on the lines that turn id into an exception message.
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // rather than the missing-view exception.
            CustomTalkLinearLayout rootAlias = (CustomTalkLinearLayout) rootView;
            // Each id is stored in id before its lookup, so that on failure id already names the
            // view that was not found.
            id = R.id.emptylayout;
            // findChildViewById searches below rootView, and its generic result is cast to the
            // declared local type at this assignment. A view of another class under this id
            // therefore throws ClassCastException instead of taking the missing-view path.
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in this fixed order, so with several ids absent only the earliest is
            // reported. For example, if both emptylayout and rvTalk are absent, the message names
            // emptylayout.
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.flCommonTools;
            FrameLayout commonToolsLayout = ViewBindings.findChildViewById(rootView, id);
            if (commonToolsLayout == null) {
                break missingId;
            }

            id = R.id.ivInputAdd;
            ImageView inputAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (inputAddIcon == null) {
                break missingId;
            }

            id = R.id.ivInputGift;
            ImageView inputGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (inputGiftIcon == null) {
                break missingId;
            }

            id = R.id.ivInputSound;
            ImageView inputSoundIcon = ViewBindings.findChildViewById(rootView, id);
            if (inputSoundIcon == null) {
                break missingId;
            }

            id = R.id.ivTauoCopy1;
            ImageView tauoCopyIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (tauoCopyIcon1 == null) {
                break missingId;
            }

            id = R.id.ivTauoCopy2;
            ImageView tauoCopyIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (tauoCopyIcon2 == null) {
                break missingId;
            }

            id = R.id.ivTauoCopy3;
            ImageView tauoCopyIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (tauoCopyIcon3 == null) {
                break missingId;
            }

            id = R.id.ivXingTouCopy1;
            ImageView xingTouCopyIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (xingTouCopyIcon1 == null) {
                break missingId;
            }

            id = R.id.ivXingTouCopy2;
            ImageView xingTouCopyIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (xingTouCopyIcon2 == null) {
                break missingId;
            }

            id = R.id.ivXingTouCopy3;
            ImageView xingTouCopyIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (xingTouCopyIcon3 == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.llDisabuseTaluo;
            LinearLayout disabuseTaluoLayout = ViewBindings.findChildViewById(rootView, id);
            if (disabuseTaluoLayout == null) {
                break missingId;
            }

            id = R.id.llDisabuseXingtou;
            LinearLayout disabuseXingtouLayout = ViewBindings.findChildViewById(rootView, id);
            if (disabuseXingtouLayout == null) {
                break missingId;
            }

            id = R.id.llTaluoCopy;
            LinearLayout taluoCopyLayout = ViewBindings.findChildViewById(rootView, id);
            if (taluoCopyLayout == null) {
                break missingId;
            }

            id = R.id.llXingTouCopy;
            LinearLayout xingTouCopyLayout = ViewBindings.findChildViewById(rootView, id);
            if (xingTouCopyLayout == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            CustomTitleLinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rvTalk;
            RecyclerView talkRecycler = ViewBindings.findChildViewById(rootView, id);
            if (talkRecycler == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The view under tvInput must be an EditText for this assignment to succeed.
            id = R.id.tvInput;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            // This is the last lookup; only after it succeeds is the binding built.
            id = R.id.tvInputSound;
            TextView inputSoundText = ViewBindings.findChildViewById(rootView, id);
            if (inputSoundText == null) {
                break missingId;
            }

            // rootAlias is passed twice, filling both rootLayout and rootAlias. The other
            // arguments must stay aligned with the constructor's parameter order, since many share
            // a type and swapping two ImageView arguments would still compile.
            return new ActivityTalkBinding(rootAlias, rootAlias, emptyLayout, commonToolsLayout, inputAddIcon, inputGiftIcon, inputSoundIcon, tauoCopyIcon1, tauoCopyIcon2, tauoCopyIcon3, xingTouCopyIcon1, xingTouCopyIcon2, xingTouCopyIcon3, contentLayout, disabuseTaluoLayout, disabuseXingtouLayout, taluoCopyLayout, xingTouCopyLayout, titleLayout, talkRecycler, refreshLayout, inputText, inputSoundText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means bind, and both inflate overloads, either
        // return a complete binding or throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the return type of ViewBinding.getRoot() to CustomTalkLinearLayout, so callers get
     * the typed root without a cast.
     */
    @Override
    @NonNull
    public CustomTalkLinearLayout getRoot() {
        return rootLayout;
    }

}
