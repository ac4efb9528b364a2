/*
 * Abstract subclass of SmartObject that adds only an explicit public no-argument constructor.
 */
package com.minonia.dradavel.model;

public abstract class WtComponent extends SmartObject {

    public WtComponent() {
    }
    
}
