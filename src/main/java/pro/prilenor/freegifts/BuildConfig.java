package pro.prilenor.freegifts;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.giftforgame.farm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "farm";
  public static final int VERSION_CODE = 1702010134;
  public static final String VERSION_NAME = "1.1.0";
  public static final String HOST = "http://api.farm.gifts.example/";
}
