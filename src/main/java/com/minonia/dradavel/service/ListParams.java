package com.minonia.dradavel.service;

/**
 * Has no fields or methods; being final, it cannot be subclassed.
 */
public final class ListParams {}
