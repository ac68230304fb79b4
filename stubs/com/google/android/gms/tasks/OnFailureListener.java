/*
 * Stand-in for Google Play Games sign-in (OnFailureListener), which no registry here serves.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
