/*
 * Holds fixed Chinese user-facing texts for permission prompts: one title, and messages for
 * notifications, storage, camera, two microphone uses and drawing over other apps.
 */
package app.util;

public final class PermissionMessages {
   public static final String permissionRequestTitle = "权限申请";
   public static final String notificationMessage = "为了及时向您推送订单状态、活动提醒等关键信息，请允许通知权限。您可随时在系统设置中关闭，是否打开？";
   public static final String storageMessage = "为了保存推广海报等图片文件，请允许存储权限，您可随时在系统设置用关闭，是否打开？";
   public static final String cameraMessage = "扫描二维码或拍照上传需使用相机。授权后即可启用相关功能，是否打开？";
   public static final String microphoneChatMessage = "语聊房语音聊天需要使用到麦克风权限，是否打开？";
   public static final String microphoneSendMessage = "发送语音需要使用到麦克风权限，是否打开？";
   public static final String floatWindowMessage = "为了为您提供更便捷的小窗收听直播服务，我们需要您授权‘显示在其他应用上方’的权限。？";
   public static final PermissionMessages instance = new PermissionMessages();
}
