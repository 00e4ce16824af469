package adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvonix.lib_app.R;
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail;

import java.util.ArrayList;
import java.util.List;

import app.util.ExtendedKt;

/**
 * Selectable archive rows of the chat's archive pickers (item_disabuse_select_archive, or its
 * _both_ twin with a check box): avatar, nickname, relationship, birthday and gender; the chosen
 * rows show selected.
 */
public final class ArchiveAdapter extends BaseQuickAdapter<ArchiveBeanDetail, BaseViewHolder> {

    /**
     * Ids of the chosen archives, oldest choice first.
     */
    public final ArrayList<String> selectedIds = new ArrayList<>();
    private final int maxSelect;

    public ArchiveAdapter(List<ArchiveBeanDetail> list) {
        this(list, R.layout.item_disabuse_select_archive, 1);
    }

    public ArchiveAdapter(List<ArchiveBeanDetail> list, int layoutResId, int maxSelect) {
        super(layoutResId, list == null ? null : new ArrayList<>(list));
        this.maxSelect = maxSelect;
    }

    /**
     * Chooses the archive with this id. With one choice it replaces the last; with several, a
     * chosen one is unchosen again, and past the limit the oldest choice gives way.
     */
    public void N1(String id) {
        if (maxSelect > 1 && selectedIds.remove(id)) {
            return;
        }
        if (maxSelect == 1) {
            selectedIds.clear();
        } else if (selectedIds.size() >= maxSelect) {
            selectedIds.remove(0);
        }
        selectedIds.add(id);
    }

    @Override
    public void convert(BaseViewHolder helper, ArchiveBeanDetail item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        ExtendedKt.loadImage(ivHead, item.getAvatar(), 0.0F, true, true, true, true, 0, 0);
        helper.setText(R.id.tvUserName, item.getNickname());
        helper.setText(R.id.tvRelation, "(" + item.getRelationship() + ")");
        helper.setText(R.id.tvData, item.getBirthday());
        ImageView ivGender = helper.getView(R.id.ivGender);
        ivGender.setImageResource("1".equals(item.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
        boolean selected = selectedIds.contains(item.getId());
        helper.getView(R.id.rlArchive).setSelected(selected);
        CheckBox cbSelect = helper.getViewOrNull(R.id.cbSelect);
        if (cbSelect != null) {
            cbSelect.setChecked(selected);
        }
    }
}
