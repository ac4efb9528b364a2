/*
 * Single-method callback that receives one value of type T and returns nothing.
 */
package app.yubikey.codec;

public interface ValueConsumer<T> {
    void invoke(T value);
}
