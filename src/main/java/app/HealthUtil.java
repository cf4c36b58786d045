package app;

import tw.ralrazo.vo.DayVo;

public class HealthUtil {
	public static String getJieri(DayVo vo) { throw new UnsupportedOperationException("not written yet"); }
}
