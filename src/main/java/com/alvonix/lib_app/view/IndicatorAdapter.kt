/*
 * Draws one indicator per Boolean item and decides which indicator is highlighted from the pager's
 * current page rather than from the item.
 */
package com.alvonix.lib_app.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvonix.lib_app.R

internal class IndicatorAdapter(private val talkView: TalkView, layoutResId: Int) :
    BaseQuickAdapter<Boolean, BaseViewHolder>(layoutResId) {
    fun updateIndicator(holder: BaseViewHolder, item: Boolean) {
        val viewSelect = holder.getView<View>(R.id.viewSelect)
        val viewUnSelect = holder.getView<View>(R.id.viewUnSelect)
        // Because one condition uses == and the other uses !=, exactly one of the two views is
        // visible in every row.
        viewSelect.visibility =
            if (holder.layoutPosition == talkView.vp.currentItem) View.VISIBLE else View.GONE
        viewUnSelect.visibility =
            if (holder.layoutPosition != talkView.vp.currentItem) View.VISIBLE else View.GONE
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Boolean
    ) {
        updateIndicator(holder, item)
    }
}
