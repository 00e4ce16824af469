package norvivia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.flutter_norvivia";
  public static final String BUILD_TYPE = "release";
}
