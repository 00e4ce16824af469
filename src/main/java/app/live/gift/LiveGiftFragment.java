/*
 * Shows the supplied gifts in a RecyclerView and marks the one the user taps. The constructor
 * stores the gift list and an optional TalkView and builds the adapter, but the adapter gets its
 * data and click listener only in onViewCreated. A click first clears earlier selection, through
 * the TalkView when there is one and otherwise through clearSelection, then flags the tapped bean
 * and redraws the list. The adapter holds its own mutable copy of the list, but both lists point
 * to the same bean objects, so a flag set through either is seen by both.
 */
package app.live.gift;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonix.lib_app.R;
import com.alvonix.lib_app.talk.bean.GiftBean;

import kotlin.collections.CollectionsKt;

public final class LiveGiftFragment extends androidx.fragment.app.Fragment {
    @org.jetbrains.annotations.Nullable()
    public final com.alvonix.lib_app.view.TalkView talkView;
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.alvonix.lib_app.talk.bean.GiftBean> gifts;
    @org.jetbrains.annotations.NotNull()
    public final com.chad.library.adapter.base.BaseQuickAdapter<com.alvonix.lib_app.talk.bean.GiftBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> adapter;
    
    public LiveGiftFragment(@org.jetbrains.annotations.Nullable()
    com.alvonix.lib_app.view.TalkView talkView, @org.jetbrains.annotations.NotNull()
    java.util.List<com.alvonix.lib_app.talk.bean.GiftBean> gifts) {
        super();
        this.talkView = talkView;
        this.gifts = gifts;
        // The adapter exists before any view does, so getAdapter can be called early, but it shows
        // nothing until onViewCreated attaches it and fills it.
        this.adapter = new GiftAdapter(R.layout.item_im_gift_container);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.alvonix.lib_app.view.TalkView getTalkView() {
        return talkView;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.alvonix.lib_app.talk.bean.GiftBean> getGifts() {
        return gifts;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.chad.library.adapter.base.BaseQuickAdapter<com.alvonix.lib_app.talk.bean.GiftBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> getAdapter() {
        return adapter;
    }
    
    private final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position) {
        // Clear the previous selection before marking the clicked gift.
        if (talkView != null) {
            talkView.clearGiftSelection();
        } else {
            clearSelection();
        }
        // Uses the adapter field, not the parameter of the same name, and position indexes the
        // adapter's copied list; that bean is the same object held in gifts, so clearSelection can
        // later reset it.
        this.adapter.getData().get(position).setSelect(true);
        // A full refresh is used because the previously selected row's position is not tracked
        // here, and that row must also be redrawn without its highlight.
        this.adapter.notifyDataSetChanged();
    }
    
    /**
     * Resets the flag on every bean in the constructor's list and then redraws; with an empty list
     * it only redraws.
     */
    public final void clearSelection() {
        for (GiftBean bean : gifts) {
            bean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gifts, container, false);
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        ((RecyclerView) view.findViewById(R.id.recyclerView)).setAdapter(adapter);
        // toMutableList gives the adapter a new list, so the adapter can change its own data
        // without changing gifts, while the elements stay shared.
        adapter.setList(CollectionsKt.toMutableList(gifts));
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onItemClick(quickAdapter, itemView, position));
    }
}
