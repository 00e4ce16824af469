/*
 * Declares a set of operations: navigation and screen-opening commands, loading and toast
 * feedback, sharing, and queries that return their answers as strings. Only getToken and
 * getMBTISign may return null. Every other query is declared non-null, and the permission check
 * also reports its result as a string rather than a boolean.
 */
package ui.bridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeBridge {
   void goLogin();
   void goMission();
   /**
    * Only roomId is required here, whereas goRoomPop also requires title and content and leaves
    * only pwd optional.
    */
   void goRoom(@NotNull String roomId, @Nullable String title, @Nullable String content, @Nullable String pwd, @Nullable String interroom);
    /**
     * @param pwd 房间密码
     */
    void goRoomPop(@NotNull String roomId, @NotNull String title, @NotNull String content, @Nullable String pwd);
    void goEditArchive(@NotNull String choose);
    void goAddArchive();
    void goMall();
    void goReTest();
    void navigateTo(@NotNull String to);
    void navigateBack();
    void navigateToHome();
    void showLoading();
    void dismissLoading();
    void toast(@NotNull String message);
    /**
     * All three codes are required, while goAIAnalysisOrder takes the report code alone.
     */
    void goTestOrder(@NotNull String nodeCode, @NotNull String nodeInstanceCode, @NotNull String reportCode);
    void goAIAnalysisOrder(@NotNull String reportCode);
    void goRecharge();

    void goPostDetail(@NotNull String postId);

    /**
     * 跳转到系统设置页面开启权限
     */
    void goSettingOpenPermission();

    /**
     * 分享
     */
    void share(@NotNull String title, @NotNull String description, @Nullable String imageUrl, @Nullable String link, @Nullable String shareType);

    /**
     * 测试
     */
    @NotNull
    String test();
    /**
     * 获取权限是否拥有
     */
    @NotNull
    String getPermissionSuccess(@NotNull String permission);

    /**
     * 获取测评单号
     */
    @NotNull
    String getPaySuccessedOrderNumber();

    /**
     * 获取设备
     */
    @NotNull
    String getDevice();

    /**
     * 获取设备信息
     */
    @NotNull
    String getDeviceInfo();

    /**
     * 获取token
     */
    @Nullable
    String getToken();

    /**
     * 获取mbtiSign
     */
    @Nullable
    String getMBTISign();
    /**
     * 获取来源
     */
    @NotNull
    String getFrom();
}
