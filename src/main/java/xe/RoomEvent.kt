package xe

/** Posted (EventBus) when the mini-program asks to go to a room. */
class RoomEvent
