/*
 * Parses tab-separated text into the shared static array, seven slots per record: three Shorts,
 * then four strings, at the same indices as their fields.
 */
package tw.lorronia;

public class JNB
{
  public static final Object[] data = new Object[3703];

  /**
   * 解析以制表符分隔的数据，每条记录 7 个字段：前 3 个为数字，后 4 个为文本
   */
  public static void init(String text)
  {
    String[] fields = text.split("\t");
    // The field count must be a whole multiple of seven and at most 3703, which is 529 records.
    // Otherwise indexing throws ArrayIndexOutOfBoundsException, and non-numeric leading fields
    // throw NumberFormatException.
    for (int i = 0; i < fields.length; i += 7) {
      data[i] = new Short(Short.parseShort(fields[i]));
      data[i + 1] = new Short(Short.parseShort(fields[i + 1]));
      data[i + 2] = new Short(Short.parseShort(fields[i + 2]));
      data[i + 3] = fields[i + 3];
      data[i + 4] = fields[i + 4];
      data[i + 5] = fields[i + 5];
      data[i + 6] = fields[i + 6];
    }
  }
}
