// Stand-in for the tour overlay's gravity (obfuscated m.a.a.a.d.b). The gravity type is the
// project's ui.alignment.Alignment; this name only hands on its constant.
package m.a.a.a.d;

import ui.alignment.Alignment;

public final class b {
    public static final Alignment center = Alignment.center;
}
