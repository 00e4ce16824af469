/*
 * Binds archive entries to rows of item_archive in a BaseQuickAdapter list. The library calls
 * convert for each bound position, and convert fills the row from one ArchiveBeanDetail: name,
 * birthday, avatar, birth place, current place, relationship and a constellation icon. The adapter
 * keeps no state of its own; the entries are held and supplied by the base class.
 */
package archive;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvonix.lib_app.R;
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail;

import app.util.ExtendedKt;

public final class ArchiveAdapter extends BaseQuickAdapter<ArchiveBeanDetail, BaseViewHolder> {

    public ArchiveAdapter() {
        // No initial list is passed here, so rows appear only after data is set on the base
        // adapter.
        super(R.layout.item_archive, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ArchiveBeanDetail item) {
        helper.setText(R.id.tvName,item.getNickname());
        helper.setText(R.id.tvBirthDay,item.getBirthday());
        ImageView ivHead = helper.getView(R.id.ivHead);
        ExtendedKt.loadImage(ivHead, item.getAvatar(), 0.0F, true, true, true, true, 0, 0);
        helper.setText(R.id.tvBirthAddress,item.getBirthPlaceName());
        helper.setText(R.id.tvNowAddress,item.getCurrentPlaceName());
        // The relationship is wrapped in parentheses, so a relationship of X is shown as "(X)".
        // Java string concatenation turns a null relationship into "(null)".
        helper.setText(R.id.tvRelation,"("+item.getRelationship()+")");
        String constellationId = item.getConstellationId();
        // A switch on a String throws NullPointerException when constellationId is null. Ids "0"
        // through "11" each select the matching icon_star drawable. Any other value sets nothing,
        // so a recycled row keeps the icon of the item it showed before.
        switch (constellationId) {
            case "0":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_0);
                break;
            case "1":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_1);
                break;
            case "2":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_2);
                break;
            case "3":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_3);
                break;
            case "4":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_4);
                break;
            case "5":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_5);
                break;
            case "6":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_6);
                break;
            case "7":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_7);
                break;
            case "8":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_8);
                break;
            case "9":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_9);
                break;
            case "10":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_10);
                break;
            case "11":
                helper.setImageResource(R.id.ivConstellation,com.alvonix.lib_common.R.mipmap.icon_star_11);
                break;
        }
    }
}
