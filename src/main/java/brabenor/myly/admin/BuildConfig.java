package brabenor.myly.admin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.voicegateway.admin.pozo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pozoAdmin";
  public static final int VERSION_CODE = 1454;
  public static final String VERSION_NAME = "1.4.54";
}
