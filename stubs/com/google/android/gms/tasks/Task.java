package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' task (part of the sign-in stand-in): already complete when made,
 * successful when it holds a result.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
