package androidx.databinding.library;

public final class R {

  public static final class id {

    /**
     * Holds a single constant that is fixed once, when the class is first initialized.
     */
    public static final int dataBinding;

    static {
      dataBinding = 2131230875;
    }
  }
}
