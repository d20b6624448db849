// Stand-in for Firebase Storage's StorageReference: a path whose bytes are the file
// DataFolder/storage/<path>; the download URL is that file's file: URI.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import device.DataFolder;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    private File file() {
        return new File(new File(DataFolder.get(), "storage"), path);
    }

    public StorageReference child(String childPath) {
        String joined = (path + "/" + childPath).replaceAll("/+", "/");
        return new StorageReference(joined.replaceAll("^/|/$", ""));
    }

    /** Writes the bytes; the upload finishes at once. */
    public UploadTask putBytes(byte[] bytes) {
        // The bytes are written on the calling thread and the task is finished before it is
        // returned, where Firebase uploads in the background.
        UploadTask task = new UploadTask();
        try {
            file().getParentFile().mkdirs();
            Files.write(file().toPath(), bytes);
            task.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            task.setException(e);
        }
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File f = file();
        return f.isFile() ? Task.forResult(Uri.fromFile(f))
                : Task.forException(new FirebaseException("Object does not exist at location."));
    }
}
