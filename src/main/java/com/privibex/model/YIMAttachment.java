/*
 * Models a message attachment (type, URL, format, size and a type-specific extension) and converts
 * its enum and extension fields for ObjectBox storage and Gson JSON. The extension is polymorphic.
 * Both the database converter and the JSON adapter first read its "type" value, then parse the
 * full JSON again as the Audio, Image, Video or File subclass that value selects. Storage writes
 * the extension with _YIMSDK's utils toJson, so reading it back depends on that output holding the
 * type's raw value. A boolean adapter, used by the video extension's compress flag, writes "1"/"0"
 * and accepts several spellings on read.
 */
package com.privibex.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import io.objectbox.annotation.Convert;
import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

/**
 * A new attachment has empty url and format, size 0 and type UnKnown; ext is null until it is set.
 */
public final class YIMAttachment {
    /**
     * Gson handles this field through YIMAttachmentExtJsonAdapter, and the database stores it as
     * one JSON string column through YIMAttachmentExt_Converter.
     */
    @JsonAdapter(YIMAttachmentExtJsonAdapter.class)
    @Convert(converter = YIMAttachmentExt_Converter.class, dbType = String.class)
    private _YIMAttachmentExt ext;
    private long size;
    /**
     * Stored as the enum's raw value, so Image is written to the column as "2".
     */
    @Convert(converter = YIMEnum_AttachmentType_Converter.class, dbType = String.class)
    private YIMEnum_AttachmentType type = YIMEnum_AttachmentType.UnKnown;
    private String url = "";
    private String format = "";


    public final _YIMAttachmentExt getExt() {
        return this.ext;
    }

    public final String getFormat() {
        return this.format;
    }

    public final long getSize() {
        return this.size;
    }

    public final YIMEnum_AttachmentType getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setExt(_YIMAttachmentExt ext) {
        this.ext = ext;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setType(YIMEnum_AttachmentType type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Maps the enum to and from its raw value string, and passes null through unchanged in both
     * directions.
     */
    public static final class YIMEnum_AttachmentType_Converter implements PropertyConverter<YIMEnum_AttachmentType, String> {
        @Override
        public String convertToDatabaseValue(YIMEnum_AttachmentType type) {
            if (type != null) {
                return type.getRawValue();
            }
            return null;
        }

        @Override
        public YIMEnum_AttachmentType convertToEntityProperty(String str) {
            if (str == null) {
                return null;
            }
            // The empty string matches UnKnown; a string matching no raw value, such as "9",
            // throws NoSuchElementException instead of falling back to UnKnown.
            for (YIMEnum_AttachmentType attachmentType : YIMEnum_AttachmentType.values()) {
                if (attachmentType.getRawValue().equals(str)) {
                    return attachmentType;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }



    public static final class YIMAttachmentExt_Converter implements PropertyConverter<_YIMAttachmentExt, String> {
        @Override
        public String convertToDatabaseValue(_YIMAttachmentExt ext) {
            if (ext == null) {
                return null;
            }
            // The stored text must carry the "type" value, because convertToEntityProperty chooses
            // the subclass from it when loading.
            return _YIMSDK.INSTANCE.getUtils().toJson(ext);
        }

        // Reads the type first, then parses the value as the matching subclass.
        @Override
        public _YIMAttachmentExt convertToEntityProperty(String str) {
            if (str == null) {
                return null;
            }
            // The base-class parse is used only to learn the type. For example, {"type":"3",...}
            // yields Video, and the same string is then parsed again as YIMAttachmentExt_Video so
            // its own fields are filled.
            YIMEnum_AttachmentType type = new Gson().fromJson(str, _YIMAttachmentExt.class).getType();
            switch (type) {
                case Audio:
                    return new Gson().fromJson(str, YIMAttachmentExt_Audio.class);
                case Image:
                    return new Gson().fromJson(str, YIMAttachmentExt_Image.class);
                case Video:
                    return new Gson().fromJson(str, YIMAttachmentExt_Video.class);
                case File:
                    return new Gson().fromJson(str, YIMAttachmentExt_File.class);
                // UnKnown (raw value "") gives null, so an extension with an unknown type loads as
                // no extension.
                default:
                    return null;
            }
        }
    }


    public static final class YIMAttachmentExtJsonAdapter implements JsonDeserializer<_YIMAttachmentExt>, JsonSerializer<_YIMAttachmentExt> {
        @Override
        public _YIMAttachmentExt deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
            if (jsonElement == null) {
                return null;
            }
            // Scans the enum for a raw value equal to the element's "type" member. For example,
            // "4" selects File, and the element is reparsed as YIMAttachmentExt_File. A "type"
            // value matching no raw value throws NoSuchElementException. A missing "type" member,
            // or an element that is not an object, fails inside getAsJsonObject or getAsString.
            for (YIMEnum_AttachmentType attachmentType : YIMEnum_AttachmentType.values()) {
                if (attachmentType.getRawValue().equals(jsonElement.getAsJsonObject().get("type").getAsString())) {
                    switch (attachmentType) {
                        case Audio:
                            return new Gson().fromJson(jsonElement.toString(), YIMAttachmentExt_Audio.class);
                        case Image:
                            return new Gson().fromJson(jsonElement.toString(), YIMAttachmentExt_Image.class);
                        case Video:
                            return new Gson().fromJson(jsonElement.toString(), YIMAttachmentExt_Video.class);
                        case File:
                            return new Gson().fromJson(jsonElement.toString(), YIMAttachmentExt_File.class);
                        // UnKnown gives null, as in the database converter.
                        default:
                            return null;
                    }
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        @Override
        public JsonElement serialize(_YIMAttachmentExt ext, Type typeOfSrc, JsonSerializationContext context) {
            // new Gson().toJson uses the runtime class of ext. A video extension therefore yields
            // its compress, duration and image members along with the base fields, and the result
            // is then read back as a JsonObject tree.
            Object fromJson = new Gson().fromJson(new Gson().toJson(ext), JsonObject.class);
            return (JsonElement) fromJson;
        }
    }


    // Reads booleans, the number 1 and the strings "true", "1" or "yes" as true; writes "1" or "0".
    public static final class BooleanJsonAdapter implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

        /**
         * Unboxes and delegates to the primitive overload below, so a null Boolean throws here.
         */
        @Override
        public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext jsonSerializationContext) {
            return serialize(src.booleanValue(), typeOfSrc, jsonSerializationContext);
        }

        @Override
        public Boolean deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            boolean value;
            // Objects and arrays make getAsJsonPrimitive throw before any branch runs.
            JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                value = jsonPrimitive.getAsBoolean();
            } else if (jsonPrimitive.isNumber()) {
                // Only a value equal to 1 after intValue counts: 0 and 2 are false, and 1.9
                // truncates to 1 and reads true.
                value = jsonPrimitive.getAsNumber().intValue() == 1;
            } else if (jsonPrimitive.isString()) {
                List<String> trueValues = CollectionsKt.listOf(new String[]{"true", "1", "yes"});
                String asString = jsonPrimitive.getAsString();
                // The text is lowercased first, so "TRUE" and "Yes" also read true; other strings
                // such as "no" or "" read false.
                Locale locale = Locale.getDefault();
                String lowerCase = asString.toLowerCase(locale);
                value = trueValues.contains(lowerCase);
            } else {
                value = false;
            }
            return Boolean.valueOf(value);
        }

        /**
         * Writes a JSON string, so the output is the quoted "1" or "0" rather than a boolean or
         * number; the string branch of deserialize reads both back.
         */
        public JsonElement serialize(boolean src, Type typeOfSrc, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(src ? "1" : "0");
        }
    }
}
