/*
 * A callback that writes its content to a given output stream.
 */
package cache;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
  void writeTo(OutputStream os) throws IOException;
}
