/*
 * Holds one birth moment's year, month, day and hour ganzhi strings, along with its Julian-day and
 * true-solar times. It joins the four pillars' nayin into one string.
 */
package tw.ralrazo.vo;

import bazi.JiaziNayin;

import java.util.Calendar;

/**
 * 用于计算八字
 */
public final class BaziVo {
    public String[] bz_JS = new String[13];

    public int SC;
    public byte gps;
    /** 儒略日时间 */
    public double jd;
    /** 真太阳时间 */
    public double jd2;
    public int ljxk1;
    public int ljxk2;
    public String ljxk;

    public int bz_year;
    /** 八字出生时间 */
    public Calendar bz_Calendar;
    /** 八字时干支 */
    public String bz_js;
    /** 八字月干支 */
    public String bz_jy;
    /** 八字日干支 */
    public String bz_jr;
    /** 八字年干支 */
    public String bz_jn;
    /** 八字真太阳时间 */
    public String bz_zty;

    public int d12, m12, y12, t12, d10, m10, y10, t10;

    /**
     * 年、月、日、时的纳音，以空格分隔
     */
    public final String getNayin() {
        StringBuffer sb = new StringBuffer();
        // The order is year, month, day, hour, the reverse of the field declarations. Each is
        // looked up through JiaziNayin, and three single spaces separate the four results, with no
        // trailing space.
        sb.append(JiaziNayin.getNayin(bz_jn));
        sb.append(" ");
        sb.append(JiaziNayin.getNayin(bz_jy));
        sb.append(" ");
        sb.append(JiaziNayin.getNayin(bz_jr));
        sb.append(" ");
        sb.append(JiaziNayin.getNayin(bz_js));
        return sb.toString();
    }
}
