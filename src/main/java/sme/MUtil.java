/*
 * String helpers for parsing text. replaceX2Y collapses each run of one character into a single
 * replacement and underlies convertHXK and trim2OneSpace. toUnsignedString writes a long in a
 * power-of-two radix using DIGITS, and encryptHexString scrambles such a string.
 */
package sme;

public final class MUtil {

    /** 去掉首行, 其余各行以逗号分隔后去掉首尾空白再拼接 */
    public static String convertHXK(String buf) {
	String tmp = buf.replace('\r', '#').replace('\n', '#');
	// Cutting at the first '#' drops the first line; a CRLF leaves one '#' behind, which the
	// collapse below merges, so "hdr\r\n a , b" becomes "ab".
	tmp = tmp.substring(tmp.indexOf("#") + 1);
	tmp = MUtil.replaceX2Y(tmp, '#', ',');
	String rows[] = tmp.split("\\,");
	StringBuffer sb = new StringBuffer(tmp.length());
	for (String row : rows) {
	    sb.append(row.trim());
	}
	return sb.toString();
    }

    /**
     * 加密 16进制字符串
     * 
     * @param str
     * @return
     */
    public static String encryptHexString(String str) {
	StringBuffer sb = new StringBuffer(str);
	// Each even index in the first half swaps with the next unused position from the middle; input
	// shorter than nine characters fails at the fixed writes below.
	int mid = str.length() / 2;
	int start = mid;
	for (int i = 0; i < mid; i++) {
	    if (i % 2 == 0) {// i为偶数 与后面一半换位
		char tmp = sb.charAt(i);
		sb.setCharAt(i, sb.charAt(start));
		sb.setCharAt(start, tmp);
		start++;
	    }
	}
	// 固定位置替换为指定字符
	sb.setCharAt(2, 'y');
	sb.setCharAt(6, 't');
	sb.setCharAt(7, '9');
	sb.setCharAt(4, 'n');
	sb.setCharAt(8, '8');
	return sb.toString();
    }

    /**
     * 所有弧度符号, 转成 空格 比如 h m s - ° ' "
     * 
     * @param s
     * @return
     */
    public static String replaceRadChar2Space(String s) {
	StringBuffer x = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    if ("hms-°'\"".indexOf(c) != -1) {
		x.append(' ');
	    } else {
		x.append(c);
	    }
	}
	return x.toString();
    }

    /**
     * 所有指定连续符号,转成指定符号
     * 
     * @param s
     *            字符串
     * @param src
     *            字符
     * @param to
     *            需要转化的字符
     * @return
     */
    public static String replaceX2Y(String s, char src, char to) {
	StringBuffer x = new StringBuffer(s.length());
	int count = 0;
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    if (c == src) {
		count++;
	    } else {
		if (count > 0) {
		    x.append(to);
		    count = 0;
		}
		x.append(c);
	    }
	}
	// A trailing run still becomes one 'to', so "a##b#" with '#' to ',' gives "a,b,".
	if (count > 0) {
	    x.append(to);
	}
	return x.toString();
    }

    /**
     * 按 2^shift 进制转成无符号字符串
     * 
     * @param i
     * @param shift
     * @return
     */
    public static String toUnsignedString(long i, int shift) {
	char[] buf = new char[64];
	int charPos = 64;
	int radix = 1 << shift;
	long mask = radix - 1;
	do {
	    // Each step takes the low shift bits as one digit, e.g. 255 with shift 4 yields "ff";
	    // shift must stay within 1..5 so digits index inside DIGITS.
	    buf[--charPos] = DIGITS[(int) (i & mask)];
	    i >>>= shift;
	} while (i != 0);
	return new String(buf, charPos, (64 - charPos));
    }

    /* 字母数字对应回来的表 */
    final static char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7',
	    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k',
	    'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
	    'y', 'z' };

    /**
     * 夹缝中过滤多余的空格
     * 
     * @param s
     * @return
     */
    public static String trim2OneSpace(String s) {
	return replaceX2Y(s, ' ', ' ');
    }
}
