/*
 * Binds each gift bean to one list row. Each bind reads the bean's selection flag to pick the
 * container background, loads the icon, and shows the name and the formatted unit price followed
 * by a fixed suffix character.
 */
package app.live.gift;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvonix.lib_app.R;

import app.util.ExtendedKt;

public final class GiftAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<com.alvonix.lib_app.talk.bean.GiftBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    
    public GiftAdapter(int layoutResId) {
        super(layoutResId);
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.viewholder.BaseViewHolder holder, @org.jetbrains.annotations.NotNull()
    com.alvonix.lib_app.talk.bean.GiftBean item) {
        LinearLayout linearContainer = holder.getView(R.id.linearContainer);
        ImageView ivGift = holder.getView(R.id.ivGift);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvMoney = holder.getView(R.id.tvMoney);
        // Both branches set a background, so a row that the RecyclerView recycles from a selected
        // gift loses its highlight when it is bound to an unselected one.
        linearContainer.setBackgroundResource(item.isSelect() ? R.drawable.shape_r10dp_sc_f6_stroke_1dp_stroke_b093fe
                : com.alvonix.lib_common.R.drawable.shape_default);
        ExtendedKt.loadImage(ivGift, item.getIconUrl(), 0.0F, true, true, true, true, 0, 0);
        tvName.setText(item.getName());
        // The suffix is added after formatting, so formatPrice only ever sees the raw unit price.
        tvMoney.setText(ExtendedKt.formatPrice(item.getUnitPrice()) + "\u5e01");
    }
}
