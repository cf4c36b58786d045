/*
 * Holds the huangli lookup arrays. The static initializer precomputes the day nine-star switch
 * days for each year from 1800 to 2200: two entries per year, summer solstice at even indices and
 * winter solstice at odd ones, each moved to a nearby jiazi day. The name tables are only declared
 * or sized here.
 */
package lansatia;

import com.nlf.calendar.util.ShouXingUtil;

/**
 * 黄历常量，名称表由 AppLocale 填入
 * 
 */
public class HuangLiConst {
	/** 日家九星起算年份范围 */
	private static final int KYUUSEI_Y0 = 1800, KYUUSEI_Y1 = 2200;

	/**
	 * 日家九星交换日（JD 0 时取整，与 HuangLi.GetSukuD 同）：冬至、夏至前后最近的甲子日，相隔 180 或 240 日。
	 * KyuuseiJDF 为 1 阳遁（冬至，一白起顺行）、-9 阴遁（夏至，九紫起逆行）。
	 */
	public static int[] KyuuseiJD, KyuuseiJDF;
	public static int[] NKyuusei = new int[3];
	public static String[] KyuuseiName, KyuuseiName2, KyuuseiName3, Sukuyou3, _60jz_taisui, jcryjList;
	public static String[][] hou72 = new String[24][];
	public static String[][] jcNames = new String[12][];
	public static String[][] zrxNames = new String[12][];

	static {
		final int n = (KYUUSEI_Y1 - KYUUSEI_Y0 + 1) * 2;
		KyuuseiJD = new int[n];
		KyuuseiJDF = new int[n];
		for (int i = 0; i < n; i++) {
			// 偶数为夏至，奇数为冬至；黄经自 1999 年春分起累计
			final double w = 2 * Math.PI
					* (KYUUSEI_Y0 + i / 2 - 1999 + (i % 2 == 0 ? 0.25 : 0.75));
			// saLonT returns Julian centuries, so multiplying by 36525 gives days from J2000.
			final double t = ShouXingUtil.saLonT(w) * 36525;
			// 北京时间所在日
			final int z = (int) Math.floor(t - ShouXingUtil.dtT(t) + 8.0 / 24
					+ 2451545 - 0.5);
			// 该日距其前甲子日的日数；前后相距同为 30 日时取后者
			final int off = (z + 50) % 60;
			// off 10 moves back 10 days, off 40 moves forward 20 days, and off exactly 30 moves
			// forward 30 days.
			KyuuseiJD[i] = off < 30 ? z - off : z - off + 60;
			KyuuseiJDF[i] = i % 2 == 0 ? -9 : 1;
		}
	}
}
