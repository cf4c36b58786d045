/*
 * Builds the day's list of abstinence observances from a DayVo. It matches the lunar dates in
 * JIE_QI, the last day of the lunar month, the eight seasonal terms in BA_JIE and the ganzhi days
 * in GZ_DAYS. Each match is added once through add, and a fixed advice suffix follows when
 * anything matched.
 */
package app;

import tw.ralrazo.vo.DayVo;

/**
 * 寿康禁忌：《寿康宝鉴》所列戒期择要
 * 
 */
public class HealthUtil {
	/** 农历戒期，格式“MMDD 名称”，月份 00 为每月同日 */
	public static final String[] JIE_QI = { "0001 朔日", "0015 望日",
			"0028 人神在阴", "0101 天腊", "0103 万神都会", "0105 五虚忌",
			"0106 六耗忌", "0107 上会日", "0115 上元", "0505 九毒日",
			"0506 九毒日", "0507 九毒日", "0515 九毒日", "0516 九毒日",
			"0517 九毒日", "0525 九毒日", "0526 九毒日", "0527 九毒日",
			"0715 中元", "1015 下元", "1224 司命奏善恶" };

	/** 八节：四立、二分、二至 */
	public static final String BA_JIE = "立春春分立夏夏至立秋秋分立冬冬至";

	/** 干支戒日 */
	public static final String[] GZ_DAYS = { "庚申", "甲子" };

	/**
	 * @return 当日寿康禁忌，无则为空串
	 */
	public static String getJieri(DayVo vo) {
		final StringBuilder sb = new StringBuilder();
		for (final String jie : JIE_QI) {
			// Entries are fixed-width: characters 0-1 hold the month, 2-3 the day, and the name
			// starts at index 5. The entry 0505 matches lunar month 5, day 5, and 0015 matches day
			// 15 of any month.
			final int m = Integer.parseInt(jie.substring(0, 2));
			final int d = Integer.parseInt(jie.substring(2, 4));
			if ((m == 0 || m == vo.mk) && d == vo.Ldi2) {
				add(sb, jie.substring(5));
			}
		}
		// 月尽为晦
		if (vo.Ldi2 == vo.Ldn) {
			add(sb, "晦日");
		}
		if (vo.jqmc != null && vo.jqmc.length() > 0
				&& BA_JIE.indexOf(vo.jqmc) != -1) {
			add(sb, vo.jqmc);
		}
		for (final String gz : GZ_DAYS) {
			if (gz.equals(vo.Lday2)) {
				add(sb, gz + "日");
			}
		}
		if (sb.length() > 0) {
			sb.append("：宜斋戒，忌房事，犯者减寿");
		}
		return sb.toString();
	}

	private static void add(final StringBuilder sb, final String name) {
		// This is a substring check, so a name already present anywhere in the text is not added a
		// second time.
		if (sb.indexOf(name) == -1) {
			if (sb.length() > 0) {
				sb.append("、");
			}
			sb.append(name);
		}
	}
}
