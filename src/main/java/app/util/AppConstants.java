/*
 * Holds fixed string keys as compile-time constants, plus one shared instance of the class; no
 * code here reads or changes the values.
 */
package app.util;

public final class AppConstants {
   public static final String envModeKey = "ENV_MODE";
   public static final String tokenKey = "token";
   public static final String serverKey = "Server";
   public static final String refreshTokenKey = "REFRESHTOKEN";
   public static final String userInfoKey = "USERINFO";
   public static final String mbtiSignKey = "MBTISIGN";
   public static final String orderNoKey = "ORDERNO";
   public static final String noticesKey = "NOTICES";
   public static final String deviceTokenKey = "DeviceToken";
   public static final String agreePrivacyKey = "Agree_Privace";
   public static final String isFlutterKey = "IsFlutter";
   public static final String accidKey = "ACCID";
   public static final String isShowAllFuncKey = "isShowAllFunc";
   public static final String oaidKey = "OAID";
   public static final String liveRoomIdKey = "LiveRoomId";
   public static final String roomOrderNoKey = "RoomOrderNo";
   /**
    * The instance carries no state, since each key is static; Java copies these constant values
    * into callers at compile time, so a changed value only reaches recompiled callers.
    */
   public static final AppConstants instance = new AppConstants();
}
