// Stand-in for AndroidX FragmentActivity; all its work is in e_2, its obfuscated name.
package androidx.fragment.app;

public class FragmentActivity extends e_2 {
}
