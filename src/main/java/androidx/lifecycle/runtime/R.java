package androidx.lifecycle.runtime;

public final class R {

  public static final class id {

    /**
     * Holds a single constant that is fixed once, when the class is first initialized.
     */
    public static final int view_tree_lifecycle_owner;

    static {
      view_tree_lifecycle_owner = 2131231181;
    }
  }
}
