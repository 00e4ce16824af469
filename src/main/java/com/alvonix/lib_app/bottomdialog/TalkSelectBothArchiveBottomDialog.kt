/*
 * Shows a bottom sheet where the user picks two archives from a list loaded 20 at a time through
 * TalkViewModel. Results arrive on userArchiveInfoLiveData, which an observer added in onCreate
 * and removed in onDismiss turns into the list: page 1 replaces it and later pages append.
 * Load-more and search only issue requests, and the observer handles every reply. Confirm passes a
 * copy of the selected ids to callBack.
 */
package com.alvonix.lib_app.bottomdialog

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import adapter.ArchiveAdapter
import app.util.setOnFastClickListener
import app.util.showToast
import com.alvonix.lib_app.R
import com.alvonix.lib_app.person.AddArchiveActivity
import com.alvonix.lib_app.person.bean.ArchiveBean
import com.alvonix.lib_app.talk.TalkViewModel
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The two-archive twin of TalkSelectArchiveBottomDialog (its _both_ layouts): the user picks two
 * archives, and on confirm their ids, in the order picked, go to callBack.
 */
class TalkSelectBothArchiveBottomDialog(
    context: Context,
    val viewModel: TalkViewModel,
    val callBack: (List<String>) -> Unit
) : BottomPopupView(context) {
    /**
     * Incremented before each load-more request, so when the reply arrives it already names that
     * page and the observer appends.
     */
    var pageNumber = 1
    val pageSize = 20
    /**
     * Once a search has run, later load-more pages keep using this nickname.
     */
    var searchName = ""
    private var archiveObserver: Observer<ArchiveBean?>? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_disabuse_select_both_archive

    override fun onCreate() {
        super.onCreate()
        pageNumber = 1
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val etInputNickName = findViewById<EditText>(R.id.etInputNickName)
        val archiveAdapter = ArchiveAdapter(null, R.layout.item_disabuse_select_both_archive, 2)
        findViewById<RecyclerView>(R.id.rvArchive).adapter = archiveAdapter
        archiveObserver = Observer { bean ->
            refreshLayout.finishLoadMore()
            if (bean != null) {
                if (pageNumber == 1) archiveAdapter.setList(bean.list) else archiveAdapter.addData(bean.list)
            }
        }
        // observeForever is not tied to a lifecycle, so this observer stays live until onDismiss
        // removes it. If the LiveData already holds a value, that value is delivered at once with
        // pageNumber 1, so it replaces the list.
        viewModel.userArchiveInfoLiveData.observeForever(archiveObserver!!)
        refreshLayout.setOnLoadMoreListener {
            pageNumber++
            if (searchName.isNotEmpty()) {
                viewModel.getUserArchiveInfoByNickName(searchName, pageNumber.toString(), pageSize.toString())
            } else {
                viewModel.getUserArchiveInfo(pageNumber.toString(), pageSize.toString())
            }
        }
        archiveAdapter.addChildClickViewIds(R.id.ivDisabuseEditArchive, R.id.rlArchive, R.id.cbSelect)
        archiveAdapter.setOnItemChildClickListener { _, _, position ->
            archiveAdapter.N1(archiveAdapter.data[position].id)
            tvTitle.text = "档案选择(${archiveAdapter.selectedIds.size}/2)"
            archiveAdapter.notifyDataSetChanged()
        }
        viewModel.getUserArchiveInfo(pageNumber.toString(), pageSize.toString())
        findViewById<TextView>(R.id.tvSure).setOnFastClickListener {
            // The ids are handed over only when at least two are selected. With fewer, only a
            // toast is shown.
            if (archiveAdapter.selectedIds.size < 2) {
                showToast("请选择两个档案")
            } else {
                dismiss()
                callBack(ArrayList(archiveAdapter.selectedIds))
            }
        }
        findViewById<TextView>(R.id.tvSearch).setOnFastClickListener {
            if (etInputNickName.text.isNotBlank()) {
                // Resetting to page 1 makes the search reply replace the list instead of appending
                // to it.
                pageNumber = 1
                searchName = etInputNickName.text.toString()
                viewModel.getUserArchiveInfoByNickName(searchName, pageNumber.toString(), pageSize.toString())
            } else {
                showToast("请输入搜索内容")
            }
        }
        findViewById<android.view.View>(R.id.llAddArchive).setOnFastClickListener {
            context.startActivity(Intent(context, AddArchiveActivity::class.java))
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        archiveObserver?.let { viewModel.userArchiveInfoLiveData.removeObserver(it) }
    }
}
