// Stand-in for the tour overlay's dismiss type (obfuscated m.a.a.a.d.a): how a tap dismisses it.
package m.a.a.a.d;

public enum a {
    /** A tap anywhere on the screen dismisses the overlay. */
    anywhere
}
