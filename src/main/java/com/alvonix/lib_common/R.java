package com.alvonix.lib_common;

public final class R {
  private R() {
  }

  public static final class id {
    public id() {
    }

    public static int tvTitle = 2131363063;
    public static int ivBack = 2131362391;
    public static int tvRight = 2131363050;
    public static int ivRight = 2131362413;
    public static int tvContent = 2131363020;
    public static int host_bg_border = 2131362340;
    public static int tvDialogAgree = 2131363023;
    public static int tvDialogCancel = 2131363024;
    public static int tvDialogTitle = 2131363025;
    public static int tvShareWx = 2131363056;
    public static int tvShareWxCircle = 2131363057;
    public static int tvShareSina = 2131363055;
    public static int tvShareXHS = 2131363058;
    public static int tvShareCancel = 2131363054;
    public static int tv_content = 2131363073;
    public static int buttonEmpty = 2131362013;
    public static int buttonError = 2131362014;
    public static int im_gif = 2131362358;
    public static int refreshText = 2131362761;
    public static int iv_refresh_header = 2131362443;
    public static int srl_classics_title = 2131362900;
    public static int srl_classics_arrow = 2131362897;
    public static int srl_classics_progress = 2131362899;
    public static int lo_refresh_header = 2131362505;
    public static int lottie = 2131362521;
  }

  public static final class styleable {
    public styleable() {
    }

    public static int[] customRefreshHeader = {2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055};
    public static int customRefreshHeader_cus_RefreshText = 0;
    public static int customRefreshHeader_cus_ReleaseText = 1;
    public static int customRefreshHeader_cus_TextColor = 2;
    public static int customRefreshHeader_cus_TextSize = 3;
    public static int customRefreshHeader_cus_animType = 4;
    public static int customRefreshHeader_cus_gifDrawable = 5;
    public static int customRefreshHeader_cus_iconHeight = 6;
    public static int customRefreshHeader_cus_iconWidth = 7;
    public static int customRefreshHeader_cus_isDisplayText = 8;
    public static int customRefreshHeader_cus_lottieUrl = 9;
    public static int customRefreshHeader_cus_pullText = 10;
    public static int[] myProgressBar = {2130968748, 2130969833};
    public static int myProgressBar_bgCustomColor = 0;
    public static int myProgressBar_progressColor = 1;
    public static int[] titleLinearLayout = {2130969875, 2130969876, 2130969877, 2130969878, 2130970241, 2130970276};
    public static int titleLinearLayout_rightImage = 0;
    public static int titleLinearLayout_rightText = 1;
    public static int titleLinearLayout_rightTextBg = 2;
    public static int titleLinearLayout_rightTextColor = 3;
    public static int titleLinearLayout_textTitle = 4;
    public static int titleLinearLayout_titleBack = 5;
    public static int[] EmptyLayout = {2130969305, 2130969317, 2130969352, 2130970242};
    public static int EmptyLayout_hasCustomContent = 0;
    public static int EmptyLayout_hideText = 1;
    public static int EmptyLayout_image_src = 2;
    public static int EmptyLayout_text_color = 3;
    public static int[] StateLayout = {2130969153, 2130969180, 2130969524, 2130969710, 2130969755};
    public static int StateLayout_empty_layout = 0;
    public static int StateLayout_error_layout = 1;
    public static int StateLayout_loading_layout = 2;
    public static int StateLayout_no_permiss_layout = 3;
    public static int StateLayout_other_layout = 4;
    public static int[] TextViewDrawable = {2130969120, 2130969121, 2130969124, 2130969125, 2130969127, 2130969128, 2130969134, 2130969135, 2130969366};
    public static int TextViewDrawable_drawableBottomHeight = 0;
    public static int TextViewDrawable_drawableBottomWidth = 1;
    public static int TextViewDrawable_drawableLeftHeight = 2;
    public static int TextViewDrawable_drawableLeftWidth = 3;
    public static int TextViewDrawable_drawableRightHeight = 4;
    public static int TextViewDrawable_drawableRightWidth = 5;
    public static int TextViewDrawable_drawableTopHeight = 6;
    public static int TextViewDrawable_drawableTopWidth = 7;
    public static int TextViewDrawable_isAliganCenter = 8;
  }

  public static final class string {
    public string() {
    }

    public static int tip_last_item = 2131952400;
    public static int pull_to_refresh_from_bottom_pull_label = 2131952366;
    public static int pull_to_refresh_from_bottom_refreshing_label = 2131952367;
    public static int pull_to_refresh_from_bottom_release_label = 2131952368;
    public static int Title = 2131951616;
  }

  public static final class dimen {
    public dimen() {
    }

    public static int cus_iconWidth = 2131165317;
    public static int cus_iconHeight = 2131165316;
  }

  public static final class drawable {
    public drawable() {
    }

    public static int shape_r20dp_gsc_897fff_gse_c6c1ff = 2131231653;
    public static int refresh_loading = 2131231625;
    public static int complaintorder_map_line_yuanjiao = 2131230942;
    public static int shape_r40dp_theme_bg = 2131231661;
    public static int shape_default = 2131231634;
    public static int shape_r35dp_sc_efefef = 2131231658;
    public static int shape_oval_sc05d639 = 2131231641;
    public static int shape_r14dp_sc_f6 = 2131231652;
    public static int shape_bottom20dp_sc_f6 = 2131231633;
    public static int shape_r50dp_sc_f6_stroke_1dp_stroke_b093fe = 2131231663;
    public static int shape_lt_rt_r25_ffffff = 2131231640;
  }

  public static final class attr {
    public attr() {
    }

    public static int cus_isDisplayText = 2130969053;
    public static int hideText = 2130969317;
    public static int image_src = 2130969352;
    public static int text_color = 2130970242;
    public static int empty_layout = 2130969153;
    public static int error_layout = 2130969180;
    public static int loading_layout = 2130969524;
    public static int no_permiss_layout = 2130969710;
    public static int other_layout = 2130969755;
    public static int progressColor = 2130969833;
    public static int rightImage = 2130969875;
    public static int rightText = 2130969876;
    public static int rightTextBg = 2130969877;
    public static int rightTextColor = 2130969878;
    public static int textTitle = 2130970241;
    public static int titleBack = 2130970276;
    public static int drawableBottomHeight = 2130969120;
    public static int drawableBottomWidth = 2130969121;
    public static int drawableLeftHeight = 2130969124;
    public static int drawableLeftWidth = 2130969125;
    public static int drawableRightHeight = 2130969127;
    public static int drawableRightWidth = 2130969128;
    public static int drawableTopHeight = 2130969134;
    public static int drawableTopWidth = 2130969135;
    public static int isAliganCenter = 2130969366;
    public static int cus_RefreshText = 2130969045;
    public static int cus_ReleaseText = 2130969046;
    public static int cus_TextColor = 2130969047;
    public static int cus_TextSize = 2130969048;
    public static int cus_animType = 2130969049;
    public static int cus_gifDrawable = 2130969050;
    public static int cus_iconHeight = 2130969051;
    public static int cus_iconWidth = 2130969052;
    public static int cus_lottieUrl = 2130969054;
    public static int cus_pullText = 2130969055;
    public static int bgCustomColor = 2130968748;
    public static int hasCustomContent = 2130969305;
  }

  public static final class color {
    public color() {
    }

    public static int color_9792A3 = 2131099759;
    public static int colorPrimary = 2131099751;
    public static int colorPrimaryDark = 2131099752;
    public static int color_897FFF = 2131099758;
    public static int color_333333 = 2131099755;
    public static int black = 2131099696;
    public static int color_FFD864EC = 2131099772;
    public static int white = 2131100611;
    public static int colorAccent = 2131099749;
    public static int color_0E0E0E = 2131099753;
    public static int color_C6C1FF = 2131099763;
    public static int color_1A06 = 2131099754;
  }

  public static final class mipmap {
    public mipmap() {
    }

    public static int iv_back = 2131755121;
    public static int loading = 2131755122;
    public static int icon_share_xhs = 2131755096;
    public static int headerefresh38 = 2131755050;
    public static int icon_share_sina = 2131755093;
    public static int icon_share_wx = 2131755094;
    public static int icon_share_wx_circle = 2131755095;
    public static int bg_empty_list = 2131755009;
    public static int icon_umeng_share = 2131755111;
    public static int default_ptr_rotate = 2131755036;
    public static int icon_star_0 = 2131755097;
    public static int icon_star_1 = 2131755098;
    public static int icon_star_2 = 2131755101;
    public static int icon_star_3 = 2131755102;
    public static int icon_star_4 = 2131755103;
    public static int icon_star_5 = 2131755104;
    public static int icon_star_6 = 2131755105;
    public static int icon_star_7 = 2131755106;
    public static int icon_star_8 = 2131755107;
    public static int icon_star_9 = 2131755108;
    public static int icon_star_10 = 2131755099;
    public static int icon_star_11 = 2131755100;
  }

  public static final class layout {
    public layout() {
    }

    public static int dialog_bottom_share = 2131558525;
    public static int custom_layout_title = 2131558471;
    public static int dialog_login_tips = 2131558534;
    public static int footer_pull_refresh = 2131558547;
    public static int custom_prograss_dialog = 2131558472;
    public static int m_refresh_header = 2131558605;
    public static int view_empty = 2131558769;
    public static int view_loading = 2131558773;
    public static int view_error = 2131558770;
  }

  public static final class style {
    public style() {
    }

    public static int CustomBottomSheetDialogTheme = 2132017449;
    public static int Browser_Dialog = 2132017441;
    public static int CustomBottomSheetStyle = 2132017450;
  }
}
