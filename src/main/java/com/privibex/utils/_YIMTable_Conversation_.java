/*
 * Describes the _YIMTable_Conversation entity to ObjectBox: its database name, entity id 1, nine
 * properties with their column ids and converters, the t_id id property, the id getter and the
 * cursor factory. ObjectBox reads the single __INSTANCE through the EntityInfo methods, and the
 * cursor class takes its column ids and id getter from the static fields here. Java sets static
 * fields in the order they are written, and both the properties and the property array depend on
 * that order.
 */
package com.privibex.utils;

import com.privibex.model.YIMEnum_ConversationType;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class _YIMTable_Conversation_ implements EntityInfo<_YIMTable_Conversation> {

    /**
     * Each Property takes an ordinal, which is its position in allProperties, and then a column
     * id, which the cursor uses; the two often differ, for example isTop has ordinal 3 and id 8.
     */
    public static final Property<_YIMTable_Conversation> tIdProperty;
    public static final Property<_YIMTable_Conversation> lastMessageProperty;
    public static final Property<_YIMTable_Conversation> unReadProperty;
    public static final Property<_YIMTable_Conversation> isTopProperty;
    public static final Property<_YIMTable_Conversation> isDisturbProperty;
    public static final Property<_YIMTable_Conversation> fromProperty;
    public static final Property<_YIMTable_Conversation> toProperty;
    public static final Property<_YIMTable_Conversation> timeProperty;
    public static final Property<_YIMTable_Conversation> conversationTypeProperty;

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "_YIMTable_Conversation";
    }

    @Override
    public IdGetter getIdGetter() {
        return idGetter;
    }

    @Override
    public Property getIdProperty() {
        return idProperty;
    }

    @Override
    public Class getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "_YIMTable_Conversation";
    }

    public static final Class entityClass = _YIMTable_Conversation.class;

    /**
     * Hands ObjectBox the factory, so this entity's reads and writes go through
     * _YIMTable_ConversationCursor.
     */
    public static final CursorFactory cursorFactory = new _YIMTable_ConversationCursor.Factory();

    public static final _YIMTable_ConversationIdGetter idGetter = new _YIMTable_ConversationIdGetter();
    @Internal
    public static final class _YIMTable_ConversationIdGetter implements IdGetter<_YIMTable_Conversation> {
        @Override
        public long getId(_YIMTable_Conversation object) {
            // Reads the t_id that the cursor writes back after each put.
            return object.getTId();
        }
    }


    /**
     * Created before the static block runs, so every Property below is bound to this instance and
     * not to null.
     */
    public static final _YIMTable_Conversation_ __INSTANCE = new _YIMTable_Conversation_();

    static {
        // t_id has ordinal 0 and column id 1, and the true argument marks it as the id property.
        tIdProperty = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");
        // The column is a String, but the entity field is a _YIMTable_Message, linked through
        // YIMMessage_Converter; the cursor writes this column with an instance of the same
        // converter class.
        lastMessageProperty = new Property<>(__INSTANCE,
                1,
                2,
                String.class,
                "lastMessage",
                false,
                "lastMessage",
                _YIMTable_Conversation.YIMMessage_Converter.class,
                _YIMTable_Message.class);
        unReadProperty = new Property<>(__INSTANCE, 2, 3, int.class, "unRead");
        // Both flags are declared as boolean, and the cursor writes them as the longs 1 or 0.
        isTopProperty = new Property<>(__INSTANCE, 3, 8, boolean.class, "isTop");
        isDisturbProperty = new Property<>(__INSTANCE, 4, 9, boolean.class, "isDisturb");
        fromProperty = new Property<>(__INSTANCE, 5, 4, String.class, "_from");
        toProperty = new Property<>(__INSTANCE, 6, 5, String.class, "_to");
        timeProperty = new Property<>(__INSTANCE, 7, 6, long.class, "_time");
        // The column is a String, mapped to the YIMEnum_ConversationType field by the converter
        // nested in _YIMTable_Message, the same one the entity annotation and the cursor use.
        conversationTypeProperty = new Property<>(__INSTANCE,
                8,
                7,
                String.class,
                "_conversationType",
                false,
                "_conversationType",
                _YIMTable_Message.YIMEnum_ConversationType_Converter.class,
                YIMEnum_ConversationType.class);
    }

    /**
     * This must stay below the static block: static initializers run in text order, so placing it
     * above would fill the array with nulls. Its order matches ordinals 0 to 8.
     */
    public static final Property[] allProperties = {
            tIdProperty,
            lastMessageProperty,
            unReadProperty,
            isTopProperty,
            isDisturbProperty,
            fromProperty,
            toProperty,
            timeProperty,
            conversationTypeProperty};
    /**
     * Aliases tIdProperty so that getIdProperty returns t_id.
     */
    public static final Property idProperty=tIdProperty;
}
