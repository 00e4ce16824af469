package com.alvonix.lib_app.eventbus

import com.example.lib_common.net.NetData
import com.privibex.model.YIMMessage

/**
 * 收到的消息
 */
data class YIMEventBus_RecMsg(val messages: List<YIMMessage>) : NetData()
