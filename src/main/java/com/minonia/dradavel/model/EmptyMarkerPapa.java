/*
 * Empty final class with no fields or methods, and it cannot be subclassed.
 */
package com.minonia.dradavel.model;

public final class EmptyMarkerPapa {}
