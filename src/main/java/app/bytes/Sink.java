package app.bytes;

import java.io.Closeable;
import java.io.Flushable;

/**
    Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {

  /**
   * Overrides drop IOException, so callers need not catch it.
   */
  void write(Buffer source, long byteCount);

  @Override
  void flush();

  @Override
  void close();
}
