package com.alvonix.lib_app.view

import app.talk.adapter.TalkMessageAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bk.q_2
import ck.i_2
import com.example.lib_common.dialog.CommonDialog
import com.google.gson.Gson
import com.utils.MiniAppPage
import com.alvonix.lib_app.bottomdialog.TalkSelectArchiveBottomDialog
import com.alvonix.lib_app.bottomdialog.TalkSelectBothArchiveBottomDialog
import com.alvonix.lib_app.databinding.ActivityTalkBinding
import com.alvonix.lib_app.talk.TalkViewModel
import com.alvonix.lib_app.talk.bean.AudioIMBean
import com.alvonix.lib_app.talk.bean.FromTalkBean
import com.alvonix.lib_app.talk.bean.ImageIMBean
import com.alvonix.lib_app.talk.bean.TalkIMEnums
import com.alvonix.lib_app.talk.bean.TalkMessageBean
import com.alvonix.lib_app.talk.bean.ToTalkBean
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.OssNameEnum
import com.privibex.YIM
import com.privibex.model.YIMEnum_ConversationType
import com.privibex.model.YIMEnum_MessageState
import com.privibex.model.YIMMessage
import app.core.GlideImageLoader
import app.core.UserSessionStore
import kotlin.jvm.internal.Ref
import uk.b_2
import app.util.AppLogger
import app.util.LoadingDialogManager
import app.util.MmkvStore
import app.util.PermissionUtils
import util.showToast

class TalkView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {
  private val binding: ActivityTalkBinding = ActivityTalkBinding.bind(this)
  private var accid: String = ""
  private var targetAccid: String = ""
  private var targetAvatar: String = ""
  private var targetId: String = ""
  private var active: Boolean = false
  private var receiveAnimation: AnimationDrawable? = null
  private val handler: Handler = Handler(Looper.getMainLooper())
  private var isAutoScroll: Boolean = false
  // true while an audio message is being uploaded and sent
  private var resendAudio = false
  private lateinit var viewPager: ViewPager2
  private lateinit var commonToolsView: View
  private lateinit var commonGiftsView: View
  private lateinit var mViewModel: TalkViewModel
  private lateinit var talkAdapter: TalkMessageAdapter
  private var callback: ((String) -> Unit)? = null
  private lateinit var recyclerView: RecyclerView

  // Upload result of an audio: sends it and swaps the local item at position for the sent message
  private fun sendAudioMessage(position: Int?, duration: Int, isSuccess: Boolean, url: String) {
    // The loading dialog closes before the result is checked, so it also closes when the upload
    // fails.
    LoadingDialogManager.dismiss()
    if (isSuccess) {
      // The local placeholder is deleted before sending because the first send callback ignores
      // the message. Position must be non-null here or this throws.
      YIM.messageManager.deleteLocalMessage(
        YIMEnum_ConversationType.P2P, targetAccid, talkAdapter.data[position!!].id
      )
      val bean = TalkMessageBean(
        Gson().toJson(AudioIMBean(url, duration)),
        TalkIMEnums.Audio,
        FromTalkBean(
          MmkvStore.getString("ACCID").toString(),
          UserSessionStore.getUser()?.id.toString(),
          UserSessionStore.getUser()?.avatar.toString(),
          UserSessionStore.getUser()?.nickname.toString()
        ),
        ToTalkBean(
          targetAccid.toString(),
          targetId.toString(),
          accid.toString(),
          targetAvatar.toString()
        )
      )
      AppLogger.logDebugWithTag("aaaaaaaa", "发送消息发送消息发送消息发送消息")
      // The result callback runs whatever isSent reports. It drops the item at position and
      // appends the returned message at the end, so the list keeps one entry per audio.
      YIM.messageManager.sendTextMessage(
        YIMEnum_ConversationType.P2P, targetAccid, Gson().toJson(bean), buildPushOption(bean),
        { message -> ignoreMessageSent(message) },
        { isSent: Boolean,
          message: YIMMessage,
          code: Int,
          msg: String ->
          AppLogger.logDebugWithTag("aaaaaaaaa", "发送成功么$isSent......$msg")
          talkAdapter.removeAt(position)
          talkAdapter.addData(message)
          resendAudio = false
        },
      )
    } else {
      showToast("音频上传失败")
      // Cleared here as well as after sending, so a failed upload does not leave resendAudio stuck
      // at true.
      resendAudio = false
    }
  }

  // Keeps the local placeholder of an image being sent and scrolls to it
  private fun onLocalImageMessage(ref: Ref.ObjectRef<YIMMessage?>, message: YIMMessage) {
    // ref keeps the placeholder so sendImageMessage can delete it once sending starts, or mark it
    // failed if the upload fails.
    ref.element = message
    talkAdapter.addData(message)
    if (talkAdapter.data.size > 0) {
      binding.talkRecycler.smoothScrollToPosition(talkAdapter.data.size - 1)
    }
  }

  // Uploads the compressed image, or the original one when no compressed path is given
  private fun uploadImage(originalPath: String, ref: Ref.ObjectRef<YIMMessage?>, compressedPath: String?) {
    OssClientUtils.getInstanceHolder().upload(OssNameEnum.IMAGEVIEW, compressedPath ?: originalPath) {
        isSuccess: Boolean,
        url: String ->
      sendImageMessage(ref, isSuccess, url)
    }
  }

  private fun sendImageMessage(ref: Ref.ObjectRef<YIMMessage?>, isSuccess: Boolean, url: String) {
    LoadingDialogManager.dismiss()
    if (isSuccess) {
      val imageMes = Gson().toJson(ImageIMBean(url))
      val bean = TalkMessageBean(
        imageMes,
        TalkIMEnums.Image,
        FromTalkBean(
          MmkvStore.getString("ACCID").toString(),
          UserSessionStore.getUser()?.id.toString(),
          UserSessionStore.getUser()?.avatar.toString(),
          UserSessionStore.getUser()?.nickname.toString()
        ),
        ToTalkBean(
          targetAccid.toString(),
          targetId.toString(),
          accid.toString(),
          targetAvatar.toString()
        )
      )
      AppLogger.logDebugWithTag("aaaaaaaa", "发送消息发送消息发送消息发送消息" )
      // The first callback deletes the stored placeholder held in ref, if one was set.
      YIM.messageManager.sendTextMessage(
        YIMEnum_ConversationType.P2P, targetAccid, Gson().toJson(bean), buildPushOption(bean),
        { _ -> ref.element?.let { localMessage ->
          YIM.messageManager.deleteLocalMessage(YIMEnum_ConversationType.P2P, targetAccid, localMessage.id)
        }},  {
            isSuccess: Boolean,
            yimMessage: YIMMessage,
            i: Int,
            s: String ->
          if (talkAdapter.data.size > 1) {
            binding.talkRecycler.smoothScrollToPosition(talkAdapter.data.size - 1)

          }
        },
      )
    } else {
      showToast("图片上传失败")
      ref.element?.let {
        // The failed state is stored through updateMessage and the whole list is redrawn so the
        // placeholder shows as failed.
        it.messageState = YIMEnum_MessageState.Fail
        YIM.messageManager.updateMessage(it)
        talkAdapter.notifyDataSetChanged()
      }
    }
  }

  // Uploads an image picked again for the message at position
  private fun uploadResendImage(originalPath: String, position: Int?, compressedPath: String?) {
    OssClientUtils.getInstanceHolder().upload(OssNameEnum.IMAGEVIEW, compressedPath ?: originalPath) {
        isSuccess: Boolean,
        url: String ->
      resendImageMessage(position, isSuccess, url)
    }
  }

  companion object {
    fun openCamera(fragment: TalkView, view: View) {
      val activity = fragment.findActivity(view.context)
      if (activity == null) {
        showToast("当前页面不支持拍照")
        return
      }
      PermissionUtils.requestPermission(activity, Manifest.permission.CAMERA) { perm, granted ->
        if (granted) {
          // The photo comes back to the activity with request code 1001.
          activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1001)
        } else {
          // On denial the permission's description is shown instead of opening the camera.
          PermissionUtils.setPermissionDescriptions(activity, perm)
        }
      }
    }

    fun onStoragePermissionClick(fragment: TalkView, v: View) {
      // If the permission is already held the picker opens at once; otherwise a dialog explains
      // the request before asking.
      if (PermissionUtils.hasPermission(v.context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
        q_2.a(v.context)
          .j(i_2.c())
          .p0(GlideImageLoader.instance)
          .v0(1)
          .e(object : q_2.k {
            override fun onCancel() {
            }

            override fun onError(throwable: Throwable?) {
              showToast("相册打开失败")
            }

            override fun onResult(uriList: MutableList<Uri>?, pathList: MutableList<String>?) {
              // Only the first picked path is sent. A null or empty result sends nothing.
              val path = pathList?.firstOrNull() ?: return
              fragment.sendImage(path)
            }
          })
      } else {
        b_2.b_3(v.context)
          .r(
            CommonDialog(v.context,"权限申请","为了保存推广海报等图片文件，请允许存储权限，您可随时在系统设置用关闭，是否打开？","打开", onConfirm = {
              val activity = fragment.findActivity(v.context)
              if (activity == null) {
                showToast("当前页面不支持相册权限申请")
              } else {
                PermissionUtils.requestPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE) { perm, granted ->
                  if (granted) {
                    q_2.a(v.context)
                      .j(i_2.c())
                      .p0(GlideImageLoader.instance)
                      .v0(1)
                      .e(object : q_2.k {
                        override fun onCancel() {
                        }

                        override fun onError(throwable: Throwable?) {
                          showToast("相册打开失败")
                        }

                        override fun onResult(uriList: MutableList<Uri>?, pathList: MutableList<String>?) {
                          val path = pathList?.firstOrNull() ?: return
                          fragment.sendImage(path)
                        }
                      })
                  } else {
                    PermissionUtils.setPermissionDescriptions(activity, perm)
                  }
                }
              }
            })
        )
          .L()
      }

    }

    fun onPrimaryActionClick(fragment: TalkView, c: View) {
      fragment.showRandomTaluo()
    }

    fun onSecondaryActionClick(fragment: TalkView, c: View) {
      fragment.showRandomConstellation()
    }

    fun showArchiveDialog(fragment: TalkView, v: View) {
      b_2.b_3(v.context).r(
        TalkSelectArchiveBottomDialog(
          v.context,
          fragment.mViewModel,
          { id, nickName ->
            val shareImage = "https://static.example/images/xingpanLink.png"
            // Example: with id 12 the path is the page's raw value followed by "?id=12&isSend=1".
            val path = MiniAppPage.HomeAstrolabe.rawValue + "?id=" + id + "&isSend=1"
            fragment.sendUniPathMessage(shareImage, path)
          })
      ).L()
    }

    fun showBothArchiveDialog(fragment: TalkView, v: View) {
      b_2.b_3(v.context).r(
        TalkSelectBothArchiveBottomDialog(
          v.context,
          fragment.mViewModel,
          { arrayId ->
            if (arrayId.size >= 2) {
              val shareImage = "https://static.example/images/hepanLink.png"
              val path = MiniAppPage.AstrolabeBoth.rawValue + "?aid=" + arrayId[0] + "&bid=" + arrayId[1] + "&isSend=1"
              fragment.sendUniPathMessage(shareImage, path)
            } else {
              AppLogger.logDebug("arrayId size is less than 2: ${arrayId.size}")
              showToast("合盘数据无效")
            }
          })
      ).L()
    }

    fun onCallbackClick(fragment: TalkView, c: View) {
      // Does nothing when no callback has been set.
      fragment.callback?.invoke(MiniAppPage.CrapMyrtle.rawValue)
    }

    /**
     * Passed as the audio send's first callback, since the audio placeholder is already deleted
     * before sending.
     */
    private fun ignoreMessageSent(message: YIMMessage) = Unit

    private fun ignoreSendResult(isSuccess: Boolean, message: YIMMessage, code: Int, msg: String) = Unit
  }
}
