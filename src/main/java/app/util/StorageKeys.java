/*
 * Supplies string keys, mostly held in public static fields that can be reassigned, together with
 * getter and setter methods on a shared instance. Each setter writes the static field, so one call
 * through any instance changes the key seen by every later reader, whether it reads the field
 * directly or through a getter. The four final keys near the end have getters but no setters and
 * are compile-time constants. No method does more than read or assign one field.
 */
package app.util;

public final class StorageKeys {
   /**
    * Created before the string fields below receive their values in static initialization order,
    * which does no harm because the implicit constructor reads none of them.
    */
   public static final StorageKeys instance = new StorageKeys();
   /**
    * Non-final so that the setters can replace a key at run time; a lookup under the old string
    * then no longer matches anything stored with it.
    */
   public static String loginName = "loginName";
   public static String loginPassword = "loginPassword";
   public static String loginWxUnionId = "loginWxUnionId";
   /**
    * Values mix casing styles, e.g. Archive here and GUIDEARCHIVE below, so copy the strings
    * exactly rather than deriving them from field names.
    */
   public static String archive = "Archive";
   /**
    * Any code comparing against this key must use the exact string Postion, as spelled here.
    */
   public static String position = "Postion";
   public static String id = "id";
   public static String name = "name";
   public static String walletPosition = "walletPosition";
   public static String roomId = "roomID";
   public static String roomLineTime = "roomLineTime";
   public static String orderNo = "orderNo";
   public static String userId = "userId";
   public static String roomCouponPosition = "RoomCouponPosition";
   public static String roomCouponType = "RoomCouponType";
   public static String roomMiniEnter = "RoomMiniEnter";
   public static String username = "USERNAME";
   public static String data = "DATA";
   public static String searchKey = "SearchKey";
   public static String changePhone = "CHANGEPHONE";
   public static String content = "content";
   public static String imageUrls = "ImageUrls";
   public static String guideArchive = "GUIDEARCHIVE";
   public static String orderType = "OrderType";
   public static String goodId = "GoodId";
   /**
    * Type here and type in the next field differ only in letter case, so a case-sensitive string
    * comparison treats them as two keys.
    */
   public static String type = "Type";
   public static String typeKey = "type";
   public static String h5Url = "h5Url";
   public static String isCounselor = "isCounselor";
   public static String introduce = "introduce";
   public static String title = "title";
   public static String coverUrl = "coverUrl";
   public static String fileUrl = "fileUrl";
   public static String category = "category";
   public static String categoryName = "categoryName";
   public static String tags = "tags";
   public static String talent = "talent";
   public static String testQuestion = "testQuestion";
   /**
    * Final with literal values, so Java inlines these into callers at compile time and no setter
    * exists for them.
    */
   public static final String accid = "accid";
   public static final String avatar = "avatar";
   public static final String nickName = "nickName";
   public static final String message = "message";

   /**
    * Getters and setters are instance methods but touch only static state, so results do not
    * depend on which instance is used.
    */
   public final String getPosition() {
      return position;
   }

   public final String getRoomId() {
      return roomId;
   }

   public final String getRoomLineTime() {
      return roomLineTime;
   }

   public final String getRoomCouponPosition() {
      return roomCouponPosition;
   }

   public final String getRoomCouponType() {
      return roomCouponType;
   }

   public final String getRoomMiniEnter() {
      return roomMiniEnter;
   }

   public final String getSearchKey() {
      return searchKey;
   }

   public final String getTags() {
      return tags;
   }

   public final String getTalent() {
      return talent;
   }

   public final String getTestQuestion() {
      return testQuestion;
   }

   public final String getTitle() {
      return title;
   }

   public final String getType() {
      return type;
   }

   public final String getUserId() {
      return userId;
   }

   public final String getUsername() {
      return username;
   }

   public final String getWalletPosition() {
      return walletPosition;
   }

   /**
    * Null is accepted here; a later getArchive then returns null.
    */
   public final void setArchive(String value) {
      archive = value;
   }

   /**
    * Setting typeKey to Type would make it equal to type and merge the two keys.
    */
   public final void setTypeKey(String value) {
      typeKey = value;
   }

   public final void setCategory(String value) {
      category = value;
   }

   public final void setCategoryName(String value) {
      categoryName = value;
   }

   public final void setChangePhone(String value) {
      changePhone = value;
   }

   public final void setContent(String value) {
      content = value;
   }

   public final void setIsCounselor(String value) {
      isCounselor = value;
   }

   public final void setCoverUrl(String value) {
      coverUrl = value;
   }

   public final void setData(String value) {
      data = value;
   }

   public final void setFileUrl(String value) {
      fileUrl = value;
   }

   public final void setGoodId(String value) {
      goodId = value;
   }

   /**
    * Returns the final constant, unaffected by any setter.
    */
   public final String getAccid() {
      return accid;
   }

   public final void setGuideArchive(String value) {
      guideArchive = value;
   }

   public final String getArchive() {
      return archive;
   }

   public final void setH5Url(String value) {
      h5Url = value;
   }

   public final String getTypeKey() {
      return typeKey;
   }

   public final void setImageUrls(String value) {
      imageUrls = value;
   }

   public final String getAvatar() {
      return avatar;
   }

   /**
    * Reassigning id to a value already held by another field, such as name, would make two keys
    * collide.
    */
   public final void setId(String value) {
      id = value;
   }

   public final String getCategory() {
      return category;
   }

   public final void setName(String value) {
      name = value;
   }

   public final String getCategoryName() {
      return categoryName;
   }

   public final void setIntroduce(String value) {
      introduce = value;
   }

   public final String getChangePhone() {
      return changePhone;
   }

   public final void setLoginName(String value) {
      loginName = value;
   }

   public final String getContent() {
      return content;
   }

   public final void setLoginPassword(String value) {
      loginPassword = value;
   }

   public final String getIsCounselor() {
      return isCounselor;
   }

   public final void setLoginWxUnionId(String value) {
      loginWxUnionId = value;
   }

   public final String getCoverUrl() {
      return coverUrl;
   }

   public final void setOrderNo(String value) {
      orderNo = value;
   }

   public final String getData() {
      return data;
   }

   public final void setOrderType(String value) {
      orderType = value;
   }

   public final String getFileUrl() {
      return fileUrl;
   }

   /**
    * Replaces the Postion value for every reader of the static field.
    */
   public final void setPosition(String value) {
      position = value;
   }

   public final String getGoodId() {
      return goodId;
   }

   public final void setRoomId(String value) {
      roomId = value;
   }

   public final String getGuideArchive() {
      return guideArchive;
   }

   public final void setRoomLineTime(String value) {
      roomLineTime = value;
   }

   public final String getH5Url() {
      return h5Url;
   }

   public final void setRoomCouponPosition(String value) {
      roomCouponPosition = value;
   }

   public final String getImageUrls() {
      return imageUrls;
   }

   public final void setRoomCouponType(String value) {
      roomCouponType = value;
   }

   public final String getId() {
      return id;
   }

   public final void setRoomMiniEnter(String value) {
      roomMiniEnter = value;
   }

   public final String getName() {
      return name;
   }

   public final void setSearchKey(String value) {
      searchKey = value;
   }

   public final String getIntroduce() {
      return introduce;
   }

   public final void setTags(String value) {
      tags = value;
   }

   public final String getLoginName() {
      return loginName;
   }

   public final void setTalent(String value) {
      talent = value;
   }

   public final String getLoginPassword() {
      return loginPassword;
   }

   public final void setTestQuestion(String value) {
      testQuestion = value;
   }

   public final String getLoginWxUnionId() {
      return loginWxUnionId;
   }

   public final void setTitle(String value) {
      title = value;
   }

   /**
    * Like the other three final getters, always returns the value as initialized.
    */
   public final String getMessage() {
      return message;
   }

   public final void setType(String value) {
      type = value;
   }

   public final String getNickName() {
      return nickName;
   }

   public final void setUserId(String value) {
      userId = value;
   }

   public final String getOrderNo() {
      return orderNo;
   }

   public final void setUsername(String value) {
      username = value;
   }

   public final String getOrderType() {
      return orderType;
   }

   /**
    * Like the other setters, does no checking, so the last value written, including null, is what
    * every reader gets.
    */
   public final void setWalletPosition(String value) {
      walletPosition = value;
   }
}
