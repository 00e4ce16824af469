/*
 * Presents the album folder list as a full-width drop-down popup over a dimmable background view.
 * The constructor calls initView, which computes the height cap and wires the list, adapter and
 * tap-to-dismiss handlers; updateFolders then feeds folders into the adapter. showAsDropDown does
 * nothing without folders. Otherwise it places the popup, clears dismissing, notifies
 * stateListener, fades the background in and marks folders holding selected media. dismiss hides
 * the background and notifies stateListener at once, but defers the real PopupWindow dismissal to
 * a posted task and uses dismissing to ignore repeat calls until that task runs.
 */
package ui.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorConfig;

import com.luck.picture.lib.R;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;

import com.luck.picture.lib.interfaces.OnAlbumItemClickListener;
import com.luck.picture.lib.utils.SdkVersionUtils;
import app.util.ScreenUtils;

/**
 * 相册文件夹弹窗
 */
public class FolderPopupWindow extends PopupWindow {
    public final Context context;
    /**
     * Source of the current selection, read by refreshSelection and passed to the adapter.
     */
    public SelectorConfig selectionManager;
    public FolderAdapter adapter;
    /**
     * 除去背景以外的最大高度
     */
    public int maxHeight;
    public WindowStateListener stateListener;
    public RecyclerView folderList;

    public View backgroundView;

    /**
     * 超过该文件夹数时限制列表高度
     */
    public static final int MAX_VISIBLE_ITEMS = 8;
    /**
     * True from a dismiss call until its posted task has run, and reset by showAsDropDown. While
     * it is true, further dismiss calls return at once.
     */
    public boolean dismissing = false;

    @SuppressLint("NotifyDataSetChanged")
    public void updateFolders(List<LocalMediaFolder> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // More than MAX_VISIBLE_ITEMS folders caps the list at maxHeight; otherwise the list wraps
        // its content. For example, on a 2000-pixel screen 9 folders give a 1200-pixel list, while
        // 8 folders just fit their content.
        folderList.getLayoutParams().height = data.size() > MAX_VISIBLE_ITEMS ? maxHeight : WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Dismiss the popup window.
     */
    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        // The background is hidden immediately, before the window itself goes away.
        backgroundView.setAlpha(0f);
        WindowStateListener listener = stateListener;
        if (listener != null) {
            listener.onDismiss();
        }
        dismissing = true;
        // Posting to the view's message queue defers the actual removal until after the current
        // event has been handled.
        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                // Goes through superDismiss, which calls PopupWindow.dismiss directly and so skips
                // this override's guard.
                finishDismiss(FolderPopupWindow.this);
                dismissing = false;
            }
        });
    }

    private void superDismiss() {
        super.dismiss();
    }

    public static void finishDismiss(FolderPopupWindow folderPopupWindow) {
        folderPopupWindow.superDismiss();
    }

    public static boolean setDismissing(FolderPopupWindow folderPopupWindow, boolean dismissing) {
        folderPopupWindow.dismissing = dismissing;
        return dismissing;
    }

    /**
     * Each folder is unmarked first, then marked if any selected media's parent folder name
     * equals its name. A folder whose bucket id is -1 is marked whenever at least one media is selected. With nothing
     * selected, every folder stays unmarked.
     */
    public void refreshSelection() {
        List<LocalMediaFolder> selectedFolders = adapter.getData();
        //选中指定的文件夹
        for (int i = 0; i < selectedFolders.size(); i++) {
            LocalMediaFolder folder = selectedFolders.get(i);
            folder.setSelectTag(false);
            adapter.notifyItemChanged(i);
            for (int j = 0; j < selectionManager.getSelectCount(); j++) {
                LocalMedia media = selectionManager.getSelectedResult().get(j);
                if (TextUtils.equals(folder.getFolderName(), media.getParentFolderName())
                        || folder.getBucketId() == -1) {
                    folder.setSelectTag(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public List<LocalMediaFolder> getFolders() {
        return adapter.getData();
    }

    public int getFirstFolderCount() {
        // Returns 0 for an empty list, otherwise the total count of the first folder.
        if (getFolderCount() > 0) {
            return getFolder(0).getFolderTotalNum();
        }
        return 0;
    }

    public LocalMediaFolder getFolder(int position) {
        // A position at or past the end gives null. Position must not be negative, since get would
        // then throw.
        if (adapter.getData().size() > 0 && position < adapter.getData().size()) {
            return adapter.getData().get(position);
        }
        return null;
    }

    public int getFolderCount() {
        return adapter.getData().size();
    }

    public static FolderPopupWindow create(Context context, SelectorConfig selectionManager) {
        return new FolderPopupWindow(context, selectionManager);
    }

    public FolderPopupWindow(Context context, SelectorConfig selectionManager) {
        this.context = context;
        this.selectionManager = selectionManager;
        View view = LayoutInflater.from(context).inflate(R.layout.ps_window_folder, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initView();
    }

    /**
     * init views
     */
    public final void initView() {
        // The cap is 60 percent of the screen height, for example 1200 pixels on a 2000-pixel
        // screen.
        maxHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.6);
        folderList = getContentView().findViewById(R.id.folder_list);
        backgroundView = getContentView().findViewById(R.id.rootViewBg);
        folderList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new FolderAdapter(selectionManager);
        folderList.setAdapter(adapter);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Unlike the background, a tap on the root view dismisses only when
        // SdkVersionUtils.isMinM() returns true (Android 6.0 and up).
        getContentView().findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SdkVersionUtils.isMinM()) {
                    dismiss();
                }
            }
        });
    }

    public void setOnFolderClickListener(OnAlbumItemClickListener listener) {
        adapter.setOnFolderClickListener(listener);
    }

    public void setStateListener(WindowStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 设置PopupWindow显示与隐藏的监听
     */
    public interface WindowStateListener {
        void onShow();

        void onDismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // With no folders, the popup is not shown and no listener is called.
        if (getFolders() == null || getFolders().size() == 0) {
            return;
        }
        if (SdkVersionUtils.isN()) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // On the isN path the popup is placed by hand at x 0 just below the anchor. For
            // example, an anchor at window y 200 with height 100 puts the popup's top at 300.
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
        // Reset so the next dismiss call after showing is honoured.
        dismissing = false;
        WindowStateListener listener = stateListener;
        if (listener != null) {
            listener.onShow();
        }
        // Fades the background to full opacity over 250 ms after a 250 ms delay, undoing the alpha
        // 0 that dismiss sets.
        backgroundView.animate().alpha(1).setDuration(250)
                .setStartDelay(250).start();
        refreshSelection();
    }

}
