/*
 * Writes _YIMTable_Conversation entities into ObjectBox in two native calls: one for the four
 * string-typed columns, and one for the id and the four numeric columns. Column ids come from the
 * _YIMTable_Conversation_ metadata. Each cursor holds its own two converter instances, which turn
 * the last message and the conversation type into strings before they are written. ObjectBox gets
 * cursors through the nested Factory, which _YIMTable_Conversation_ returns as its cursor factory.
 */
package com.privibex.utils;

import com.privibex.model.YIMEnum_ConversationType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class _YIMTable_ConversationCursor extends Cursor<_YIMTable_Conversation> {
    /**
     * Shared with the metadata class; it reads the t_id held by BaseEntity.
     */
    public static final _YIMTable_Conversation_._YIMTable_ConversationIdGetter idGetter = _YIMTable_Conversation_.idGetter;
    /**
     * Built once per cursor and reused for every put.
     */
    public final _YIMTable_Conversation.YIMMessage_Converter messageConverter;
    /**
     * These column ids are copied from the metadata properties; put passes them to the collect
     * calls, and a 0 in their place means the column is skipped.
     */
    public static final int lastMessageId = _YIMTable_Conversation_.lastMessageProperty.id;
    public static final int unReadId = _YIMTable_Conversation_.unReadProperty.id;
    public static final int isTopId = _YIMTable_Conversation_.isTopProperty.id;
    public static final int isDisturbId = _YIMTable_Conversation_.isDisturbProperty.id;
    public static final int fromId = com.privibex.utils._YIMTable_Conversation_.fromProperty.id;
    public static final int toId = com.privibex.utils._YIMTable_Conversation_.toProperty.id;
    public static final int timeId = com.privibex.utils._YIMTable_Conversation_.timeProperty.id;
    public final _YIMTable_Message.YIMEnum_ConversationType_Converter conversationTypeConverter;
    public static final int conversationTypeId = com.privibex.utils._YIMTable_Conversation_.conversationTypeProperty.id;

    /**
     * ObjectBox supplies the transaction and cursor handle through Factory; both converters are
     * created here once.
     */
    public _YIMTable_ConversationCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, _YIMTable_Conversation_.__INSTANCE, boxStore);
        messageConverter = new _YIMTable_Conversation.YIMMessage_Converter();
        conversationTypeConverter = new _YIMTable_Message.YIMEnum_ConversationType_Converter();
    }

    @Override
    public long getId(_YIMTable_Conversation entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(_YIMTable_Conversation entity) {
        _YIMTable_Message lastMessage = entity.lastMessage;
        // Each nullable value maps to its column id, or to 0 when it is null, so a null last
        // message, from, to or type is not written at all.
        int lastMessageId = lastMessage != null ? _YIMTable_ConversationCursor.lastMessageId : 0;
        String from = entity.getFrom();
        int fromId = from != null ? _YIMTable_ConversationCursor.fromId : 0;
        String to = entity.getTo();
        int toId = to != null ? _YIMTable_ConversationCursor.toId : 0;
        YIMEnum_ConversationType conversationType = entity.getConversationType();
        int conversationTypeId = conversationType != null ? _YIMTable_ConversationCursor.conversationTypeId : 0;
        // String properties go first; a property id of 0 leaves it out.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                lastMessageId, lastMessageId != 0 ? messageConverter.convertToDatabaseValue(lastMessage) : null,
                fromId, fromId != 0 ? from : null, toId, toId != 0 ? to : null,
                conversationTypeId, conversationTypeId != 0 ? conversationTypeConverter.convertToDatabaseValue(conversationType) : null);
        // The id and the number properties complete the put; booleans are stored as 1 or 0.
        long flags = entity.isTop() ? 1 : 0;
        int __isTop = isTopId;
        long flags2 = entity.isDisturb() ? 1 : 0;
        // Passing the entity's current t_id with PUT_FLAG_COMPLETE ends the put; ObjectBox treats
        // an id of 0 as a request for a new id, and the id it uses is returned.
        long id = collect004000(cursor, entity.getTId(), PUT_FLAG_COMPLETE,
                timeId, entity.getTime(),
                unReadId, entity.getUnRead(),
                __isTop, flags,
                isDisturbId, flags2);
        // Writing the id back makes a later put of the same object update this row instead of
        // inserting another.
        entity.setTId(id);
        return id;
    }


    @Internal
    public static final class Factory implements CursorFactory<_YIMTable_Conversation> {

        @Override
        public Cursor<_YIMTable_Conversation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new _YIMTable_ConversationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
