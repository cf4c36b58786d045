package tw;

import sme.MUtil;

public final class SysUtil {
    public static final byte V2 = 0;// 版本
    public static final boolean J2ME = true;
    public static final boolean J2SE = false;

    public static String substr(String s, int start, int max) {
	if (start >= s.length()) {
	    return "";
	}
	int max2 = start + max;
	return s.substring(start, (max2 > s.length() ? s.length() : max2));
    }

    /** 文字超过 len+1 字时截取前 len 字并加上 tail */
    public static String substr2(String s, int len, String tail) {
	String str = s.trim();
	return str.length() > len + 1 ? substr(str, 0, len) + tail : str;
    }

    /**
     * 字符串 默认不为空为false
     * 
     * @param src
     * @param value
     * @return
     */
    public static boolean equals(String src, String value) {
	if (src == null || value == null) {
	    return false;
	}
	return src.equals(value);
    }

    /**
     * 原值给 进行运算 (方法参数传递引用问题)
     * 
     * @param src
     * @return
     */
    public static Integer inc(Integer src, int val) {
	return new Integer(src.intValue() + val);
    }

    /**
     * 原值给 进行运算 (方法参数传递引用问题)
     * 
     * @param src
     * @return
     */
    public static Double inc(Double src, double val) {
	return new Double(src.doubleValue() + val);
    }

    /**
     * 字符串计算,手机空字符,js一样
     * 
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
	return str == null || str.length() == 0;
    }

    /**
     * 不为null且不为空
     * 
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
	return str != null && str.length() > 0;
    }

    /**
     * J2ME多余的空格转成表格时候,已经有问题.需要补漏 例如:[abcdef][]字符与空格对其
     * 
     * @param str
     *            你要进行转化的字符
     * @param ncount
     *            结果数组的长度, 不足时在前面用 ch 补齐, 超出时取末尾 ncount 个字符
     * @return 与ncount 和str 对应的数组
     */
    public static char[] Str2NChar(String str, int ncount, char ch) {
	char[] to;
	int n = 0;
	if (str.length() <= ncount) {
	    to = new char[ncount];
	    // 补齐字符 在前面
	    for (n = 0; n < ncount - str.length(); n++) {
		to[n] = ch;
	    }
	    // 其余的字符不变
	    for (int i = n, s = 0; i < ncount; i++, s++) {
		to[i] = str.charAt(s);
	    }
	} else {
	    to = str.substring(str.length() - ncount).toCharArray();
	}
	return to;
    }

    public static void checkSys1() {

    }

    public static void checkSys2() {

    }

    /**
     * 序列号验证
     * 
     * @param pass
     * @param zcm
     * @return
     */
    public static boolean checkZcm(String pass, String zcm) {
	if (pass == null || zcm == null) {
	    return false;
	}
	int i = 0;
	for (; i < pass.length(); i++) {
	    // 进行转化
	    String tmp = Integer.toHexString((pass.charAt(i) >> (i % 8)) & 0x0F);
	    char x = tmp.charAt(tmp.length() - 1);
	    if (x != zcm.charAt(i)) {
		break;
	    }
	}
	return zcm
		.equals(MUtil.encryptHexString(MUtil.toUnsignedString(Long
			.parseLong(pass), 4)));
    }

    /**
     * BlackBerry 验证是否是blackBerry是不能用 j2me
     * 
     * @return
     */
    public static boolean isBlackBerry() {
	try {
	    Class.forName("net.rim.device.api.ui.UiApplication");
	    return true;
	} catch (Throwable cnfe) {
	}
	return false;
    }

}
