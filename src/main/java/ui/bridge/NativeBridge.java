package ui.bridge;

import iw.k_2;
import iw.l_2;

/**
 * Navigation, UI and query calls implemented by the host. Every query returns its result as a
 * String, permission status included.
 */
public interface NativeBridge {
   void goLogin();
   void goMission();
   /**
    * Unlike goRoomPop(), this also carries interroom.
    */
   void goRoom(@k_2 String roomId, @l_2 String title, @l_2 String content, @l_2 String pwd, @l_2 String interroom);
    /**
     * @param pwd 房间密码
     */
    void goRoomPop(@k_2 String roomId, @k_2 String title, @k_2 String content, @l_2 String pwd);
    void goEditArchive(@k_2 String choose);
    void goAddArchive();
    void goMall();
    void goReTest();
    /**
     * Target is passed as a plain string, with no fixed set of values defined here.
     */
    void navigateTo(@k_2 String to);
    void navigateBack();
    void navigateToHome();
    void showLoading();
    void dismissLoading();
    void toast(@k_2 String message);
    void goTestOrder(@k_2 String nodeCode, @k_2 String nodeInstanceCode, @k_2 String reportCode);
    void goAIAnalysisOrder(@k_2 String reportCode);
    void goRecharge();

    void goPostDetail(@k_2 String postId);

    /**
     * 跳转到系统设置页面开启权限
     */
    void goSettingOpenPermission();

    /**
     * 分享
     */
    void share(@k_2 String title, @k_2 String description, @l_2 String imageUrl, @l_2 String link, @l_2 String shareType);

    /**
     * 测试
     */
    @k_2
    String test();
    /**
     * 获取权限是否拥有
     */
    @k_2
    String getPermissionSuccess(@k_2 String permission);

    /**
     * 获取测评单号
     */
    @k_2
    String getPaySuccessedOrderNumber();

    /**
     * 获取设备
     */
    @k_2
    String getDevice();

    /**
     * 获取设备信息
     */
    @k_2
    String getDeviceInfo();

    /**
     * 获取token
     */
    @l_2
    String getToken();

    /**
     * 获取mbtiSign
     */
    @l_2
    String getMBTISign();
    /**
     * 获取来源
     */
    @k_2
    String getFrom();
}
