/*
 * A final class with no members, whose instances carry no data.
 */
package com.minonia.dradavel.model;

public final class EmptyModel { }
