/*
 * Creates a photo-loading task bound to a finish callback and a list of addresses.
 */
package app.contacts2;

import java.util.List;

public interface BitmapLoadTaskFactory {
  BitmapLoadTask createBitmapLoadTask(LoadFinishedCallback finishListener, List<String> addresses);
}
