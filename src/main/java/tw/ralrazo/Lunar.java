package tw.ralrazo;

import tw.ralrazo.vo.BaziVo;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;
import tw.ralrazo.vo.TimeVo;

public class Lunar {
	public static String LEAP_TAG, DAY_TIME_LONG, SUNNING_TIME_LONG, TIME, BJ_TIME, TRUE_SUN_TIME, NAYIN, TIME_TIME, VIEW_HUANGJING;

	public static MonthVo yueLiCalc(int y, int m) { throw new UnsupportedOperationException("not written yet"); }
	public static DayVo nongli2Gongli(int ly, int lm, int ld, boolean leap) { throw new UnsupportedOperationException("not written yet"); }
	public static TimeVo getJieQi(int year, int n) { throw new UnsupportedOperationException("not written yet"); }
	public static String qiCalc(int year, int n) { throw new UnsupportedOperationException("not written yet"); }
	public static String houCalc(int year, int n) { throw new UnsupportedOperationException("not written yet"); }
	public static String getYearLeapMonth(int year, boolean ganzhiYear) { throw new UnsupportedOperationException("not written yet"); }
	public static String locationHou(int y, int m, int d, int h, int mi, int s) { throw new UnsupportedOperationException("not written yet"); }
	public static String ML_calc(double jing, int y, int m, int d, int h, int mi, int s, boolean withBazi) { throw new UnsupportedOperationException("not written yet"); }
	public static String RTS1(int dayNumber, double J, double W, int tz) { throw new UnsupportedOperationException("not written yet"); }
	public static BaziVo CalcObb(double jing, int y, int m, int d, int h, int mi, int s) { throw new UnsupportedOperationException("not written yet"); }
}
