package com.cytalin.flutter_ld_plugin;

public final class R {
  private R() {}

  public static final class xml {
    public static int filepaths=2132148229;
  }
}
