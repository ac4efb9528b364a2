package com.minonia.dradavel;

import com.minonia.dradavel.model.UploadError;

/**
 * An exception caused by a failed attempt to upload a file.
 * <p>
 * Holds the {@link UploadError} that describes why the upload failed.
 */
public final class UploadException extends DradavelException {
    private final UploadError uploadError;

    /**
     * Stores the given error as passed; a null argument is not rejected.
     */
    public UploadException(final UploadError uploadError) {
        this.uploadError = uploadError;
    }
}
