package androidx.lifecycle.d0;

public final class a {

  /**
   * Holds a single constant that is fixed once, when the class is first initialized.
   */
  public static final int a;

  static {
    a = 2131231181;
  }
}
