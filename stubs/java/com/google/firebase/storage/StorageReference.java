// Stand-in for the Cloud Storage for Firebase client's StorageReference: a path in the in-memory
// FirebaseStorage. Operations complete at once; their Tasks call back on the main thread.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String name : pathString.split("/"))
            if (!name.isEmpty())
                joined.append(joined.length() == 0 ? "" : "/").append(name);
        return new StorageReference(storage, joined.toString());
    }

    /** The object's bytes; fails when there is no object here or it is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.get(path);
        if (bytes == null)
            return Tasks.forException(notFound());
        if (bytes.length > maxDownloadSizeBytes)
            return Tasks.forException(new IOException("Object at " + path + " is larger than " + maxDownloadSizeBytes + " bytes"));
        return Tasks.forResult(bytes.clone());
    }

    /** Stores the bytes the Uri points at: file:// read directly, others through the app's ContentResolver. */
    public UploadTask putFile(Uri uri) {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : FirebaseStorage.appContext().getContentResolver().openInputStream(uri)) {
            storage.put(path, FirebaseStorage.readAll(in));
            return new UploadTask(this, null);
        } catch (Exception e) {
            return new UploadTask(this, e);
        }
    }

    /**
     * A file:// Uri of a copy of the object in the app's cache directory, which Glide and an
     * ImageView can load; fails when there is no object here.
     */
    public Task<Uri> getDownloadUrl() {
        byte[] bytes = storage.get(path);
        if (bytes == null)
            return Tasks.forException(notFound());
        try {
            File file = new File(FirebaseStorage.appContext().getCacheDir(), "firebase-storage/" + path);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return Tasks.forResult(Uri.fromFile(file));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private FileNotFoundException notFound() {
        return new FileNotFoundException("Object does not exist at location " + path);
    }
}
