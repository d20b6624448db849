// Stand-in for Firebase Storage's UploadTask under its obfuscated name (UploadTask extends this).
package com.google.firebase.storage;

public class i0 extends b0 {
    /** The upload's TaskSnapshot. */
    public static class b {
    }
}
