// Stand-in for AndroidX FragmentTransaction under its obfuscated name; the work is in FragmentTransaction.
package androidx.fragment.app;

public class w extends FragmentTransaction {
    w(android.app.FragmentTransaction tx) {
        super(tx);
    }
}
