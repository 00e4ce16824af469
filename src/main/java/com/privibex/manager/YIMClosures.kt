package com.privibex.manager

import com.privibex.model.YIMMessage

// The send callbacks' shapes, as the facade passes them
typealias YIMClosure_MessageStart = (YIMMessage) -> Unit
typealias YIMClosure_MessageFinish = (Boolean, YIMMessage, Int, String) -> Unit
typealias YIMClosure_MessageUploadFile = (YIMMessage, Long, Long) -> Unit
typealias YIMClosure_String<R> = (String) -> R

// The by-id query's last step (QueryLocalMessageByID2), as QueryLocalMessageByIdResultCallback does it
internal fun QueryLocalMessageByID2_1(callback: (YIMMessage?) -> Unit, messages: List<YIMMessage>?) = QueryLocalMessageByIdResultCallback(callback, messages?.toMutableList())
