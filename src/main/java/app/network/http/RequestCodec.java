/*
 * Declares operations for one HTTP exchange over a RealConnection: write headers, create a request
 * body, flush, finish, read response headers, open the response body, cancel.
 */
package app.network.http;

import I6.w_2;
import I6.y_2;

import okhttp3.internal.connection.RealConnection;
import okhttp3.x_2;
import okhttp3.z_2;

public interface RequestCodec {
  void cancel();
  void flushRequest();
  void finishRequest();
  z_2.a_2 readResponseHeaders(boolean callBuilder);
  w_2 createRequestBody(x_2 r, long contentLength);
  long reportedContentLength(z_2 r);
  y_2 openResponseBody(z_2 r);
  RealConnection getConnection();

  void writeRequestHeaders(x_2 r);
}
