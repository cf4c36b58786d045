/*
 * Holds one month's year, month and start values, the era name, and 31 DayVo slots, each filled by
 * the constructor.
 */
package tw.ralrazo.vo;

import java.io.Serializable;

/**
 * 月信息
 */
public final class MonthVo implements Serializable {
    public int y;
    public String ShX;
    public String Ly;
    public int m;
    public int d0, w0;
    /** 当月各日的数据 */
    public DayVo[] days = new DayVo[31];
    public int dn;
    public int xzGan = -1, xzGan2, lqGan = -1, lqGan2;
    /** 年号 */
    public String nianhao;

    public MonthVo() {
        // All 31 slots get fresh DayVo objects whatever the month's length.
        for (int i = 0; i < days.length; i++) {
            days[i] = new DayVo();
        }
        dn = 0;
    }
}
