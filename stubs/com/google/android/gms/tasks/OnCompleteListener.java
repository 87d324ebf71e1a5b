package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' task callback (part of the sign-in stand-in).
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
