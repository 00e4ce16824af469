/*
 * Binds archive entries to item_switch_archive rows used to pick an archive. Each row shows the
 * avatar, nickname, relationship in parentheses, birthday and a gender icon.
 */
package archive;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvonix.lib_app.R;
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail;

import app.util.ExtendedKt;

public final class SwitchArchiveAdapter extends BaseQuickAdapter<ArchiveBeanDetail, BaseViewHolder> {

    public SwitchArchiveAdapter() {
        super(R.layout.item_switch_archive, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ArchiveBeanDetail item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        ExtendedKt.loadImage(ivHead, item.getAvatar(), 0.0F, true, true, true, true, 0, 0);

        helper.setText(R.id.tvUserName,item.getNickname());
        helper.setText(R.id.tvRelation,"("+item.getRelationship()+")");
        helper.setText(R.id.tvData,item.getBirthday());

        // Gender "0" selects icon_boy and "1" selects icon_girl. equals is called on the literal,
        // so a null gender falls through without an exception. Any other value leaves the icon
        // untouched, which on a recycled row means the previous item's icon.
        String gender = item.getGender();
        if ("0".equals(gender)){
            ImageView ivGender = helper.getView(R.id.ivGender);
            ivGender.setImageResource(R.mipmap.icon_boy);
        }else if ("1".equals(gender)){
            ImageView ivGender = helper.getView(R.id.ivGender);
            ivGender.setImageResource(R.mipmap.icon_girl);
        }
    }
}
