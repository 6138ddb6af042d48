// Stand-in for the Cloud Storage for Firebase client's UploadTask: a Task of an upload that already
// finished, passing every Task member on to a TaskCompletionSource's task.
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Unlike the real UploadTask, a StorageTask whose upload runs in the background, this one is
 * already complete when constructed, so it has no pause, resume, cancel or progress listeners, and
 * isCanceled is never true.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> task;

    /** Succeeds with a snapshot of the reference, or fails with the given exception. */
    UploadTask(StorageReference reference, Exception failure) {
        TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
        if (failure == null)
            source.setResult(new TaskSnapshot(reference));
        else
            source.setException(failure);
        task = source.getTask();
    }

    /**
     * The real snapshot also reports bytes transferred, total byte count and metadata; this one
     * carries only the reference.
     */
    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }

    @NonNull @Override public Task<TaskSnapshot> addOnCanceledListener(@NonNull OnCanceledListener l) { return task.addOnCanceledListener(l); }
    @NonNull @Override public Task<TaskSnapshot> addOnCanceledListener(@NonNull Activity a, @NonNull OnCanceledListener l) { return task.addOnCanceledListener(a, l); }
    @NonNull @Override public Task<TaskSnapshot> addOnCanceledListener(@NonNull Executor e, @NonNull OnCanceledListener l) { return task.addOnCanceledListener(e, l); }
    @NonNull @Override public Task<TaskSnapshot> addOnCompleteListener(@NonNull OnCompleteListener<TaskSnapshot> l) { return task.addOnCompleteListener(l); }
    @NonNull @Override public Task<TaskSnapshot> addOnCompleteListener(@NonNull Activity a, @NonNull OnCompleteListener<TaskSnapshot> l) { return task.addOnCompleteListener(a, l); }
    @NonNull @Override public Task<TaskSnapshot> addOnCompleteListener(@NonNull Executor e, @NonNull OnCompleteListener<TaskSnapshot> l) { return task.addOnCompleteListener(e, l); }
    @NonNull @Override public Task<TaskSnapshot> addOnFailureListener(@NonNull OnFailureListener l) { return task.addOnFailureListener(l); }
    @NonNull @Override public Task<TaskSnapshot> addOnFailureListener(@NonNull Activity a, @NonNull OnFailureListener l) { return task.addOnFailureListener(a, l); }
    @NonNull @Override public Task<TaskSnapshot> addOnFailureListener(@NonNull Executor e, @NonNull OnFailureListener l) { return task.addOnFailureListener(e, l); }
    @NonNull @Override public Task<TaskSnapshot> addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> l) { return task.addOnSuccessListener(l); }
    @NonNull @Override public Task<TaskSnapshot> addOnSuccessListener(@NonNull Activity a, @NonNull OnSuccessListener<? super TaskSnapshot> l) { return task.addOnSuccessListener(a, l); }
    @NonNull @Override public Task<TaskSnapshot> addOnSuccessListener(@NonNull Executor e, @NonNull OnSuccessListener<? super TaskSnapshot> l) { return task.addOnSuccessListener(e, l); }
    @NonNull @Override public <R> Task<R> continueWith(@NonNull Continuation<TaskSnapshot, R> c) { return task.continueWith(c); }
    @NonNull @Override public <R> Task<R> continueWith(@NonNull Executor e, @NonNull Continuation<TaskSnapshot, R> c) { return task.continueWith(e, c); }
    @NonNull @Override public <R> Task<R> continueWithTask(@NonNull Continuation<TaskSnapshot, Task<R>> c) { return task.continueWithTask(c); }
    @NonNull @Override public <R> Task<R> continueWithTask(@NonNull Executor e, @NonNull Continuation<TaskSnapshot, Task<R>> c) { return task.continueWithTask(e, c); }
    @NonNull @Override public <R> Task<R> onSuccessTask(@NonNull SuccessContinuation<TaskSnapshot, R> c) { return task.onSuccessTask(c); }
    @NonNull @Override public <R> Task<R> onSuccessTask(@NonNull Executor e, @NonNull SuccessContinuation<TaskSnapshot, R> c) { return task.onSuccessTask(e, c); }
    @Override public Exception getException() { return task.getException(); }
    @Override public TaskSnapshot getResult() { return task.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(@NonNull Class<X> type) throws X { return task.getResult(type); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
}
