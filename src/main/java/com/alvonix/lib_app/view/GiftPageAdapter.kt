/*
 * Serves the prebuilt page views in talkView.giftPages as adapter items, one item per entry, so
 * the list owns the page content and the adapter only hosts it.
 */
package com.alvonix.lib_app.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class GiftPageAdapter(private val talkView: TalkView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return talkView.giftPages.size
    }

    /**
     * Using the position as the view type gives each page its own type, so onCreateViewHolder can
     * look the page up by index and a holder for one page is never reused for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // An index outside giftPages yields an empty placeholder instead of an out-of-bounds
        // exception.
        if (viewType < 0 || viewType >= talkView.giftPages.size) {
            val emptyView = View(parent.context)
            return BlankViewHolder(
                emptyView
            )
        }
        val recyclerView = talkView.giftPages[viewType]
        // Detach the page from any previous parent before reusing it
        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)
        // Each page fills the host completely.
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return GiftPageViewHolder(recyclerView)
    }

    /**
     * Nothing to bind, because each holder already wraps its own fixed page.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
