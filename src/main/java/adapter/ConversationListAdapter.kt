package adapter

import android.widget.ImageView
import app.core.TalkMessageFormatter
import app.im.time.IMTimeUtils
import app.util.loadImage
import com.alvonix.lib_app.R
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.UserOnLineBean
import com.alvonix.lib_app.utils.RemarkNameUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.privibex.model.YIMConversation
import com.privibex.model.YIMEnum_MessageState

/**
 * Rows of the conversation list (item_im_message): the peer's avatar and name (its remark when one
 * is set), a preview of the last message, its time, the unread count, and the online, muted and
 * failed-send marks.
 */
class ConversationListAdapter : BaseQuickAdapter<YIMConversation, BaseViewHolder>(R.layout.item_im_message) {
    private val onlineAccids = HashSet<String>()

    fun setUserOnline(bean: UserOnLineBean) {
        onlineAccids.clear()
        bean.list.filter { it.online }.forEach { onlineAccids.add(it.accid) }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: YIMConversation) {
        val last = item.lastMessage
        val bean = try {
            Gson().fromJson(last?.content, TalkMessageBean::class.java)
        } catch (e: Exception) {
            null
        }
        // The peer is the receiver of one's own last message and the sender otherwise, as the
        // list's tap reads it.
        val avatar = if (item.isMine) bean?.toInfo?.avatar else bean?.fromInfo?.avatar
        val name = if (item.isMine) bean?.toInfo?.name else bean?.fromInfo?.name
        holder.getView<ImageView>(R.id.ivHead).loadImage(avatar)
        holder.setText(R.id.tvTitle, RemarkNameUtils.getDisplayName(item.conversationID, name))
        holder.setText(R.id.tvContent, bean?.let { TalkMessageFormatter.instance.describeMessage(it) } ?: "")
        holder.setText(R.id.tvTime, if (last == null) "" else IMTimeUtils.INSTANCE.formatChatTime(last.time, 0))
        holder.setText(R.id.tvUnReadNumber, if (item.unRead > 99) "99+" else item.unRead.toString())
        holder.setGone(R.id.tvUnReadNumber, item.unRead <= 0)
        holder.setGone(R.id.ivOnline, item.conversationID !in onlineAccids)
        holder.setGone(R.id.ivDisabuse, !item.isDisturb)
        holder.setGone(R.id.ivSendFail, last?.messageState != YIMEnum_MessageState.Fail)
    }
}
