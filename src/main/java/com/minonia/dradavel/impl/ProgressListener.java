/*
 * Callback interface that receives a single long value through onProgress.
 */
package com.minonia.dradavel.impl;

public interface ProgressListener {
    void onProgress(long message);
}
