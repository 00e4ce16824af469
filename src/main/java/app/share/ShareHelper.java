/*
 * Starts shares of a web link to three platforms through ShareAction, and of a text note through
 * XhsShareSdk. The three link methods build identical UMWeb cards from the given URL with the same
 * fixed title, icon thumbnail and description. They differ only in target platform and in which
 * logging listener receives the callbacks. Each link share needs an Activity, since both
 * ShareAction and the thumbnail UMImage take it.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.alvonix.lib_common.R;
import com.lorvodex.xhssharesdk.core.XhsShareSdk;
import com.lorvodex.xhssharesdk.model.sharedata.XhsImageInfo;
import com.lorvodex.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.lorvodex.xhssharesdk.model.sharedata.XhsNote;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

public  final class ShareHelper {

    @NonNull
    public static final ShareHelper INSTANCE = new ShareHelper();

    public final void shareToSina(@NonNull Activity activity, @NonNull String url) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("心灵宇宙-下载");//标题
        umWeb.setThumb(new UMImage(activity, R.mipmap.icon_umeng_share));  //缩略图
        umWeb.setDescription("国内首个“星座文化+心理服务”泛心理社交平台，以“娱乐化引流、 专业化深耕”为双轮驱动，分阶段实现用户从“星座兴趣”到“心理刚需”的全链路覆盖。");//描述
        // The outcome is reported later through SinaShareListener's callbacks, which only log it.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .withMedia(umWeb)
                .setCallback(new SinaShareListener())
                .share();
    }

    public final void shareToWeixin(@NonNull Activity activity, @NonNull String url) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("心灵宇宙-下载");//标题
        umWeb.setThumb(new UMImage(activity, R.mipmap.icon_umeng_share));  //缩略图
        umWeb.setDescription("国内首个“星座文化+心理服务”泛心理社交平台，以“娱乐化引流、 专业化深耕”为双轮驱动，分阶段实现用户从“星座兴趣”到“心理刚需”的全链路覆盖。");//描述
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umWeb)
                .setCallback(new WeixinShareListener())
                .share();
    }

    public final void shareToWeixinCircle(@NonNull Activity activity, @NonNull String url) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("心灵宇宙-下载");//标题
        umWeb.setThumb(new UMImage(activity, R.mipmap.icon_umeng_share));  //缩略图
        umWeb.setDescription("国内首个“星座文化+心理服务”泛心理社交平台，以“娱乐化引流、 专业化深耕”为双轮驱动，分阶段实现用户从“星座兴趣”到“心理刚需”的全链路覆盖。");//描述
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umWeb)
                .setCallback(new WeixinCircleShareListener())
                .share();
    }


    /**
     * Builds a note from the caller's title and content plus a two-image list from fixed URL
     * strings and hands it to XhsShareSdk.shareNote. It then sets the SDK share callback to null,
     * so this method installs no listener for the result.
     */
    public final void shareNote(@NonNull Context context, @NonNull String title, @NonNull String content) {
        new XhsNote();
        XhsNote xhsNote = new XhsNote();
        xhsNote.setTitle(title);
        xhsNote.setContent(content);
        xhsNote.setImageInfo(new XhsImageInfo(CollectionsKt.listOf(new XhsImageResourceBean[]{XhsImageResourceBean.fromUrl("网络图片 url"),
                XhsImageResourceBean.fromUrl("网络图片 url")})));
        XhsShareSdk.shareNote(context, xhsNote);
        XhsShareSdk.setShareCallback(null);
    }


}
