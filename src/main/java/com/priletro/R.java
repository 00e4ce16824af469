package com.priletro;

public final class R {
  private R() {}

  public static final class anim {
    public static int dcloud_unimp_close_exit=2130772021;
    public static int dcloud_unimp_host_close_exit=2130772023;
    public static int dcloud_unimp_host_open_enter=2130772024;
    public static int dcloud_unimp_open_enter=2130772025;
  }

  public static final class color {
    public static int colorAccent=2131099749;
    public static int colorBl=2131099750;
    public static int colorPrimary=2131099751;
    public static int colorPrimaryDark=2131099752;
  }

  public static final class drawable {
    public static int ic_launcher_background=2131231146;
  }

  public static final class id {
    public static int btn_encrypt_wgt_install=2131361995;
    public static int button1=2131362005;
    public static int button2=2131362006;
    public static int button3=2131362007;
    public static int button4=2131362008;
    public static int button5=2131362009;
    public static int button6=2131362010;
    public static int button7=2131362011;
    public static int button8=2131362012;
    public static int cancel_button=2131362025;
    public static int host_bg_border=2131362340;
    public static int imageView_icon=2131362360;
    public static int lottie_loading=2131362523;
    public static int ok_button=2131362670;
    public static int textView_title=2131362966;
  }

  public static final class layout {
    public static int builder_title=2131558459;
    public static int custom_prograss_dialog=2131558472;
    public static int dialoglayout=2131558535;
    public static int loading=2131558599;
    public static int main=2131558606;
  }

  public static final class mipmap {
    public static int ic_demo=2131755051;
    public static int icon=2131755057;
    public static int loading=2131755122;
    public static int progress=2131755123;
  }

  public static final class string {
    public static int app_name=2131951645;
  }

  public static final class style {
    public static int AppTheme=2132017164;
    public static int Browser_Dialog=2132017441;
    public static int ProjectDialogTheme=2132017586;
  }
}
