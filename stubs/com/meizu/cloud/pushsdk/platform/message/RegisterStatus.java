// Stand-in for Meizu Push SDK (com.meizu.cloud.pushsdk.platform.message): a registration result.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String code;
    private String message;
    private String pushId;

    public RegisterStatus(String code, String message, String pushId) {
        this.code = code;
        this.message = message;
        this.pushId = pushId;
    }

    public String getCode() { return code; }

    public String getMessage() { return message; }

    public String getPushId() { return pushId; }
}
