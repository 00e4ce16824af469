/*
 * Receives WeChat SDK responses and activity results, then closes itself. Activity results go to
 * the base class first, then to UMShareAPI. In onResp, a login response hands its auth code to two
 * consumers. A merchant-transfer business-view response goes to WeChatTransfer. Every path through
 * onResp ends in finish().
 */
package com.alvonix.wlheartspace.wxapi

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.weixin.view.WXCallbackActivity
import df.AuthCallbackHolder
import app.util.AppLogger
import fn.AuthCodeEvent
import pay.wechat.WeChatTransfer
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : WXCallbackActivity() {

    lateinit var wxApi: IWXAPI

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onResp(baseResp: BaseResp?) {
        super.onResp(baseResp)
        // Logs errStr and transaction; when baseResp is null, both parts print as "null".
        AppLogger.instance.logDebugWithTag("xxxxxxxxx", baseResp?.errStr + ",," + baseResp?.transaction)


        when (baseResp?.type) {
            // SendAuth response
            1 -> {
                // The same code is given to the held callback (skipped when none is set) and also
                // posted on EventBus, so listeners on either path receive it.
                AuthCallbackHolder.callback?.invoke((baseResp as SendAuth.Resp).code)
                EventBus.getDefault().post(AuthCodeEvent((baseResp as SendAuth.Resp).code))
            }
            // open business view response
            26 -> {
                // 处理商家跳转相关
                val bizResp = baseResp as? WXOpenBusinessView.Resp
                // Business view responses of any other type fall through to the finish() below.
                if (bizResp?.businessType == "requestMerchantTransfer") {
                    WeChatTransfer.INSTANCE.dispatchResult(bizResp.errCode, bizResp.errStr, bizResp.extMsg)
                    finish()
                    // Returning here avoids calling finish() a second time.
                    return
                }
            }
        }
        // Reached for null responses, unknown types and non-transfer business views.
        finish()

    }
}
