/*
 * Writes _YIMTable_Message rows into ObjectBox. put reads each field from the entity and turns
 * enum, info, map and attachment values into strings through the converter instances the cursor
 * holds. It hands them to the native store in three collect calls; the last call also carries the
 * long and boolean columns and returns the row key, which is stored back on the entity through
 * setTId. Property ids come from _YIMTable_Message_, and the Factory lets ObjectBox build this
 * cursor for a transaction.
 */
package com.privibex.utils;

import com.privibex.model.YIMAttachment;
import com.privibex.model.YIMEnum_ConversationType;
import com.privibex.model.YIMEnum_MessageState;
import com.privibex.model.YIMEnum_MessageType;
import com.privibex.model.YIMInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

/**
 * Cursor for table "_YIMTable_Message".
 */
public final class _YIMTable_MessageCursor extends Cursor<_YIMTable_Message> {
    /**
     * Each cursor owns its own converter instances. fromInfo and toInfo use two separate instances
     * of the same converter class.
     */
    public final _YIMTable_Message.YIMInfo_Converter fromInfoConverter = new _YIMTable_Message.YIMInfo_Converter();
    public final _YIMTable_Message.YIMInfo_Converter toInfoConverter = new _YIMTable_Message.YIMInfo_Converter();
    public final _YIMTable_Message.YIMEnum_ConversationType_Converter conversationTypeConverter = new _YIMTable_Message.YIMEnum_ConversationType_Converter();
    public final _YIMTable_Message.YIMEnum_MessageType_Converter messageTypeConverter = new _YIMTable_Message.YIMEnum_MessageType_Converter();
    public final _YIMTable_Message.YIMEnum_MessageState_Converter messageStateConverter = new _YIMTable_Message.YIMEnum_MessageState_Converter();
    public final _YIMTable_Message.YIMEnum_LocalExt_Converter localExtConverter = new _YIMTable_Message.YIMEnum_LocalExt_Converter();
    public final _YIMTable_Message.YIMAttachment_Converter attachmentConverter = new _YIMTable_Message.YIMAttachment_Converter();

    /**
     * These are the model property ids, not the ordinals. They are read once, when this class is
     * initialised.
     */
    public static final int idPropertyId = _YIMTable_Message_.idStringProperty.id;
    public static final int contentPropertyId = _YIMTable_Message_.contentProperty.id;
    public static final int fromPropertyId = _YIMTable_Message_.fromProperty.id;
    public static final int fromInfoPropertyId = _YIMTable_Message_.fromInfoProperty.id;
    public static final int toPropertyId = _YIMTable_Message_.toProperty.id;
    public static final int toInfoPropertyId = _YIMTable_Message_.toInfoProperty.id;
    public static final int conversationTypePropertyId = _YIMTable_Message_.conversationTypeProperty.id;
    public static final int messageTypePropertyId = _YIMTable_Message_.messageTypeProperty.id;
    public static final int messageStatePropertyId = _YIMTable_Message_.messageStateProperty.id;
    public static final int timePropertyId = _YIMTable_Message_.timeProperty.id;
    public static final int localExtPropertyId = _YIMTable_Message_.localExtProperty.id;
    public static final int isRevokePropertyId = _YIMTable_Message_.isRevokeProperty.id;
    public static final int attachmentPropertyId = _YIMTable_Message_.attachmentProperty.id;

    @Internal
    public static final class Factory implements CursorFactory<_YIMTable_Message> {
        @Override
        public Cursor<_YIMTable_Message> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new _YIMTable_MessageCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the long tId key, not the string message id.
     */
    public static final _YIMTable_Message_._YIMTable_MessageIdGetter ID_GETTER = _YIMTable_Message_.__ID_GETTER;

    public _YIMTable_MessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, _YIMTable_Message_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(_YIMTable_Message entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A field whose value is null gets slot index 0, which the collect calls treat as an empty
     * slot. Converters run only for non-null values, so a null object field costs no JSON work.
     */
    @Override
    public long put(_YIMTable_Message entity) {
        String id = entity.getId();
        int idIndex0 = id != null ? idPropertyId : 0;
        String content = entity.getContent();
        int contentIndex = content != null ? contentPropertyId : 0;
        String from = entity.getFrom();
        int fromIndex2 = from != null ? fromPropertyId : 0;
        YIMInfo fromInfo = entity.getFromInfo();
        int fromInfoIndex3 = fromInfo != null ? fromInfoPropertyId : 0;
        // Example: with fromInfo null, fromInfoIndex3 becomes 0, the converter is skipped and
        // fromInfoValue stays null, so the column is left empty.
        String fromInfoValue = fromInfoIndex3 != 0 ? fromInfoConverter.convertToDatabaseValue(fromInfo) : null;


        String to = entity.getTo();
        int toIndex0 = to != null ? toPropertyId : 0;
        YIMInfo toInfo = entity.getToInfo();
        int toInfoIndex1 = toInfo != null ? toInfoPropertyId : 0;
        String toInfoValue = toInfoIndex1 != 0 ? toInfoConverter.convertToDatabaseValue(toInfo) : null;
        YIMEnum_ConversationType conversationType = entity.getConversationType();
        int conversationTypeIndex = conversationType != null ? conversationTypePropertyId : 0;
        String conversationTypeValue = conversationTypeIndex != 0 ? conversationTypeConverter.convertToDatabaseValue(conversationType) : null;
        YIMEnum_MessageType messageType = entity.getMessageType();
        int messageTypeIndex = messageType != null ? messageTypePropertyId : 0;
        String messageTypeValue = messageTypeIndex != 0 ? messageTypeConverter.convertToDatabaseValue(messageType) : null;


        // flags: 1 marks the first batch of a put, 2 the completing one
        Cursor.collect400000(this.cursor, 0, 1,idIndex0, id, contentIndex, content, fromIndex2, from, fromInfoIndex3, fromInfoValue);
        // Flags 0 sends four more string columns without opening or completing the put.
        Cursor.collect400000(this.cursor, 0, 0,toIndex0, to, toInfoIndex1, toInfoValue, conversationTypeIndex,conversationTypeValue, messageTypeIndex, messageTypeValue);


        // messageState, localExt and attachment fill the three string slots of the closing call.
        YIMEnum_MessageState messageState = entity.getMessageState();
        int messageStateIndex = messageState != null ? messageStatePropertyId : 0;
        String messageStateValue = messageStateIndex != 0 ? messageStateConverter.convertToDatabaseValue(messageState) : null;
        Map<?, ?> localExt = entity.getLocalExt();
        int localExtIndex = localExt != null ? localExtPropertyId : 0;
        String localExtValue = localExtIndex != 0 ? localExtConverter.convertToDatabaseValue(localExt) : null;
        YIMAttachment attachment = entity.getAttachment();
        int attachmentIndex = attachment != null ? attachmentPropertyId : 0;
        String attachmentValue = attachmentIndex != 0 ? attachmentConverter.convertToDatabaseValue(attachment) : null;
        // The closing call passes the existing tId as the key, then fills in order: three string
        // slots, one unused byte-array slot, and three long slots (time, isRevoke as 1 or 0, and
        // one unused). Unused int, float and double slots follow. It returns the key the row was
        // stored under.
        long newId = collect313311(this.cursor, entity.getTId(), 2, messageStateIndex,messageStateValue,localExtIndex,localExtValue,attachmentIndex,attachmentValue,0, null, timePropertyId,entity.getTime(), isRevokePropertyId,entity.isRevoke() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (float) 0, 0, 0);



        // Writing the key back means a later put of the same object refers to this row instead of
        // asking for a new key.
        entity.setTId(newId);
        return newId;
    }
}
