package tw.ralrazo;

import tw.ralrazo.vo.SSQVo;

public class SSQ {
	public static String HOU_JIU_TAG, MONTH_12_NAME, QI, SUO_TAG;

	public static SSQVo calcY(int year) { throw new UnsupportedOperationException("not written yet"); }
}
