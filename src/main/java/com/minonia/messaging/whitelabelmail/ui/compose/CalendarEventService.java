package com.minonia.messaging.whitelabelmail.ui.compose;

import android.content.res.Resources;

import androidx.core.util.PatternsCompat;

import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Attachment;

import java.util.List;

import javax.inject.Inject;

import app.R;

/**
 * Checks a message before it is sent: it needs at least one recipient, every recipient must be a
 * well-formed address, and the attachments must stay within the size limits (integer resources,
 * in megabytes; regular attachments of a huge mail go to cloud storage and are not counted). Also
 * keeps the screen's huge-mail status.
 */
public class CalendarEventService {

    /** Told the outcome; message is the first bad address, or the limit that was passed. */
    public interface ValidationCallback {
        void onValidated(ValidationResult result, String message, long attachmentsSize);
    }

    private static final long MEGABYTE = 1024L * 1024L;
    private final Resources resources;
    private Integer status;

    @Inject
    public CalendarEventService(Resources resources) {
        this.resources = resources;
    }

    public void validateRecipients(List<Address> addresses, List<Attachment> attachments,
                                   ValidationCallback callback, boolean isHugeMail) {
        if (addresses.isEmpty()) {
            callback.onValidated(ValidationResult.INVALID_EMAIL, "", 0);
            return;
        }
        for (Address address : addresses) {
            String value = address.getAddress() == null ? "" : address.getAddress().trim();
            if (!PatternsCompat.EMAIL_ADDRESS.matcher(value).matches()) {
                callback.onValidated(ValidationResult.INVALID_EMAIL, value, 0);
                return;
            }
        }
        validateAttachments(attachments, callback, isHugeMail, true);
    }

    /** The huge-mail banner's check when attachments change: tells only of a passed limit, since IS_VALID sends. */
    public void validateAttachments(List<Attachment> attachments, ValidationCallback callback, boolean isHugeMail) {
        validateAttachments(attachments, callback, isHugeMail, false);
    }

    private void validateAttachments(List<Attachment> attachments, ValidationCallback callback, boolean isHugeMail, boolean sending) {
        long single = resources.getInteger(R.integer.compose_max_attachment_mb) * MEGABYTE;
        long totalLimit = resources.getInteger(R.integer.compose_max_attachments_mb) * MEGABYTE;
        long inlineLimit = resources.getInteger(R.integer.compose_max_inline_attachments_mb) * MEGABYTE;
        long total = 0;
        long inline = 0;
        if (attachments != null) {
            for (Attachment attachment : attachments) {
                long size = sizeOf(attachment);
                if (attachment.isInline()) {
                    inline += size;
                } else if (!isHugeMail) {
                    if (size > single) {
                        callback.onValidated(ValidationResult.SINGLE_ATTACHMENT_EXCEEDS_MAX, String.valueOf(single), size);
                        return;
                    }
                    total += size;
                }
            }
        }
        if (total > totalLimit) {
            callback.onValidated(ValidationResult.TOTAL_ATTACHMENTS_EXCEED_MAX, String.valueOf(totalLimit), total);
        } else if (inline > inlineLimit) {
            callback.onValidated(ValidationResult.INLINE_ATTACHMENTS_EXCEED_MAX, String.valueOf(inlineLimit), inline);
        } else if (sending) {
            callback.onValidated(ValidationResult.IS_VALID, null, total);
        }
    }

    private static long sizeOf(Attachment attachment) {
        Long size = attachment.getSize() != null ? attachment.getSize() : attachment.getEstimatedSize();
        return size == null ? 0 : size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
