package app.binding;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  @Deprecated
  public final static String APPLICATION_ID = "com.chad.library";

  public final static String BUILD_TYPE = "release";

  public final static String FLAVOR = "";

  public final static int VERSION_CODE = 3;

  public final static String VERSION_NAME = "unspecified";

  public final static String LIBRARY_PACKAGE_NAME = "com.chad.library";
}
