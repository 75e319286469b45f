/**
 * Byte array with one cursor that both writes and reads advance. limit keeps the furthest point
 * written and is what length reports. writeByte and writeBytes never grow the array, so
 * ensureCapacity must come first.
 */
public final class ByteBuffer {

  private byte[] buffer;
  private int limit;
  private int position;

  public ByteBuffer() {
    buffer = new byte[32];
    this.position = 0;
  }

  /**
   * Treats the whole given array as already written.
   */
  public ByteBuffer(byte[] buf) {
    this.buffer = buf;
    this.position = 0;
    this.limit = buf.length;
  }

  public final void writeByte(byte b) {
    buffer[position++] = b;
    updateLimit();
  }

  private void updateLimit() {
    if (position > limit) {
      limit = position;
    }
  }

  public final void ensureCapacity(int count) {
    int required;
    // Grows to exactly position plus count: position 30 and count 5 on a 32-byte array give 35
    // bytes; bytes past limit are not copied.
    if ((required = this.position + count) > this.buffer.length) {
      byte[] grown = new byte[required];
      System.arraycopy(this.buffer, 0, grown, 0, this.limit);
      this.buffer = grown;
    }

  }

  public final void writeBytes(byte[] src, int offset, int len) {
    System.arraycopy(src, offset, this.buffer, this.position, len);
    this.position += len;
    this.updateLimit();
  }

  public final byte readByte() {
    return buffer[this.position++];
  }

  public final byte[] readBytes(int count) {
    byte[] result = new byte[count];
    System.arraycopy(this.buffer, this.position, result, 0, count);
    this.position += count;
    return result;
  }

  public final byte[] getBuffer() {
    return this.buffer;
  }

  public final int length() {
    return this.limit;
  }
}
