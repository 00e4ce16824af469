/*
 * Bottom-sheet dialog shows relationBean's list in a four-column grid and hands the chosen
 * RelationBeanDetail to the caller. The constructor inflates the binding, wires the close button
 * and adapter, then fills the adapter; setOnRelationSelected attaches the click handler
 * afterwards.
 */
package relation

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.DialogArchiveRelationBinding
import com.alvonix.lib_app.person.bean.RelationBean
import com.alvonix.lib_app.person.bean.RelationBeanDetail

import archive.RelationAdapter

/**
 * 选择档案关系弹窗
 */
class ArchiveRelationDialog(context: Context, val relationBean: RelationBean) :
    BottomSheetDialog(context, R.style.BottomSheetDialogNoDim) {

    var binding: DialogArchiveRelationBinding

    /**
     * Order matters: initView needs binding and creates adapter, which loadData then fills.
     */
    init {
        binding = DialogArchiveRelationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        loadData()
    }

    fun setOnRelationSelected(callback: (RelationBeanDetail) -> Unit) {
        adapter.setOnItemClickListener { _, _, realIndex: Int ->
            val bean = adapter.getItem(realIndex) as RelationBeanDetail
            callback(bean)
            dismiss()
        }
    }

    private fun loadData() {
        adapter.setList(relationBean.list)
    }

    /**
     * Assigned in initView during init, so reading it earlier would throw.
     */
    private lateinit var adapter: RelationAdapter

    private fun initView() {
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        adapter = RelationAdapter()
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.dialogRecycler.layoutManager = layoutManager
        binding.dialogRecycler.adapter = adapter
        adapter.addChildClickViewIds(R.id.llRelationSelect)
    }

}
