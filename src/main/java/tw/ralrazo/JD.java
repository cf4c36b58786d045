package tw.ralrazo;

import tw.ralrazo.vo.TimeVo;

public class JD {
	public static String[] Weeks;

	public static TimeVo DD(double jd) { throw new UnsupportedOperationException("not written yet"); }
	public static double _JD(int y, int m, int d) { throw new UnsupportedOperationException("not written yet"); }
	public static double toJD(int y, int m, int d, int h, int mi, int s) { throw new UnsupportedOperationException("not written yet"); }
}
