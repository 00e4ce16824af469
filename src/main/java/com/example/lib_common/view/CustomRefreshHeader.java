/*
 * Pull-to-refresh header for SmartRefreshLayout that shows either a Lottie animation or a GIF,
 * plus an optional prompt text. The constructor inflates m_refresh_header into itself, reads the
 * customRefreshHeader attributes and settles animType, which icon view is visible, the icon size
 * and the text style. After that the refresh layout drives it: onStateChanged swaps the pull,
 * release and refreshing prompts and starts Lottie playback on Refreshing, and onFinish cancels
 * that playback and returns the finish duration. Most of the other callbacks are empty.
 */
package com.example.lib_common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.alvonix.lib_common.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.droidsonroids.gif.GifImageView;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
   /**
    * The constructor makes lottieView or gifView visible according to animType; when no attributes
    * are given, both keep the visibility the inflated layout gives them.
    */
   public LottieAnimationView lottieView;

   public GifImageView gifView;
   //下拉提示文字
   public String pullText;
   //松开提示文字
   public String releaseText;
   //刷新中提示文字
   public String refreshingText;
   //文字
   public TextView refreshText;


   public CustomRefreshHeader(Context context) {
      this(context, null);
   }

   public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * These defaults apply when no attributes are given. With attributes, they are replaced by the
    * values read, which may be null or -1, and the fallbacks in the constructor then pick the
    * bundled file or drawable for display.
    */
   public String lottieFileName = "loadingnew.json";
   public int iconResId = R.drawable.refresh_loading;

   /**
    * This stays "lottie" when attrs is null. With attrs it takes the cus_animType value, or "gif"
    * if that is absent, so after construction it is never null, which the equals call in
    * onStateChanged relies on.
    */
   public String animType="lottie";
   public final String lottieType="lottie";
   public final String gifType="gif";


   public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      //加载头布局
      View headerView = View.inflate(context, R.layout.m_refresh_header, this);
      lottieView = headerView.findViewById(R.id.lo_refresh_header);
      gifView = headerView.findViewById(R.id.iv_refresh_header);
      refreshText = headerView.findViewById(R.id.refreshText);
      //获取自定义属性
      if (attrs != null) {
         // Everything from here on runs only when attributes are present. A header built in code
         // keeps null prompt texts, the "lottie" type and the layout's own visibility and sizes.
         TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customRefreshHeader);
         //下拉提示文字
         pullText = typedArray.getString(R.styleable.customRefreshHeader_cus_pullText);
         // 松开提示文字
         releaseText = typedArray.getString(R.styleable.customRefreshHeader_cus_ReleaseText);
         // 刷新中提示文字
         refreshingText = typedArray.getString(R.styleable.customRefreshHeader_cus_RefreshText);
         //文字颜色
         int titleColor = typedArray.getColor(R.styleable.customRefreshHeader_cus_TextColor, Color.DKGRAY);
         //文字大小
         float textSize = typedArray.getDimension(R.styleable.customRefreshHeader_cus_TextSize,
               TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
         //图标宽度
         float iconWidth = typedArray.getDimension(R.styleable.customRefreshHeader_cus_iconWidth, 80);
         //图标高度
         float iconHeight = typedArray.getDimension(R.styleable.customRefreshHeader_cus_iconHeight,80);
         //刷新图标的类型
         animType = typedArray.getString(R.styleable.customRefreshHeader_cus_animType);
         //lottie文件路径
         lottieFileName = typedArray.getString(R.styleable.customRefreshHeader_cus_lottieUrl);
         //gif图
         iconResId = typedArray.getResourceId(R.styleable.customRefreshHeader_cus_gifDrawable, -1);

         // A null type counts as gif. Any type other than "lottie" or "gif" makes neither view
         // visible, and onStateChanged then does not play anything, because the type is not
         // lottie.
         if(animType!=null){
            if(animType.equals(lottieType)){
               lottieView.setVisibility(View.VISIBLE);
               // A null or empty name falls back to loadingnew.json; setAnimation(String) looks
               // the name up as an asset.
               if(!"".equals(lottieFileName) && lottieFileName != null){
                  lottieView.setAnimation(lottieFileName);
               }else{
                  lottieView.setAnimation("loadingnew.json");
               }
            }else if(animType.equals(gifType)){
               gifView.setVisibility(View.VISIBLE);
               // -1 is the getResourceId default, meaning the attribute was absent, so the bundled
               // refresh_loading drawable is shown.
               if (iconResId != -1) {
                  gifView.setImageResource(iconResId);
               } else {
                  gifView.setImageResource(R.drawable.refresh_loading);
               }
            }
         }else{
            animType=gifType;
            gifView.setVisibility(View.VISIBLE);
            if (iconResId != -1) {
               gifView.setImageResource(iconResId);
            } else {
               gifView.setImageResource(R.drawable.refresh_loading);
            }
         }

         // Both icon views get the same size. The fallback of 80 is used as pixels as it stands,
         // without conversion from dp, and these LayoutParams replace the ones from the layout.
         gifView.setLayoutParams(new LinearLayout.LayoutParams((int) iconWidth, (int) iconHeight));
         lottieView.setLayoutParams(new LinearLayout.LayoutParams((int) iconWidth, (int) iconHeight));
         //是否显示文字
         boolean isDisplayText = typedArray.getBoolean(R.styleable.customRefreshHeader_cus_isDisplayText,false);
         // The boolean is read before recycle, because the TypedArray must not be used after it is
         // recycled.
         typedArray.recycle();

         refreshText.setTextColor(titleColor);
         // textSize is already in pixels, since getDimension converts and the 13sp default was
         // converted by applyDimension, so it is applied as COMPLEX_UNIT_PX.
         refreshText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
         // The prompt text is hidden unless cus_isDisplayText is true.
         if(isDisplayText){
            refreshText.setVisibility(VISIBLE);
         }else{
            refreshText.setVisibility(GONE);
         }
      }
   }

   @Override
   @NonNull
   public View getView() {
      // The header is its own view, so the refresh layout places this LinearLayout directly.
      return this;
   }

   @Override
   @SuppressLint("RestrictedApi")
   public int onFinish(@NonNull RefreshLayout layout, boolean success) {
      // Only a running Lottie animation is cancelled; the GIF view is left as it is.
      if (lottieView != null && lottieView.isAnimating()) {
         lottieView.cancelAnimation();
      }
      // 500 is returned to the refresh layout as the length of the finish phase, in milliseconds.
      return 500;
   }

   @Override
   @SuppressLint("RestrictedApi")
   public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
      // Only these three states change the text; any other state, such as finishing, leaves the
      // last prompt showing. A prompt left null because its attribute was missing shows as empty
      // text.
      switch (newState) {
         case PullDownToRefresh:
            refreshText.setText(pullText);
            break;
         case ReleaseToRefresh:
            refreshText.setText(releaseText);
            break;
         case Refreshing:
            // Playback starts on entering Refreshing and stops in onFinish; in gif mode nothing is
            // started here.
            if(animType.equals(lottieType)) {
               lottieView.playAnimation();
            }
            refreshText.setText(refreshingText); //显示正在刷新
            break;
         default:
            break;
      }

   }

   /**
    * Colors are ignored, so primary colors set on the refresh layout do not recolor this header.
    */
   @Override
   @SuppressLint("RestrictedApi")
   public void setPrimaryColors(int... colors) {

   }

   @Override
   @SuppressLint("RestrictedApi")
   public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

   }

   @Override
   @SuppressLint("RestrictedApi")
   public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

   }

   @Override
   @SuppressLint("RestrictedApi")
   public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

   }

   @Override
   @SuppressLint("RestrictedApi")
   public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

   }

   @Override
   @SuppressLint("RestrictedApi")
   public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

   }


   @Override
   @NonNull
   public SpinnerStyle getSpinnerStyle() {
      // Translate makes the header move with the pulled content instead of staying fixed behind
      // it.
      return SpinnerStyle.Translate;
   }


   @Override
   public boolean  isSupportHorizontalDrag() {
      // Returning false reports that horizontal drag is not supported; onHorizontalDrag is empty
      // as well.
      return false;
   }

   /** Opening by itself is left to the layout: the header takes no part in it. */
   @Override
   public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
      return false;
   }
}
