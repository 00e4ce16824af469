/*
 * Describes the _YIMTable_Message entity to ObjectBox. It gives one Property per column with its
 * ordinal, model id, Java type, name and any converter, plus the full property list and the long
 * key property. It also supplies the entity id and names, and the factory and getter the store
 * uses to create cursors and read keys. The cursor takes its property ids from the Property
 * objects here, and queries can reference the same objects.
 */
package com.privibex.utils;

import com.privibex.model.YIMAttachment;
import com.privibex.model.YIMEnum_ConversationType;
import com.privibex.model.YIMEnum_MessageState;
import com.privibex.model.YIMEnum_MessageType;
import com.privibex.model.YIMInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Map;

/**
 * Properties for entity "_YIMTable_Message". Can be used for QueryBuilder and for referencing DB names.
 */
public final class _YIMTable_Message_ implements EntityInfo<_YIMTable_Message> {

    // Must be created before the properties below, which reference it.
    public static final _YIMTable_Message_ __INSTANCE = new _YIMTable_Message_();

    /**
     * Arguments are the entity info, the ordinal, the model property id, the Java type, the name,
     * the key flag and the database name. t_id is the long row key, marked by the true flag.
     */
    public static final Property<_YIMTable_Message> tIdProperty = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");
    /**
     * The string message id is an ordinary column with model id 2; it is not the row key.
     */
    public final static Property<_YIMTable_Message> idStringProperty = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<_YIMTable_Message> contentProperty = new Property<>(__INSTANCE, 2, 3, String.class, "content");
    public final static Property<_YIMTable_Message> fromProperty = new Property<>(__INSTANCE, 3, 4, String.class, "from");
    /**
     * Ordinal and model id differ here: 4 against 13, and 6 against 14 for toInfo. Code must
     * therefore use .id, as the cursor does, not the ordinal. The column type is String, and the
     * converter and custom type arguments map it to YIMInfo.
     */
    public final static Property<_YIMTable_Message> fromInfoProperty = new Property<>(__INSTANCE, 4, 13, String.class, "fromInfo", false, "fromInfo", _YIMTable_Message.YIMInfo_Converter.class, YIMInfo.class);
    public final static Property<_YIMTable_Message> toProperty = new Property<>(__INSTANCE, 5, 5, String.class, "to");
    public final static Property<_YIMTable_Message> toInfoProperty = new Property<>(__INSTANCE, 6, 14, String.class, "toInfo", false, "toInfo", _YIMTable_Message.YIMInfo_Converter.class, YIMInfo.class);
    public final static Property<_YIMTable_Message> conversationTypeProperty = new Property<>(__INSTANCE, 7, 6, String.class, "conversationType", false, "conversationType", _YIMTable_Message.YIMEnum_ConversationType_Converter.class, YIMEnum_ConversationType.class);
    public final static Property<_YIMTable_Message> messageTypeProperty = new Property<>(__INSTANCE, 8, 7, String.class, "messageType", false, "messageType", _YIMTable_Message.YIMEnum_MessageType_Converter.class, YIMEnum_MessageType.class);
    public final static Property<_YIMTable_Message> messageStateProperty = new Property<>(__INSTANCE, 9, 8, String.class, "messageState", false, "messageState", _YIMTable_Message.YIMEnum_MessageState_Converter.class, YIMEnum_MessageState.class);
    /**
     * time and isRevoke are stored natively as long and boolean. They need no converter, and the
     * cursor writes both through its long slots.
     */
    public final static Property<_YIMTable_Message> timeProperty = new Property<>(__INSTANCE, 10, 9, long.class, "time");
    public final static Property<_YIMTable_Message> localExtProperty = new Property<>(__INSTANCE, 11, 10, String.class, "localExt", false, "localExt", _YIMTable_Message.YIMEnum_LocalExt_Converter.class, Map.class);
    public final static Property<_YIMTable_Message> isRevokeProperty = new Property<>(__INSTANCE, 12, 11, boolean.class, "isRevoke");
    public final static Property<_YIMTable_Message> attachmentProperty = new Property<>(__INSTANCE, 13, 12, String.class, "attachment", false, "attachment", _YIMTable_Message.YIMAttachment_Converter.class, YIMAttachment.class);

    /**
     * The order follows the ordinals given above, which number each property's position in this
     * array from 0 to 13.
     */
    @SuppressWarnings("unchecked")
    public static final Property<_YIMTable_Message>[] __ALL_PROPERTIES = new Property[]{
        tIdProperty,
        idStringProperty,
        contentProperty,
        fromProperty,
        fromInfoProperty,
        toProperty,
        toInfoProperty,
        conversationTypeProperty,
        messageTypeProperty,
        messageStateProperty,
        timeProperty,
        localExtProperty,
        isRevokeProperty,
        attachmentProperty
    };

    public static final Class<_YIMTable_Message> __ENTITY_CLASS = _YIMTable_Message.class;

    public static final CursorFactory<_YIMTable_Message> __CURSOR_FACTORY = new _YIMTable_MessageCursor.Factory();

    /**
     * The shared getter that the cursor's ID_GETTER refers to. Both return the long tId.
     */
    public static final _YIMTable_MessageIdGetter __ID_GETTER = new _YIMTable_MessageIdGetter();

    @Internal
    public static final class _YIMTable_MessageIdGetter implements IdGetter<_YIMTable_Message> {
        @Override
        public long getId(_YIMTable_Message object) {
            return object.getTId();
        }
    }

    /**
     * Alias, so getIdProperty returns the long t_id column rather than the string id column.
     */
    public static final Property<_YIMTable_Message> idProperty = tIdProperty;

    @Override
    public Property<_YIMTable_Message>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<_YIMTable_Message> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<_YIMTable_Message> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Fixed entity id reported to the store. Together with the property ids above, it identifies
     * this entity in the ObjectBox model.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    /**
     * Database name and entity name are both the class name.
     */
    @Override
    public String getDbName() {
        return "_YIMTable_Message";
    }

    @Override
    public String getEntityName() {
        return "_YIMTable_Message";
    }

    @Override
    public IdGetter<_YIMTable_Message> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<_YIMTable_Message> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
}
