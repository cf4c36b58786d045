package tw.lorronia;

public class JNB
{
  public static final Object[] data = new Object[3703];

  /**
   * 解析以制表符分隔的数据，每条记录 7 个字段：前 3 个为数字，后 4 个为文本
   */
  public static void init(String text)
  {
    // An input of one empty field is split to a single element, which the first parseShort
    // rejects.
    String[] fields = text.split("\t");
    int i = 0;
    // Reads 7 fields per pass; a field count not a multiple of 7 throws
    // ArrayIndexOutOfBoundsException, and more than 3703 fields overruns data.
    while (true) {
      if (i >= fields.length)
        return;
      // The first three fields of each record must parse as short, or NumberFormatException ends
      // the load part way.
      data[i] = new Short(Short.parseShort(fields[i]));
      int j = i + 1;
      data[j] = new Short(Short.parseShort(fields[j]));
      int k = j + 1;
      data[k] = new Short(Short.parseShort(fields[k]));
      int m = k + 1;
      data[m] = fields[m];
      int n = m + 1;
      data[n] = fields[n];
      int i1 = n + 1;
      data[i1] = fields[i1];
      int i2 = i1 + 1;
      data[i2] = fields[i2];
      i = i2 + 1;
    }
  }
}
