/*
 * Binds each CountBean to a row by putting its dictValue in the number text view and its dictLabel
 * in the name text view; the calls are chained because each setText returns the holder.
 */
package com.alvonix.lib_app.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvonix.lib_app.R
import com.alvonix.lib_app.talk.bean.CountBean

class CountAdapter(layoutResId: Int) : BaseQuickAdapter<CountBean, BaseViewHolder>(layoutResId) {
    override fun convert(
        holder: BaseViewHolder,
        item: CountBean
    ) {
        holder.setText(R.id.tvNum, item.dictValue)
            .setText(R.id.tvName, item.dictLabel)
    }
}
