// Stand-in for Firebase Storage's UploadTask.
package com.google.firebase.storage;

/**
 * TaskSnapshot carries nothing here; Firebase's reports byte counts and metadata.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    /** The upload's TaskSnapshot. */
    public static class TaskSnapshot {
    }
}
