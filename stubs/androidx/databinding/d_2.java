// Stand-in for AndroidX data binding's DataBindingComponent under its obfuscated name.
package androidx.databinding;

public interface d_2 extends DataBindingComponent {
}
