package app.event

/**
 * Asks the open chat to send an ask card (EventBus). Posted by Dart's sendAskMsgToIM and by the
 * mini-program's goRoomPop; TalkView sends the card with image and uniPath.
 */
class GoRoomEvent(val image: String, val type: String, val question: String?, val uniPath: String?)
