/*
 * Immutable width and height pair that is equal to any ImageSize with the same two values. Its
 * builder stores boxed values, so an unset dimension can be told apart from zero.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

// Value implementation of ImageSize and its builder; width and height are both required.
final class AutoValue_ImageSize extends ImageSize {
  private final int width;
  private final int height;

  private AutoValue_ImageSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageSize) {
      ImageSize that = (ImageSize) o;
      return width == that.width() && height == that.height();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For width 2 and height 3, this is (1000001 * 1000003) ^ 3, since 2 ^ 1000003 is 1000001. The
    // product wraps around in int arithmetic.
    return ((width ^ 1000003) * 1000003) ^ height;
  }

  @Override
  public String toString() {
    return "ImageSize{width=" + width + ", height=" + height + "}";
  }

  static final class Builder implements ImageSize.Builder {
    private Integer width;
    private Integer height;

    @Override
    public ImageSize.Builder setWidth(int width) {
      this.width = width;
      return this;
    }

    @Override
    public ImageSize.Builder setHeight(int height) {
      this.height = height;
      return this;
    }

    @Override
    public ImageSize build() {
      String missing = "";
      // Only null counts as missing, so a dimension set to 0 passes. If nothing is set, the
      // message ends in " width height".
      if (width == null) {
        missing += " width";
      }
      if (height == null) {
        missing += " height";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ImageSize(width, height);
    }
  }
}
