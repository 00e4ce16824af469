/*
 * Immutable value holding the three parameters of a transfer request. Construction and copy check
 * for nulls, and equality and hashing are based on the fields. A URL-encoded query string is built
 * from the same fields, and copyDefault fills unselected arguments from an existing instance
 * before delegating to copy.
 */
package pay.wechat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class TransferReqData {
   @NotNull
   public final String appId;
   @NotNull
   public final String mchId;
   @NotNull
   public final String packageVal;

   /**
    * Each checkNotNullParameter throws on a null argument before any field is set.
    */
   public TransferReqData(@NotNull String appId, @NotNull String mchId, @NotNull String packageVal) {
      Intrinsics.checkNotNullParameter(appId, "appId");
      Intrinsics.checkNotNullParameter(mchId, "mchId");
      Intrinsics.checkNotNullParameter(packageVal, "packageVal");
      this.appId = appId;
      this.mchId = mchId;
      this.packageVal = packageVal;
   }

   // Copies the data, taking each field whose bit is set in mask from the source instead of the argument.
   public static TransferReqData copyDefault(TransferReqData source, String appId, String mchId, String packageVal, int mask, Object marker) {
      // Bit 1 selects appId, bit 2 mchId and bit 4 packageVal; for example, mask 5 takes appId and
      // packageVal from source and keeps the given mchId.
      if ((mask & 1) != 0) {
         appId = source.appId;
      }

      if ((mask & 2) != 0) {
         mchId = source.mchId;
      }

      if ((mask & 4) != 0) {
         packageVal = source.packageVal;
      }

      // copy checks for nulls again, so an argument passed as null with its bit clear throws here.
      return source.copy(appId, mchId, packageVal);
   }

   @NotNull
   public final String getAppId() {
      return this.appId;
   }

   @NotNull
   public final String getMchId() {
      return this.mchId;
   }

   @NotNull
   public final String getPackageVal() {
      return this.packageVal;
   }

   @NotNull
   public final String getQueryString() throws UnsupportedEncodingException {
      // URLEncoder uses form encoding: a space becomes +, and & or = become percent escapes, so a
      // value cannot split the query.
      String encodedAppId = URLEncoder.encode(this.appId, "UTF-8");
      String encodedMchId = URLEncoder.encode(this.mchId, "UTF-8");
      String encodedPackage = URLEncoder.encode(this.packageVal, "UTF-8");
      // Keys come out in the order mchId, appId, package; for example, package value p=1 gives
      // mchId=m1&appId=a1&package=p%3D1.
      return "mchId=" + encodedMchId + "&appId=" + encodedAppId + "&package=" + encodedPackage;
   }

   @NotNull
   public final TransferReqData copy(@NotNull String appId, @NotNull String mchId, @NotNull String packageVal) {
      Intrinsics.checkNotNullParameter(appId, "appId");
      Intrinsics.checkNotNullParameter(mchId, "mchId");
      Intrinsics.checkNotNullParameter(packageVal, "packageVal");
      return new TransferReqData(appId, mchId, packageVal);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference counts as equal without comparing fields.
      if (this != other) {
         if (!(other instanceof TransferReqData)) {
            return false;
         }

         TransferReqData that = (TransferReqData)other;
         if (!Intrinsics.areEqual(this.appId, that.appId)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.mchId, that.mchId)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.packageVal, that.packageVal)) {
            return false;
         }
      }

      return true;
   }

   /**
    * component1 to component3 return the fields in declaration order, for destructuring.
    */
   @NotNull
   public final String component1() {
      return this.appId;
   }

   @NotNull
   public final String component2() {
      return this.mchId;
   }

   @NotNull
   public final String component3() {
      return this.packageVal;
   }

   @Override
   public int hashCode() {
      // Folds in each field's hash with multiplier 31, over the same fields that equals compares.
      return (this.appId.hashCode() * 31 + this.mchId.hashCode()) * 31 + this.packageVal.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      return "TransferReqData(appId=" + this.appId + ", mchId=" + this.mchId + ", packageVal=" + this.packageVal + ")";
   }
}
