/*
 * Declares a NetData subtype that adds no fields or methods of its own.
 */
package com.alvonix.lib_app.eventbus;

import com.example.lib_common.net.NetData;

public final class YIMEventBus_ConversationUpdate extends NetData {
}
