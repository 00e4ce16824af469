/*
 * Maps a YIMMessage into a row that ObjectBox can store and back again. The constructor takes
 * every message field, and the nested PropertyConverter classes turn enum, info, map and
 * attachment fields into strings; the generated cursor calls them when writing, and the store
 * calls them when reading. Enum columns hold each constant's raw value, while object columns hold
 * JSON written through the SDK utils and read back with a fresh Gson. Each row carries two keys:
 * the long tId read through BaseEntity, and the string message id declared here. Only messageState
 * and isRevoke can be changed after construction.
 */
package com.privibex.utils;

import app.storage.BaseEntity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.privibex.model.YIMAttachment;
import com.privibex.model.YIMEnum_ConversationType;
import com.privibex.model.YIMEnum_MessageState;
import com.privibex.model.YIMEnum_MessageType;
import com.privibex.model.YIMInfo;
import com.privibex.model.YIMMessage;
import com.privibex.model._YIMSDK;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;
import io.objectbox.converter.PropertyConverter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

/*
 * ObjectBox entity holding a chat message; two rows are equal when their message ids match.
 */
public final class _YIMTable_Message extends BaseEntity {

    /**
     * The string message id is an ordinary indexed column, separate from the long tId the store
     * uses as the row key. The index lets queries filter on it without a full scan.
     */
    @Index @NotNull private String id = "";
    @NotNull private String from = "";
    @NotNull private String to = "";
    /**
     * Enum fields are stored as text through the converters below. Because they default to
     * UnKnown, they are non-null even on a row built with the no-arg constructor.
     */
    @Convert(converter = YIMEnum_ConversationType_Converter.class, dbType = String.class)
    @NotNull private YIMEnum_ConversationType conversationType = YIMEnum_ConversationType.UnKnown;
    @Convert(converter = YIMEnum_MessageType_Converter.class, dbType = String.class)
    @NotNull private YIMEnum_MessageType messageType = YIMEnum_MessageType.UnKnown;
    @Convert(converter = YIMEnum_MessageState_Converter.class, dbType = String.class)
    @NotNull private YIMEnum_MessageState messageState = YIMEnum_MessageState.UnKnown;

    /**
     * content is the only plain string field allowed to be null. fromInfo and toInfo are kept as
     * JSON strings, and a null column reads back as null.
     */
    @Nullable private String content;
    @Convert(converter = YIMInfo_Converter.class, dbType = String.class)
    @Nullable private YIMInfo fromInfo;
    @Convert(converter = YIMInfo_Converter.class, dbType = String.class)
    @Nullable private YIMInfo toInfo;

    private long time;
    /**
     * The extension map is kept as a JSON string. On reading, Gson rebuilds an untyped Map, so a
     * stored number such as 3 comes back as the Double 3.0, and nested objects come back as maps.
     */
    @Convert(converter = YIMEnum_LocalExt_Converter.class, dbType = String.class)
    @Nullable private Map<String, ?> localExt;
    /**
     * The adapter affects only Gson serialisation of this object, where the flag is written as the
     * string "1" or "0". ObjectBox keeps the field as a boolean column, which the cursor writes as
     * 1 or 0.
     */
    @JsonAdapter(IsRevokeJsonAdapter.class)
    private boolean isRevoke;

    /**
     * A null attachment is written as a null column and read back as null.
     */
    @Convert(converter = YIMAttachment_Converter.class, dbType = String.class)
    @Nullable private YIMAttachment attachment;

    /**
     * ObjectBox builds rows through this constructor when reading, so every field keeps its
     * default until the store fills it.
     */
    public _YIMTable_Message() { }

    /**
     * Takes every field from the message. The long tId is not touched here; a put assigns it
     * afterwards and stores it on the entity.
     */
    public _YIMTable_Message(@NotNull YIMMessage message) {
        this.id = message.getId();
        this.content = message.getContent();

        this.from = message.getFrom();
        this.fromInfo = message.getFromInfo();
        this.to = message.getTo();
        this.toInfo = message.getToInfo();

        this.conversationType = message.getConversationType();
        this.messageType = message.getMessageType();
        this.messageState = message.getMessageState();

        this.time = message.getTime() ;
        this.localExt = message.getLocalExt();
        this.isRevoke = message.isRevoke();

        this.attachment = message.getAttachment();
    }

    /**
     * tId, state, time and revoke flag are all ignored. So a row read back from the store and one
     * freshly built from the same message compare equal, even when their states differ.
     * Intrinsics.areEqual accepts null on either side.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        
        if (!(other instanceof _YIMTable_Message)) {
            return false;
        }
        
        if (!Intrinsics.areEqual(this.id, ((_YIMTable_Message)other).id)) {
            return false;
        }
        
        return true;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent. Rows used
     * in sets or as map keys therefore deduplicate by message id.
     */
    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final YIMEnum_ConversationType getConversationType() {
        return this.conversationType;
    }

    @NotNull
    public final String getFrom() {
        return this.from;
    }

    @Nullable
    public final YIMInfo getFromInfo() {
        return this.fromInfo;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final Map getLocalExt() {
        return this.localExt;
    }

    @NotNull
    public final YIMEnum_MessageState getMessageState() {
        return this.messageState;
    }

    @NotNull
    public final YIMEnum_MessageType getMessageType() {
        return this.messageType;
    }

    public final long getTime() {
        return this.time;
    }

    @NotNull
    public final String getTo() {
        return this.to;
    }

    @Nullable
    public final YIMInfo getToInfo() {
        return this.toInfo;
    }

    public final boolean isRevoke() {
        return this.isRevoke;
    }

    /**
     * messageState and isRevoke are the only fields with setters; every other field is fixed once
     * the row is built.
     */
    public final void setMessageState(@NotNull final YIMEnum_MessageState messageState) {
        this.messageState = messageState;
    }

    public final void setRevoke(final boolean isRevoke) {
        this.isRevoke = isRevoke;
    }

    @Nullable
    public final YIMAttachment getAttachment() {
        return this.attachment;
    }
    
    // Reads booleans, numbers (1 is true) and strings ("true", "1", "yes"); writes "1" or "0".
    public static final class IsRevokeJsonAdapter implements JsonDeserializer<Boolean>, JsonSerializer
    {
        /**
         * Any other kind of primitive leaves the result false. Examples: 1.7 gives true because
         * intValue truncates it to 1, 2 gives false, "YES" lowercases to "yes" and gives true, and
         * "no" gives false. A JSON array or object makes getAsJsonPrimitive throw instead of
         * returning false.
         */
        @NotNull
        @Override
        public Boolean deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context)
        {
            boolean result = false;
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                result = jsonPrimitive.getAsBoolean();
            } else if (jsonPrimitive.isNumber()) {
                if (jsonPrimitive.getAsNumber().intValue() == 1) {
                    result = true;
                }
            } else if (jsonPrimitive.isString()) {
                List<String> listOf = CollectionsKt.listOf("true", "1", "yes");
                String asString = jsonPrimitive.getAsString();
                // Lowercasing uses the device's default locale, so the match follows that locale's
                // case rules.
                Locale locale = Locale.getDefault();
                String lowerCase = asString.toLowerCase(locale);
                result = listOf.contains(lowerCase);
            }
            return result;
        }

        /**
         * Serves the raw-typed JsonSerializer interface. It casts the value to Boolean and unboxes
         * it, then delegates to the typed overload below.
         */
        @Override
        public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
            return serialize(((Boolean) obj).booleanValue(), type, jsonSerializationContext);
        }

        @NotNull
        public JsonElement serialize(boolean src, @Nullable Type typeOfSrc, @Nullable JsonSerializationContext context)
        {
            return new JsonPrimitive(src ? "1" : "0");
        }
    }
    
    /**
     * Used for both the sender and receiver info columns. Writing goes through the SDK's JSON
     * utility, while reading builds a new Gson on each call, so the two sides must agree on JSON
     * field names for a round trip to restore the object.
     */
    public static final class YIMInfo_Converter implements PropertyConverter<YIMInfo, String>
    {
        @Nullable
        @Override
        public String convertToDatabaseValue(@Nullable YIMInfo entityProperty)
        {
            if (entityProperty == null) {
                return null;
            } else {
                return _YIMSDK.INSTANCE.getUtils().toJson(entityProperty);
            }
        }
        @Nullable
        @Override
        public YIMInfo convertToEntityProperty(@Nullable String databaseValue)
        {
            if (databaseValue == null) {
                return null;
            } else {
                return new Gson().fromJson(databaseValue, YIMInfo.class);
            }
        }
    }

    /**
     * All three enum converters follow one pattern. Writing stores the constant's raw value;
     * reading scans values() for the constant whose raw value is equal.
     */
    public static final class YIMEnum_ConversationType_Converter implements PropertyConverter<YIMEnum_ConversationType, String>
    {
        @Nullable
        @Override
        public String convertToDatabaseValue(@Nullable YIMEnum_ConversationType entityProperty)
        {
            if (entityProperty != null) {
                return entityProperty.getRawValue();
            } else {
                return null;
            }
        }

        @NotNull
        @Override
        public YIMEnum_ConversationType convertToEntityProperty(@Nullable String databaseValue)
        {
            // A null column maps to UnKnown. Storing UnKnown itself writes its raw value, not
            // null, and reads back through the scan.
            if (databaseValue == null) {
                return YIMEnum_ConversationType.UnKnown;
            } else {
                for (YIMEnum_ConversationType value : YIMEnum_ConversationType.values()){
                    if (Intrinsics.areEqual(value.getRawValue(), databaseValue))
                    {
                        return value;
                    }
                }
                // A string that matches no constant's raw value makes loading the row throw rather
                // than fall back to UnKnown.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
    }

    public static final class YIMEnum_MessageType_Converter implements PropertyConverter<YIMEnum_MessageType, String>
    {
        @Nullable
        @Override
        public String convertToDatabaseValue(@Nullable YIMEnum_MessageType entityProperty)
        {
            if (entityProperty != null) {
                return entityProperty.getRawValue();
            } else {
                return null;
            }
        }
        @NotNull
        @Override
        public YIMEnum_MessageType convertToEntityProperty(@Nullable String databaseValue)
        {
            // Same rules as the conversation type converter: null becomes UnKnown, and an
            // unmatched raw value throws NoSuchElementException.
            if (databaseValue == null) {
                return YIMEnum_MessageType.UnKnown;
            } else {
                for (YIMEnum_MessageType value : YIMEnum_MessageType.values()){
                    if (Intrinsics.areEqual(value.getRawValue(), databaseValue))
                    {
                        return value;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
    }

    public static final class YIMEnum_MessageState_Converter implements PropertyConverter<YIMEnum_MessageState, String>
    {
        @Nullable
        @Override
        public String convertToDatabaseValue(@Nullable YIMEnum_MessageState entityProperty)
        {
            if (entityProperty != null) {
                return entityProperty.getRawValue();
            } else {
                return null;
            }
        }

        @NotNull
        @Override
        public YIMEnum_MessageState convertToEntityProperty(@Nullable String databaseValue)
        {
            // Same rules again. Because a message state change is saved by putting the row, each
            // saved state passes through this scan when the row is loaded.
            if (databaseValue == null) {
                return YIMEnum_MessageState.UnKnown;
            } else {
                for (YIMEnum_MessageState value : YIMEnum_MessageState.values()){
                    if (Intrinsics.areEqual(value.getRawValue(), databaseValue))
                    {
                        return value;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
    }
    
    /**
     * Stores the localExt map as JSON. Reading asks Gson for a raw Map, so the value types of the
     * original map are not preserved, only their JSON form.
     */
    public static final class YIMEnum_LocalExt_Converter implements PropertyConverter<Map<?, ?>, String>
    {
        @Nullable
        @Override
        public String convertToDatabaseValue(@Nullable Map<?, ?> entityProperty)
        {
            if (entityProperty == null) {
                return null;
            } else {
                return _YIMSDK.INSTANCE.getUtils().toJson(entityProperty);
            }
        }

        @Nullable
        @Override
        public Map<?, ?> convertToEntityProperty(@Nullable String databaseValue)
        {
            if (databaseValue == null) {
                return null;
            } else {
                return new Gson().fromJson(databaseValue, Map.class);
            }
        }
    }

    /**
     * Same JSON round trip for the attachment, with null kept as null in both directions.
     */
    public static final class YIMAttachment_Converter implements PropertyConverter<YIMAttachment, String>
    {
        @Nullable
        @Override
        public String convertToDatabaseValue(@Nullable YIMAttachment entityProperty)
        {
            if (entityProperty == null) {
                return null;
            } else {
                return _YIMSDK.INSTANCE.getUtils().toJson(entityProperty);
            }
        }

        @Nullable
        @Override
        public YIMAttachment convertToEntityProperty(@Nullable String databaseValue)
        {
            if (databaseValue == null) {
                return null;
            } else {
                return new Gson().fromJson(databaseValue, YIMAttachment.class);
            }
        }
    }
}
