/*
 * Binds each GiftBean to a gift cell, showing its icon, its name and its unit price with the 币
 * suffix, and outlining the cell when the gift is marked selected.
 */
package com.alvonix.lib_app.view

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.formatPrice
import app.util.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvonix.lib_app.R
import com.alvonix.lib_app.talk.bean.GiftBean

class GiftAdapter(layoutResId: Int) : BaseQuickAdapter<GiftBean, BaseViewHolder>(layoutResId) {
    override fun convert(
        holder: BaseViewHolder,
        item: GiftBean
    ) {
        val linearContainer = holder.getView<LinearLayout>(R.id.linearContainer)
        val ivGift = holder.getView<ImageView>(R.id.ivGift)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvMoney = holder.getView<TextView>(R.id.tvMoney)
        // Holders are recycled, so both branches must set a background; the selected outline comes
        // from this module and the plain default from lib_common, and without the else branch a
        // reused cell would keep a stale highlight.
        linearContainer.setBackgroundResource(
            if (item.isSelect) R.drawable.shape_r10dp_sc_f6_stroke_1dp_stroke_b093fe else com.alvonix.lib_common.R.drawable.shape_default
        )
        ivGift.loadImage(item.iconUrl)
        tvName.text = item.name
        // The price goes through formatPrice first and the suffix is appended to that result.
        tvMoney.text = "${item.unitPrice.formatPrice()}币"
    }
}
