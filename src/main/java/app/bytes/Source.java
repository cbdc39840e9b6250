package app.bytes;

import java.io.Closeable;

/**
    Supplies a stream of bytes.
 */
public interface Source extends Closeable {
  /**
   * The close override drops IOException from Closeable.
   */
  long read(Buffer sink, long byteCount);

  @Override
  void close();
}
