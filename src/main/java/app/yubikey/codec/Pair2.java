/*
 * Immutable holder for two values with public final fields. It has no equals override, so two
 * pairs are equal only when they are the same object.
 */
package app.yubikey.codec;

public class Pair2<A, B> {
  public final A first;
  public final B second;

  public Pair2(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
