/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission.
 */
package pro.prilenor.freegifts;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.giftforgame.farm.permission.C2D_MESSAGE";
  }
}
