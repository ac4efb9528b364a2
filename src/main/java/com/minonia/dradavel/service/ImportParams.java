/*
 * Holds the four values of a calendar import request (item id, task list, resource descriptor and
 * attendee status) as an immutable value with field-by-field equality, hashing and a readable
 * string. The nested builder collects the same four values through chainable setters and passes
 * them to AutoValue_CalendarService_ImportParams in build. No value is checked, so any of them may
 * be null, and equals and hashCode treat null as a value of its own.
 */
package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.WtAttendeeStatus;

abstract class ImportParams extends CalendarService.ImportParams
{
    private final String itemId;
    private final String taskList;
    private final DradavelResourceDescriptor resource;
    private final WtAttendeeStatus status;

    ImportParams(String id, String tasklist, DradavelResourceDescriptor resource, WtAttendeeStatus status)
    {
        this.itemId = id;
        this.taskList = tasklist;
        this.resource = resource;
        this.status = status;
    }

    @Override
    @SerializedName("id")
    public String getId()
    {
        return itemId;
    }

    @Override
    @SerializedName("resource")
    public DradavelResourceDescriptor getResource()
    {
        return resource;
    }

    @Override
    @SerializedName("status")
    public WtAttendeeStatus getStatus()
    {
        return status;
    }

    @Override
    @SerializedName("tasklist")
    public String getTasklist()
    {
        return taskList;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // Accepts any CalendarService.ImportParams, not only this class, and reads the other side
        // through its getters. The fields are compared in the order id, task list, resource,
        // status, and the first mismatch ends the check.
        if (o instanceof CalendarService.ImportParams)
        {
            CalendarService.ImportParams that = (CalendarService.ImportParams) o;
            return (itemId == null ? that.getId() == null : itemId.equals(that.getId()))
                && (taskList == null ? that.getTasklist() == null : taskList.equals(that.getTasklist()))
                && (resource == null ? that.getResource() == null : resource.equals(that.getResource()))
                && (status == null ? that.getStatus() == null : status.equals(that.getStatus()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // For each field in turn, multiplies the running value by 1000003 and XORs in that field's
        // hash, with 0 for null, letting int overflow wrap. For example, with a null id h is
        // 1000003 after the first field, and the next multiply gives 1000006000009, which wraps to
        // -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (itemId == null) ? 0 : itemId.hashCode();
        h *= 1000003;
        h ^= (taskList == null) ? 0 : taskList.hashCode();
        h *= 1000003;
        h ^= (resource == null) ? 0 : resource.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        return "ImportParams{id=" + itemId + ", tasklist=" + taskList + ", resource=" + resource + ", status=" + status + "}";
    }

    static class ImportParamsBuilder implements CalendarService.ImportParams.Builder
    {
        private String itemId;
        private String taskList;
        private DradavelResourceDescriptor resource;
        private WtAttendeeStatus status;

        @Override
        public CalendarService.ImportParams build()
        {
            // Values come from the setters, with null for any setter never called. The builder
            // keeps its values, so a second build yields an equal object.
            return new AutoValue_CalendarService_ImportParams(itemId, taskList, resource, status);
        }

        @Override
        public CalendarService.ImportParams.Builder id(String id)
        {
            // Like the other setters, this overwrites any earlier value and returns this builder,
            // so calls can be chained in any order.
            this.itemId = id;
            return this;
        }

        @Override
        public CalendarService.ImportParams.Builder status(WtAttendeeStatus status)
        {
            this.status = status;
            return this;
        }

        @Override
        public CalendarService.ImportParams.Builder resource(DradavelResourceDescriptor resource)
        {
            this.resource = resource;
            return this;
        }

        @Override
        public CalendarService.ImportParams.Builder tasklist(String tasklist)
        {
            this.taskList = tasklist;
            return this;
        }
    }
}
