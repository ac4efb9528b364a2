/*
 * Receives a folder name check's result along with the trimmed name.
 */
package com.minonia.messaging.whitelabelmail.ui.common.validation;

public interface ValidationCallback {
    void onValidationResult(
            FolderNameValidationTask.Result result,
            String folderName);
}
