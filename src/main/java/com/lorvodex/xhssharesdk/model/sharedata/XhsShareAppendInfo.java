/*
 * Carries a share's task id, timestamp, signature and entity id, and moves them two ways: through
 * an Android Parcel, and as a JSON object or string. Parcel reads and writes use the same fixed
 * field order. JSON building falls back to an empty object on any exception.
 */
package com.lorvodex.xhssharesdk.model.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Keep
public class XhsShareAppendInfo implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, and newArray gives an array whose slots
     * are all null.
     */
    public static final Creator<XhsShareAppendInfo> CREATOR = new Creator<XhsShareAppendInfo>() {
        @Override // android.os.Parcelable.Creator
        public final XhsShareAppendInfo createFromParcel(Parcel parcel) {
            return new XhsShareAppendInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final XhsShareAppendInfo[] newArray(int size) {
            return new XhsShareAppendInfo[size];
        }
    };
    private String entityId;
    private String signature;
    private String taskId;
    private long timeStamp;

    public XhsShareAppendInfo() {
    }

    /**
     * Reads taskId, timeStamp, signature and entityId in exactly the order writeToParcel writes
     * them, so changing one order without the other would put values in the wrong fields.
     */
    public XhsShareAppendInfo(Parcel parcel) {
        this.taskId = parcel.readString();
        this.timeStamp = parcel.readLong();
        this.signature = parcel.readString();
        this.entityId = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Putting a null String field into a JSONObject drops that key instead of storing null, so
     * unset fields are simply absent from the result.
     */
    public JSONObject toJsonForDeeplink() {
        try {
            JSONObject object = new JSONObject();
            object.put("taskId", this.taskId);
            object.put("timeStamp", this.timeStamp);
            object.put("signature", this.signature);
            object.put("entityId", this.entityId);
            return object;
        } catch (Exception e) {
            // Fall back to an empty object if any field can't be serialized
            return new JSONObject();
        }
    }

    /**
     * Gives "{}" when toJsonForDeeplink hit an exception.
     */
    public String toJsonString() {
        return toJsonForDeeplink().toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(this.taskId);
        parcel.writeLong(this.timeStamp);
        parcel.writeString(this.signature);
        parcel.writeString(this.entityId);
    }
}
