/*
 * Defines a calendar list parameter value with no fields, so all instances are equal and share the
 * hash 1; its builder only creates new instances.
 */
package com.minonia.dradavel.service;

abstract class ListParams extends CalendarService.ListParams
{
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // With no fields to compare, any CalendarService.ListParams counts as equal.
        if (o instanceof CalendarService.ListParams)
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return 1;
    }

    @Override
    public String toString()
    {
        return "ListParams{}";
    }

    static class ListParamsBuilder implements CalendarService.ListParams.Builder
    {
        @Override
        public CalendarService.ListParams build()
        {
            return new AutoValue_CalendarService_ListParams();
        }
    }
}
