// Stand-in for AndroidX data binding's DataBindingComponent: the (here always empty) provider of
// binding adapters that bindings are made with.
package androidx.databinding;

public interface DataBindingComponent {
}
