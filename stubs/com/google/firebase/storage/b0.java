// Stand-in for Firebase Storage's StorageTask under its obfuscated name, as the upload's task.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import f.b.a.b.h.g_2;

public class b0 extends Task<i0.b> {
    /** addOnSuccessListener(listener) */
    public b0 G(g_2<? super i0.b> listener) {
        j(listener);
        return this;
    }

    /** addOnFailureListener(listener) */
    public b0 D(OnFailureListener listener) {
        addOnFailureListener(listener);
        return this;
    }
}
