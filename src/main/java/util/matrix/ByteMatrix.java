/*
 * Grid of width by height bytes stored as rows, bits[y][x], with x taken before y in get and set.
 */
package util.matrix;

public final class ByteMatrix {

  public final byte[][] bits;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return bits[y][x];
  }

  /**
   * The int is narrowed to a byte, so 257 is stored as 1.
   */
  public void set(int x, int y, int value) {
    bits[y][x] = (byte) value;
  }

  public void set(int x, int y, boolean value) {
    bits[y][x] = (byte) (value ? 1 : 0);
  }


  @Override
  public String toString() {
    int w = width;
    int h = height;
    StringBuilder result = new StringBuilder(2 * w * h + 2);
    for (int y = 0; y < h; ++y) {
      byte[] bitsY = bits[y];
      for (int x = 0; x < w; ++x) {
        // 0 and 1 print as " 0" and " 1", anything else as two spaces: a row {1, 0, 5} prints " 1
        // 0  ".
        switch (bitsY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }

}
