/*
 * Permission name strings: the app's own C2D message permission and Android's external storage
 * write permission.
 */
package brabenor.myly.admin;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.voicegateway.admin.pozo.permission.C2D_MESSAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
  }
}
