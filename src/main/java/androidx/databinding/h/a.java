package androidx.databinding.h;

/**
 * Holds a single constant that is fixed once, when the class is first initialized.
 */
public final class a {

  public static final int a;

  static {
    a = 2131230875;
  }
}
