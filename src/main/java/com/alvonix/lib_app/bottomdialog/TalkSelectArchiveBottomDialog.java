/*
 * A bottom popup that lists archives page by page, lets the user search them by nickname and pick
 * one, then hands the pick back. onCreate wires the views, registers a forever observer on the
 * view model's archive LiveData and requests page 1. Each delivered ArchiveBean goes through
 * invokeCallback to onArchiveLoaded, which replaces the adapter list on page 1 and appends on
 * later pages. onLoadMore and onSearchClick share pageNumber and searchName to decide which
 * request to send next. Tapping a row stores its id and nickname, tvSure dismisses and passes both
 * to callBack, and onDismiss removes the observer added in onCreate.
 */
package com.alvonix.lib_app.bottomdialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ArchiveAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alvonix.lib_app.R;
import com.alvonix.lib_app.person.AddArchiveActivity;
import com.alvonix.lib_app.person.ChangeArchiveActivity;
import com.alvonix.lib_app.person.bean.ArchiveBean;
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail;
import com.alvonix.lib_app.talk.TalkViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.util.ExtendedKt;
import app.util.KeyboardUtils;
import app.util.StorageKeys;

import kotlin.Unit;

import androidx.lifecycle.Observer;

public final class TalkSelectArchiveBottomDialog extends BottomPopupView {

    /**
     * Invoked by onSureClick with (singleSelectId, nickName) in that order. If no row was tapped,
     * both are "".
     */
    @NotNull
    public Function2<? super String, ? super String, Unit> callBack;
    /**
     * 1-based page index. onCreate and onSearchClick reset it to 1, and onLoadMore increments it
     * before each request. onArchiveLoaded reads it to choose between replacing and appending.
     */
    public int pageNumber;
    /**
     * Fixed at 20 by the constructor and sent as a string with every request.
     */
    public final int pageSize;

    @NotNull
    public String nickName;

    /**
     * Stays "" until a row with id rlArchive is tapped.
     */
    @NotNull
    public String singleSelectId;

    /**
     * The nickname last searched for; empty while the whole list is shown.
     */
    @NotNull
    public String searchName = "";

    /**
     * Kept as a field so onDismiss can remove this exact instance. observeForever is not bound to
     * a lifecycle, so an observer left registered would keep calling into this dialog after it
     * closes.
     */
    private Observer<ArchiveBean> archiveObserver;
    /**
     * Saved so onArchiveLoaded can end the load-more animation when a page arrives.
     */
    private SmartRefreshLayout refreshLayout;

    @NotNull
    public final TalkViewModel viewModel;

    public TalkSelectArchiveBottomDialog(@NotNull Context context, @NotNull TalkViewModel viewModel, @NotNull Function2<? super String, ? super String, Unit> callBack) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.viewModel = viewModel;
        this.callBack = callBack;
        this.pageNumber = 1;
        this.pageSize = 20;
        this.nickName = "";
        this.singleSelectId = "";
    }

    @NotNull
    public final Function2<String, String, Unit> getCallBack() {
        // Casts the wildcard function type to exact String parameters. The same object is
        // returned.
        return (Function2<String, String, Unit>) this.callBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bottom_disabuse_select_archive;
    }

    @NotNull
    public final String getNickName() {
        return this.nickName;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    @NotNull
    public final String getSingleSelectId() {
        return this.singleSelectId;
    }

    @NotNull
    public final TalkViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset so that the first request below, and the reply onArchiveLoaded handles, are
        // treated as page 1.
        this.pageNumber = 1;
        final RecyclerView rvArchive = (RecyclerView) findViewById(R.id.rvArchive);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        final TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
        TextView tvSure = (TextView) findViewById(R.id.tvSure);
        final EditText etInputNickName = (EditText) findViewById(R.id.etInputNickName);
        LinearLayout llAddArchive = (LinearLayout) findViewById(R.id.llAddArchive);
        // Posted so that focus and the keyboard are requested after the view is attached, not
        // while onCreate is still running.
        etInputNickName.post(() -> showKeyboard(etInputNickName));
        Intrinsics.checkNotNull(tvSure);
        ExtendedKt.setOnFastClickListener(tvSure, view -> onSureClick(this, view));
        final ArchiveAdapter archiveAdapter = new ArchiveAdapter(null);
        rvArchive.setAdapter(archiveAdapter);
        // Binds the adapter into the handler, so each LiveData value is forwarded through
        // invokeCallback to onArchiveLoaded with this same adapter.
        Function1<ArchiveBean, Unit> archiveCallback = archiveBean -> this.onArchiveLoaded(archiveAdapter, archiveBean);
        this.refreshLayout = smartRefreshLayout;
        archiveObserver = value -> invokeCallback(archiveCallback, value);
        // The matching removeObserver is in onDismiss.
        this.viewModel.getUserArchiveInfoLiveData().observeForever(archiveObserver);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(this, refreshLayout));
        // Only these two child views raise onArchiveItemChildClick. Other taps on a row are
        // ignored.
        archiveAdapter.addChildClickViewIds(R.id.ivDisabuseEditArchive, R.id.rlArchive);
        archiveAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> onArchiveItemChildClick(this, archiveAdapter, tvTitle, quickAdapter, view, position));
        // The result of this first request arrives through the observer registered above, not as a
        // return value.
        this.viewModel.getUserArchiveInfo(String.valueOf(this.pageNumber), String.valueOf(this.pageSize));
        Intrinsics.checkNotNull(tvSearch);
        ExtendedKt.setOnFastClickListener(tvSearch, view -> onSearchClick(etInputNickName, this, view));
        Intrinsics.checkNotNull(llAddArchive);
        ExtendedKt.setOnFastClickListener(llAddArchive, view -> onAddArchiveClick(this, view));
    }

    public final void setCallBack(@NotNull Function2<? super String, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "<set-?>");
        this.callBack = function2;
    }

    public final void setNickName(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.nickName = str;
    }

    public final void setPageNumber(int i) {
        this.pageNumber = i;
    }

    public final void setSingleSelectId(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.singleSelectId = str;
    }

    public static final void showKeyboard(EditText editText) {
        editText.requestFocus();
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        Intrinsics.checkNotNull(editText);
        keyboardUtils.showKeyboard(editText);
    }

    /**
     * Dismisses first, then reports the stored id and nickname. Pressing tvSure without a
     * selection passes "" and "".
     */
    public static final Unit onSureClick(TalkSelectArchiveBottomDialog dialog, View view) {
        dialog.dismiss();
        dialog.callBack.invoke(dialog.singleSelectId, dialog.nickName);
        return Unit.INSTANCE;
    }

    public final Unit onArchiveLoaded(ArchiveAdapter archiveAdapter, ArchiveBean archiveBean) {
        // Called before the null check so that the load-more animation stops even when no data
        // came back.
        refreshLayout.finishLoadMore();
        if (archiveBean == null) {
            // A null bean leaves the current list and pageNumber untouched.
            return Unit.INSTANCE;
        }
        // Page 1 replaces the list, later pages are appended.
        if (pageNumber == 1) {
            archiveAdapter.setList(archiveBean.getList());
        } else {
            archiveAdapter.addData(archiveBean.getList());
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismissal that happens before onCreate assigned the observer.
        if (archiveObserver != null) {
            viewModel.getUserArchiveInfoLiveData().removeObserver(archiveObserver);
        }
    }

    // Forwards a LiveData value to the given callback.
    public static final void invokeCallback(Function1 callback, Object value) {
        // Bridges the LiveData Observer to a Kotlin Function1. The raw types let the same helper
        // pass any value type.
        callback.invoke(value);
    }

    public static final void onLoadMore(TalkSelectArchiveBottomDialog dialog, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Incremented before the request, so after page 1 the call sends "2" with a page size of
        // "20". A failed request still leaves the counter advanced.
        dialog.pageNumber++;
        // A load-more of a search result asks for the next page of the same search.
        if (!dialog.searchName.isEmpty()) {
            dialog.viewModel.getUserArchiveInfoByNickName(dialog.searchName, String.valueOf(dialog.pageNumber), String.valueOf(dialog.pageSize));
        } else {
            dialog.viewModel.getUserArchiveInfo(String.valueOf(dialog.pageNumber), String.valueOf(dialog.pageSize));
        }
    }

    /**
     * Handles the two child ids registered in onCreate. Tapping rlArchive selects the row and
     * stays open, while tapping ivDisabuseEditArchive opens the editor and closes the dialog.
     */
    public static final void onArchiveItemChildClick(final TalkSelectArchiveBottomDialog dialog, final ArchiveAdapter archiveAdapter, final TextView tvTitle, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        if (id != R.id.ivDisabuseEditArchive) {
            if (id == R.id.rlArchive) {
                // Sets a fixed title string, whatever the position.
                tvTitle.setText("档案选择(1/1)");
                // The row's id is passed to the adapter, and the same id and nickname are copied
                // into the dialog so tvSure can report them. notifyDataSetChanged then redraws
                // every row.
                archiveAdapter.N1(((ArchiveBeanDetail) archiveAdapter.getData().get(position)).getId());
                dialog.nickName = ((ArchiveBeanDetail) archiveAdapter.getData().get(position)).getNickname();
                dialog.singleSelectId = ((ArchiveBeanDetail) archiveAdapter.getData().get(position)).getId();
                archiveAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        // Edit branch: hands the tapped row's bean and its position to ChangeArchiveActivity, then
        // dismisses. Nothing comes back to this dialog.
        Intent intent = new Intent(dialog.getContext(), (Class<?>) ChangeArchiveActivity.class);
        StorageKeys storageKeys = StorageKeys.instance;
        // The cast requires the row object to be Serializable, otherwise this throws before the
        // activity starts. The position is sent as a string, for example "3".
        intent.putExtra(storageKeys.getArchive(), (Serializable) archiveAdapter.getData().get(position));
        intent.putExtra(storageKeys.getPosition(), String.valueOf(position));
        dialog.getContext().startActivity(intent);
        dialog.dismiss();
    }

    public static final Unit onSearchClick(EditText etInputNickName, TalkSelectArchiveBottomDialog dialog, View view) {
        // Input that is empty or only whitespace shows a toast and changes no state. Any other
        // text is stored and sent exactly as typed, so " Li " keeps its spaces.
        if ((!StringsKt.isBlank(etInputNickName.getText().toString()))) {
            // A search starts again at page 1.
            dialog.pageNumber = 1;
            // Storing the text makes later load-more calls continue this search instead of the
            // full list.
            dialog.searchName = etInputNickName.getText().toString();
            dialog.viewModel.getUserArchiveInfoByNickName(dialog.searchName, String.valueOf(dialog.pageNumber), String.valueOf(dialog.pageSize));
        } else {
            ExtendedKt.showToast("请输入搜索内容");
        }
        return Unit.INSTANCE;
    }

    public static final Unit onAddArchiveClick(TalkSelectArchiveBottomDialog dialog, View view) {
        // Starts AddArchiveActivity from the tapped view's context and closes the dialog. No
        // result is delivered back here.
        Intent intent = new Intent(view.getContext(), (Class<?>) AddArchiveActivity.class);
        view.getContext().startActivity(intent);
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
