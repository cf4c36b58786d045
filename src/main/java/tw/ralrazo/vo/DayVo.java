/*
 * Holds one day's computed values: Gregorian and lunar dates, year, month, day and hour stem and
 * branch indices and strings, solar term, moon phase, and cached display text. The hour pillar
 * comes from the day stem dGan and a clock hour. The month index comes from looking up Lmc in
 * Obb.ymcMap. The format methods join these fields into display strings, one of them with HTML
 * markup.
 */
package tw.ralrazo.vo;

import app.AppUtil;

import bazi.JiaziNayin;

import java.io.Serializable;
import java.util.Calendar;

import tw.SysUtil;
import tw.ralrazo.Obb;

import zr.LuMaGuiRen;

/**
 * 日信息
 */
public final class DayVo implements Serializable {
    public static String START_TIME_TAG;

    public int y;
    public int m;
    public int d;
    public int Hyear;
    public int Hmonth;
    public int Hday;
    public int week;
    public int weekN;
    public int week0;
    public double d0;
    public double d_;
    public int di;
    public String Ljq;
    public int Lyear;
    public int Lyear0;
    public int Lyear02;
    public String Lyear2;
    public String Lyear3;
    public int Lyear4;
    public String Lmonth2;

    /* 月名称 */
    public String Lmc;
    /* 月名称2 */
    public String Lmc2;
    /* 月建 */
    public int mk;
    public int Ldi;
    public int Ldi2;
    /* 时间 */
    public String Ltime2;
    /* 日干支 */
    public String Lday2;
    /* 年天干 */
    public int yGan;
    /* 年地支 */
    public int yZhi;
    /* 月天干 */
    public int mGan;
    /* 月地支 */
    public int mZhi;
    /* 日天干 */
    public int dGan;
    /* 日地支 */
    public int dZhi;
    /* 时天干 */
    public int hGan;
    /* 时地支 */
    public int hZhi;
    public String Ldc;
    public int LDayGan, LDayZhi;
    public int Ldn;
    public int dn;
    /* 是不是闰月 */
    public String Lleap;

    /* 干支年的干支 */
    public String yearGz;
    /* 干支月的干支 */
    public String monthGz;
    /* 干支日的干支 */
    public String dayGz;

    /* 节气编号，-1 表示无 */
    public int jqNo = -1;

    /* 节气名称及时刻 */
    public String jqmc, jqsj;
    public double jqjd, yxjd;
    /* 月相名称及时刻 */
    public String yxmc, yxsj;

    public String XiZ;

    /**
     * These start as empty strings so trimABC and formatABC work before assignment.
     */
    public String A = "", B = "", C = "";

    public boolean Fjia;
    public long jqTime;
    public boolean isLeap;
    public int cur_dz, cur_lq, cur_mz, cur_xs, cur_xz;

    public int hour;

    public boolean is23H = false;
    public boolean notInited = true;
    public int weeki;
    public BaziVo baziVo;

    public boolean footInited = false;
    public String footStr;
    public String drawSunStr;
    public String drawMoonStr;
    public int drawSunXOffset, drawMoonXOffset;
    public boolean isCalcJqGz = false;

    /**
     * 获取时干支
     */
    public static int[] getHourGz(int hour, int dayGan) {
        // Each branch covers two clock hours starting at an odd hour. Hour 23 gives 24/2=12, which
        // wraps to 0, the same as hour 0. Hour 13 gives 7.
        int hourZhi = (hour + 1) / 2 % 12;
        // The stem starts from a base in LuMaGuiRen.wusudun chosen by the day stem, then advances
        // one per branch, taken mod 10.
        return new int[]{(LuMaGuiRen.wusudun[dayGan] + hourZhi) % 10, hourZhi};
    }

    public final void calcHourGz() {
        Calendar c = AppUtil.getCurrentCalendar();
        // The no-argument form overwrites the hour field with the current clock hour.
        hour = c.get(Calendar.HOUR_OF_DAY);
        calcHourGz(hour);
    }

    public final void calcHourGz(int hour) {
        // dGan must already hold the day stem; hGan and hZhi are overwritten.
        int[] hgz = getHourGz(hour, dGan);
        hGan = hgz[0];
        hZhi = hgz[1];
    }

    /* 计算月建 */
    public final void calcMk() {
        // mk stays -1 when Lmc has no entry in Obb.ymcMap.
        mk = -1;
        Integer it = (Integer) Obb.ymcMap.get(Lmc);
        if (it != null)
            mk = it.intValue();
    }

    public String shX;

    public final String formatABC() {
        StringBuffer sb = new StringBuffer();
        // Each part that SysUtil.isNotEmpty accepts gets a single space before it, but only when
        // text already precedes it. For example, A empty, B "x" and C "y" give "x y".
        if (SysUtil.isNotEmpty(A)) {
            if (sb.length() > 0)
                sb.append(" ");
            sb.append(A);
        }
        if (SysUtil.isNotEmpty(B)) {
            if (sb.length() > 0)
                sb.append(" ");
            sb.append(B);
        }
        if (SysUtil.isNotEmpty(C)) {
            if (sb.length() > 0)
                sb.append(" ");
            sb.append(C);
        }

        return sb.toString();
    }

    public final String formatGz() {
        StringBuilder sb = new StringBuilder();
        sb.append(yearGz);
        sb.append("年 ");
        sb.append(monthGz);
        sb.append("月 ");
        sb.append(Lday2);

        // Lday2 must not be null, since equals is called on it. When it differs from dayGz, dayGz
        // follows it inside red HTML font brackets.
        if (!Lday2.equals(dayGz)) {
            sb.append("<font color=\"red\">[");
            sb.append(dayGz);
            sb.append("]</font>");
        }

        sb.append("日 ");

        return sb.toString();
    }

    public final String formatHourGz() {
        // The hour pillar is first recomputed from the current clock, overwriting hour, hGan and
        // hZhi, before Obb.Gan and Obb.Zhi are indexed.
        calcHourGz();
        StringBuilder sb = new StringBuilder();
        sb.append(Obb.Gan[hGan]);
        sb.append(Obb.Zhi[hZhi]);
        return sb.toString();
    }

    public final String getNayin() {
        StringBuffer sb = new StringBuffer();
        // Covers only year, month and day, taken from the Lyear2, Lmonth2 and Lday2 strings, with
        // no hour.
        sb.append(JiaziNayin.getNayin(Lyear2));
        sb.append(" ");
        sb.append(JiaziNayin.getNayin(Lmonth2));
        sb.append(" ");
        sb.append(JiaziNayin.getNayin(Lday2));
        return sb.toString();
    }

    public final int[][] getSzgz() {
        // Rows are year, month, day and hour; column 0 holds the stem index and column 1 the
        // branch index. A new array is built on each call.
        int[][] szgz = new int[4][2];
        szgz[0][0] = yGan;
        szgz[0][1] = yZhi;

        szgz[1][0] = mGan;
        szgz[1][1] = mZhi;

        szgz[2][0] = dGan;
        szgz[2][1] = dZhi;

        szgz[3][0] = hGan;
        szgz[3][1] = hZhi;

        return szgz;
    }

    public final void trimABC() {
        // A, B and C must be non-null here, or trim throws NullPointerException.
        A = A.trim();
        B = B.trim();
        C = C.trim();
    }
}
