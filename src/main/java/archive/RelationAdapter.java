/*
 * Shows each relation option as a single text row of item_archive_relation, labelled by
 * getDictLabel. No initial list is passed, so items are supplied later through the base adapter.
 */
package archive;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alvonix.lib_app.R;
import com.alvonix.lib_app.person.bean.RelationBeanDetail;

public final class RelationAdapter extends BaseQuickAdapter<RelationBeanDetail, BaseViewHolder> {

    public RelationAdapter() {
     super(R.layout.item_archive_relation, null);
    }

    @Override
    public void convert(BaseViewHolder helper, RelationBeanDetail item) {
        helper.setText(R.id.tvName,item.getDictLabel());
    }
}
