/*
 * Persists one chat conversation as an ObjectBox entity: sender and receiver strings, a
 * conversation type, a timestamp, an unread count, the last message, and pinned and do-not-disturb
 * flags. The last message is turned into Gson JSON by the nested YIMMessage_Converter, and the
 * type goes through a converter nested in _YIMTable_Message, so both land in String columns. The
 * two nested Gson adapters read the flags leniently from booleans, numbers or strings and write
 * them back as "1" or "0". A conversation is either built empty, for the database to fill, or
 * filled from a YIMConversation model.
 */
package com.privibex.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.privibex.model.YIMConversation;
import com.privibex.model.YIMEnum_ConversationType;

import app.storage.BaseEntity;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

@Entity
public final class _YIMTable_Conversation extends BaseEntity {

    /**
     * Starts as an empty string rather than null, so the cursor writes this column unless setFrom
     * is given null, in which case the column is skipped.
     */
    @NotNull
    private String _from = "";
    @NotNull
    private String _to = "";
    /**
     * Stored as a String through the enum converter; it starts as UnKnown, so a row built by
     * either constructor has a type until setConversationType changes it.
     */
    @Convert(converter = _YIMTable_Message.YIMEnum_ConversationType_Converter.class, dbType = String.class)
    @NotNull
    private YIMEnum_ConversationType _conversationType = YIMEnum_ConversationType.UnKnown;
    /**
     * Only setTime changes this, so it stays 0 for a conversation built from a YIMConversation
     * until set.
     */
    private long _time;
    /**
     * The cursor widens this to long when it writes it.
     */
    private int unRead;
    /**
     * Public because the cursor reads it directly; it is stored as the JSON text from
     * YIMMessage_Converter, and the column is left out when it is null.
     */
    @Convert(converter = YIMMessage_Converter.class, dbType = String.class)
    public _YIMTable_Message lastMessage;
    // 是否置顶。1表示置顶，0表示不置顶。
    @JsonAdapter(IsTopJsonAdapter.class)
    private boolean isTop;
    // 是否免打扰。1表示免打扰，0表示不免打扰。
    @JsonAdapter(IsDisturbJsonAdapter.class)
    private boolean isDisturb;

    /**
     * ObjectBox needs this no-argument constructor to create instances when it reads rows.
     */
    public _YIMTable_Conversation() {
    }

    /**
     * Copies only the last message, the unread count and both flags from the model; _from, _to,
     * the type and the time keep their defaults until the setters are called.
     */
    public _YIMTable_Conversation(@NotNull YIMConversation conversation) {
        super();
        // Wraps the model's last message in a new table message, the form the JSON converter
        // stores.
        setLastMessage(new _YIMTable_Message(conversation.getLastMessage()));
        unRead = conversation.getUnRead();
        isTop = conversation.isTop();
        isDisturb = conversation.isDisturb();
    }
    // <editor-fold desc="Entity Code">

    public final void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public final YIMEnum_ConversationType getConversationType() {
        return this._conversationType;
    }

    public final void setConversationType(YIMEnum_ConversationType yIMEnum_ConversationType) {
        this._conversationType = yIMEnum_ConversationType;
    }

    public final void setLastMessage(_YIMTable_Message _yimtable_message) {
        this.lastMessage = _yimtable_message;
    }

    public final String getFrom() {
        return this._from;
    }

    public final void setFrom(String str) {
        this._from = str;
    }

    public final _YIMTable_Message getLastMessage() {
        return this.lastMessage;
    }

    public final long getTime() {
        return this._time;
    }

    public final void setTime(long j) {
        this._time = j;
    }

    public final void setTo(String str) {
        this._to = str;
    }

    public final int getUnRead() {
        return this.unRead;
    }

    public final boolean isDisturb() {
        return this.isDisturb;
    }

    public final boolean isTop() {
        return this.isTop;
    }

    public final String getTo() {
        return this._to;
    }

    /**
     * 此Converter的实现必须是静态的且有一个不带参数的公共构造函数
     */
    public final static class YIMMessage_Converter implements PropertyConverter<_YIMTable_Message, String> {

        /**
         * Builds a new Gson on each call; within the cursor shown, this is only called when
         * lastMessage is not null.
         */
        @Override
        @NotNull
        public String convertToDatabaseValue(@NotNull _YIMTable_Message entityProperty) {
            String json = new Gson().toJson(entityProperty);
            return (json);
        }

        @Override
        @NotNull
        public _YIMTable_Message convertToEntityProperty(@NotNull String databaseValue) {
            // Parses the stored JSON into a new _YIMTable_Message on each read.
            Object fromJson = new Gson().fromJson(databaseValue, _YIMTable_Message.class);
            return (_YIMTable_Message) fromJson;
        }
    }

    /**
     * Lets the pinned flag be read from a JSON boolean, number or string, and always writes it as
     * the string "1" or "0".
     */
    public final static class IsTopJsonAdapter implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
        @NotNull
        @Override
        public Boolean deserialize(@NotNull JsonElement jsonElement, @Nullable Type type, @Nullable JsonDeserializationContext jsonDeserializationContext) {
            // An element that is not a primitive, such as an object or an array, makes Gson throw
            // here instead of returning false.
            JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                return jsonPrimitive.getAsBoolean();
            } else if (jsonPrimitive.isNumber()) {
                // Only an integer value of 1 means true: 1 gives true, while 0 or 2 give false.
                return jsonPrimitive.getAsNumber().intValue() == 1;
            } else if (jsonPrimitive.isString()) {
                // The string is lower-cased with the default locale and matched against true, 1
                // and yes, so "YES" or "1" give true and "no" or "0" give false.
                List listOf = CollectionsKt.listOf(new String[]{"true", "1", "yes"});
                String asString = jsonPrimitive.getAsString();
                Locale locale = Locale.getDefault();
                String lowerCase = asString.toLowerCase(locale);
                return listOf.contains(lowerCase);
            }
            return false;
        }

        @NotNull
        @Override
        public JsonElement serialize(Boolean src, @Nullable Type type, @Nullable JsonSerializationContext jsonSerializationContext) {
            // Writes a string, not a number; reading "1" back goes through the string branch and
            // gives true, so a round trip keeps the value.
            return new JsonPrimitive(src ? "1" : "0");
        }

    }

    /**
     * Follows the same rules as IsTopJsonAdapter, for the do-not-disturb flag; the two must stay
     * in step for both flags to accept the same inputs.
     */
    public final static class IsDisturbJsonAdapter implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
        @NotNull
        @Override
        public Boolean deserialize(@NotNull JsonElement jsonElement, @Nullable Type type, @Nullable JsonDeserializationContext jsonDeserializationContext) {
            JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                return jsonPrimitive.getAsBoolean();
            } else if (jsonPrimitive.isNumber()) {
                return jsonPrimitive.getAsNumber().intValue() == 1;
            } else if (jsonPrimitive.isString()) {
                List listOf = CollectionsKt.listOf(new String[]{"true", "1", "yes"});
                String asString = jsonPrimitive.getAsString();
                Locale locale = Locale.getDefault();
                String lowerCase = asString.toLowerCase(locale);
                return listOf.contains(lowerCase);
            }
            return false;
        }

        @NotNull
        @Override
        public JsonElement serialize(Boolean src, @Nullable Type type, @Nullable JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(src ? "1" : "0");
        }
    }


    // </editor-fold>

}
