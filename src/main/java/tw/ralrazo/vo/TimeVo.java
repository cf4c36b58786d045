package tw.ralrazo.vo;

import java.util.Calendar;

/**
 * 时间信息
 */
public final class TimeVo {
    /** 年 月 日 时 分 */
    public int Y, M, D, h, m;
    /**
     * Seconds are a double, so they can carry a fraction.
     */
    public double s;
    /** 节气值 */
    public int jq;
    /** 当前节气名称 */
    public String jqName;
    public Calendar calendar;
}
