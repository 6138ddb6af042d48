// Stand-in for the Cloud Storage for Firebase client: objects kept in memory by path for the life of
// the process, all reachable from the static instance so a test can clear that field to start
// afresh. The store starts holding data/cities.csv, read from the class path (stubs/resources).
package com.google.firebase.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final String CITIES = "data/cities.csv";
    private static FirebaseStorage instance;

    private final Map<String, byte[]> objects = new HashMap<>();

    private FirebaseStorage() {
        try (InputStream in = FirebaseStorage.class.getClassLoader().getResourceAsStream(CITIES)) {
            objects.put(CITIES, readAll(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null)
            instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized byte[] get(String path) {
        return objects.get(path);
    }

    synchronized void put(String path, byte[] bytes) {
        objects.put(path, bytes);
    }

    /**
     * The application's context. The real client takes it from FirebaseApp, which is not here, and
     * getInstance() has no argument, so it is read from the hidden static
     * android.app.ActivityThread.currentApplication() by reflection (Robolectric fills it as well).
     */
    static Context appContext() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
