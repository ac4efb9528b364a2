/*
 * Holds the two parts of a calendar event creation request, a WtEvent and a list of
 * DradavelResourceDescriptor attachments, as an immutable value with get-style accessors. The
 * nested Builder collects both. Its build() passes them, event first, to the
 * AutoValue_CalendarEventService_CreateParams constructor.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.WtEvent;

abstract class CreateParamsValue2 extends CalendarEventService.CreateParams {

    private final WtEvent event;

    /**
     * Null and an empty list are different to equals and hashCode. A null list adds 0 to the hash,
     * while an empty ImmutableList adds 1, the empty-list hash under the List contract.
     */
    private final ImmutableList<DradavelResourceDescriptor> attachments;

    CreateParamsValue2(WtEvent event, ImmutableList<DradavelResourceDescriptor> attachments) {
        this.event = event;
        this.attachments = attachments;
    }

    @Override
    @SerializedName("event")
    public WtEvent getEvent() {
        return event;
    }

    @Override
    @SerializedName("attachments")
    public ImmutableList<DradavelResourceDescriptor> getAttachments() {
        return attachments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CreateParams and compares through getEvent() and getAttachments(). WtEvent's
        // own equals decides the event part, and the attachment lists must match element by
        // element, in order.
        if (o instanceof CalendarEventService.CreateParams) {
            CalendarEventService.CreateParams that = (CalendarEventService.CreateParams) o;
            return (event == null ? that.getEvent() == null : event.equals(that.getEvent()))
                    && (attachments == null ? that.getAttachments() == null
                            : attachments.equals(that.getAttachments()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // h becomes (1000003 ^ eventHash) * 1000003 ^ attachmentsHash, in wrapping int arithmetic,
        // where each absent value counts as 0.
        int h = 1;
        h *= 1000003;
        h ^= (event == null) ? 0 : event.hashCode();
        h *= 1000003;
        h ^= (attachments == null) ? 0 : attachments.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "CreateParams{event=" + event + ", attachments=" + attachments + "}";
    }

    /**
     * Setters store and chain without checks. An event or attachment list that is never set
     * reaches build() as null.
     */
    static class Builder implements CalendarEventService.CreateParams.Builder {

        private WtEvent event;

        private ImmutableList<DradavelResourceDescriptor> attachments;

        @Override
        public CalendarEventService.CreateParams.Builder event(WtEvent event) {
            this.event = event;
            return this;
        }

        @Override
        public CalendarEventService.CreateParams.Builder attachments(ImmutableList<DradavelResourceDescriptor> attachments) {
            this.attachments = attachments;
            return this;
        }

        @Override
        public CalendarEventService.CreateParams build() {
            return new AutoValue_CalendarEventService_CreateParams(event, attachments);
        }
    }

}
