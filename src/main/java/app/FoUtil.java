/*
 * Builds a text of Buddhist feast and fasting-day labels for one day described by a DayVo.
 * getJieriInfo calls the add* helpers in a fixed order. Each helper tests the day against one
 * constant table and hands its label to addItemString, which appends it to a shared StringBuffer
 * and drops names already in the caller's festival text. getFoJieri reads lFtv, whose row 0
 * applies in every month and whose rows 1 to 12 hold MMDD entries. addJieriList and extractJieri
 * merge rows into a Hashtable keyed by MMDD and print them.
 */
package app;

import java.util.Enumeration;
import java.util.Hashtable;

import tw.SysUtil;
import tw.ralrazo.vo.DayVo;

public class FoUtil
{
	public static final int[] TEN_FAST_DAYS = {1,8,14,15,18,23,24,28,29,30};
	public static final int[] SIX_FAST_DAYS = {8,14,15,23,29,30};
	public static final int[] DIZHANG_FAST_DAYS = {1,18,24,28};
	public static final int[] NEW_FULL_MONTH_FAST_DAYS = {1,15};
	public static final int[] FAST_MONTHS = {1,5,9};
	/**
	 * Each entry packs month*100+day, so 219 is month 2, day 19; addGuanyinFastDay splits it with
	 * /100 and the remainder.
	 */
	public static final int[] GUANYIN_FAST_DAYS = {108,207,209,219,303,306,313,422,503,517,616,618,619,623,713,816,919,923,1002,1119,1124,1225};
	
	/**
	 * Each entry is four MMDD digits, a space, then one or more names joined by 、. Row 0 is
	 * matched by day alone, so its 0010 entry applies on day 10 of any month; row k is read when
	 * dv.mk is k.
	 */
	public static final String[][] lFtv={
		//每月同日
		{"0010 莲花生大士应化日"},
		//一月
		{
		"0101 弥勒菩萨圣诞",
		"0105 四明知礼尊者圆寂",
		"0106 定光如来圣诞、圭峰宗密大师圆寂",
		"0109 帝释天尊（玉皇大帝）圣诞",
		"0111 真谛三藏圆寂",
		"0112 净宗七祖省常法师圆寂",
		"0113 牛头法融禅师圆寂",
		"0117 百丈怀海禅师圆寂",
		"0121 净宗九祖蕅益法师圆寂",
		"0122 见月律师圆寂"
		},
		//二月
		{
		"0201 马祖道一禅师圆寂",
		"0202 太虚大师圆寂",
		"0205 玄奘法师圆寂、荆溪湛然尊者圆寂",
		"0208 释迦牟尼佛出家、道安法师圆寂",
		"0209 禅宗六祖慧能圣诞",
		"0211 贞诲法师圆寂",
		"0213 四世班禅圆寂",
		"0215 释迦牟尼佛涅槃",
		"0219 观世音菩萨圣诞",
		"0221 普贤菩萨圣诞",
		"0226 净宗六祖永明法师圆寂日"
		},
		//三月
		{
		"0303 布袋和尚坐化",
		"0316 准提菩萨圣诞、禅宗二祖慧可大师圆寂",
		"0318 昙衍法师圆寂",
		"0328 李通玄长者、李通玄长者圆寂"
		},
		//四月
		{
		"0404 文殊菩萨圣诞、支遁三藏圆寂、慈航菩萨涅槃",
		"0408 释迦牟尼佛圣诞、道宣律师诞辰",
		"0414 净宗十一祖省庵法师圆寂日",
		"0415 佛吉祥日-释迦牟尼佛诞生、成道、涅槃三期同一庆(即南传佛教国家的卫塞节)",
		"0424 道绰大师、善慧菩萨涅槃",
		"0428 药王菩萨圣诞"
		},
		//五月
		{
		"0506 鉴真法师圆寂、布敦大师圆寂",
		"0508 善慧菩萨圣诞",
		"0513 伽蓝菩萨圣诞、荷泽神会禅师圆寂",
		"0518 法天三藏圆寂、胆巴大师圆寂",
		"0526 僧祐大师圆寂",
		"0530 弘赞律师诞辰"
		},
		//六月
		{
		"0603 护法韦驮尊天菩萨圣诞",
		"0605 鸿楚法师往生",
		"0615 不空三藏圆寂",
		"0619 观世音菩萨成道",
		"0621 智周大师圆寂",
		"0622 南岳慧思尊者圆寂"
		},
		//七月
		{
		"0702 净宗八祖莲池法师圆寂日",
		"0704 莲池袾宏大师圆寂",
		"0709 净宗十祖截流法师圆寂日",
		"0713 大势至菩萨圣诞",
		"0715 佛欢喜日、盂兰盆会、玛尔巴大师圆寂",
		"0718 法上国师往生",
		"0719 净宗三祖承远法师圆寂日",
		"0721 普庵祖师圣诞、普安祖师圣诞",
		"0722 圆测大师圆寂",
		"0723 法琳大师圆寂",
		"0724 龙树菩萨圣诞",
		"0729 虚云和尚诞辰",
		"0730 地藏王菩萨圣诞"
		},
		//八月
		{
		"0804 黄财神圣诞",
		"0806 净宗初祖慧远大师圆寂",
		"0807 慈航菩萨圣诞",
		"0808 圣救度佛母圣诞",
		"0815 月光菩萨圣诞",
		"0816 金刚智三藏",
		"0820 鸠摩罗什三藏圆寂",
		"0822 燃灯古佛圣诞"
		},
		//九月
		{
		"0901 元照湛然大师",
		"0904 弘一法师圆寂",
		"0909 摩利支天菩萨圣诞",
		"0912 虚云和尚往生",
		"0919 观世音菩萨出家",
		"0920 弘一法师诞辰",
		"0928 求那跋摩三藏圆寂",
		"0930 药师琉璃光如来佛圣诞"
		},
		//十月
		{
		"1003 少康法师圆寂、道宣律师往生",
		"1005 禅宗达摩祖师圣诞、八思巴大师",
		"1007 善无畏三藏",
		"1008 一行大师圆寂",
		"1010 宗喀巴诞辰",
		"1011 憨山德清大师圆寂",
		"1012 实叉难陀三藏圆寂",
		"1016 法忍禅师往生",
		"1018 阿底峡尊者圆寂",
		"1023 禅宗五祖弘忍大师圆寂",
		"1025 宗喀巴大师圆寂",
		"1029 智俨大师圆寂"
		},
		//十一月
		{
		"1104 菩提流志三藏圆寂、印光法师圆寂",
		"1113 慈恩窥基大师往生",
		"1115 终南杜顺大师圆寂",
		"1117 阿弥陀佛圣诞",
		"1119 日光菩萨圣诞",
		"1122 智者大师圆寂",
		"1124 道生大师圆寂"
		},
		//十二月
		{
		"1201 净宗四祖法照法师圆寂日",
		"1203 净宗十三祖印光法师圆寂日",
		"1208 释迦牟尼佛成道、佛图澄大师圆寂",
		"1217 净宗十二祖彻悟法师圆寂日、紫柏真可尊者圆寂、淄州慧沼大师圆寂",
		"1218 太虚大师诞辰",
		"1223 监斋菩萨圣诞",
		"1225 石头希迁禅师圆寂",
		"1226 永明延寿大师圆寂、施护三藏圆寂",
		"1229 华严菩萨圣诞"
		}
	};
	
	public static void addDizhangFastDay(StringBuffer sb, int monthDays, int day ,String festival)
	{
		// Threshold -1 makes isFastDay a plain lookup in DIZHANG_FAST_DAYS, with no end-of-month
		// rule.
		if (isFastDay(monthDays,day,DIZHANG_FAST_DAYS, -1)) {
			addItemString(sb, "地藏斋", festival);
		}
	}
	
	public static void addFastMonth(StringBuffer sb, int month, int day, String festival)
	{
		// Only day 1 carries the notice, so a fasting month is announced once, not on every day.
		if (day == 1 && isFastMonth(month)) {
			addItemString(sb, "本月为斋月！", festival);
		}
	}
	
	public static void addFoJieri(StringBuffer sb, DayVo dv, String festival)
	{
		String fojie = getFoJieri(dv);
		addItemString(sb, fojie, festival);
	}
	
	public static void addGuanyinFastDay(StringBuffer sb, int month, int day ,String festival)
	{
		int m,d,value;
		for(int i=0;i<GUANYIN_FAST_DAYS.length;i++)
		{
			value = GUANYIN_FAST_DAYS[i];
			m = value/100;
			if (m == month) {
				d = value - m*100;
				if (d == day) {
					addItemString(sb, "观音斋", festival);
					// Stops at the first match, so the label is added at most once per call.
					break;
				}
			}
		}
	}
	
	public static void addItemString(StringBuffer sb, String str, String festival)
	{
		addItemString(sb, str, "，", festival, false);
	}
	
	public static void addItemString(StringBuffer sb, String str, String separator, String festival, boolean excludeSeparator)
	{
		if (SysUtil.isNotEmpty(str)) {
			if (festival != null) {
				// A str wholly contained in festival is dropped; otherwise each 、-separated name
				// is checked alone, so str "X、Y" with X already in festival becomes "Y".
				if (festival.indexOf(str) != -1) {//判断是否重复
					return;
				}
				//排除一天有一个以上的节日名称有重复字眼的问题
				String[] itemTexts = str.split("、");
				StringBuffer sb2 = new StringBuffer();
				for(String item:itemTexts) {
					if (festival.indexOf(item) == -1) {
						if (sb2.length() > 0) {
							sb2.append('、');
						}
						sb2.append(item);
					}
				}
				str = sb2.toString();
				if (str.length() == 0) {
					return;
				}
			}
			if (sb.length() > 0) {
				// The separator is added only when the buffer does not already end in one of these
				// marks. After 本月为斋月！ the next label follows as 又十斋日; 十斋日 then 六斋日 gives 十斋日，又六斋日.
				if ("，。；！".indexOf(sb.charAt(sb.length()-1)) == -1) {//前面不是标点，加上标点
					sb.append(separator);
				}
				if (!excludeSeparator) {
					sb.append('又');
				}
			}
			sb.append(str);
		}
	}
	
	/**
	 * 将节日信息列表中的节日项按月日设置到哈希表中，同一天的节日名称去重合并
	 * @param ht 以月日（MMDD）为键的节日表
	 * @param jieriList 节日信息列表，每项格式为“MMDD 节日名称”
	 */
	public static void addJieriList(Hashtable ht, String[] jieriList)
	{
		String mdchar, jieriName;
		for(int i = 0; i < jieriList.length; i++)
		{
			String jie = jieriList[i];
			// Each entry must be at least five characters long, or substring throws.
			mdchar = jie.substring(0, 4);
			jieriName = jie.substring(5);
			if (ht.containsKey(mdchar)) {
				String names = (String)ht.get(mdchar);
				if (names.indexOf(jieriName) == -1) {//判断是否有重复的现象
					ht.put(mdchar, names + "、" + jieriName);
				}
			} else {
				// The first entry for a key is stored whole, MMDD prefix included, so extractJieri
				// can later cut the value at the same offsets.
				ht.put(mdchar, jie);
			}
		}
	}
	
	public static void addNewFullMonthFastDay(StringBuffer sb, int day, String festival)
	{
		if(day == 1)
		{//初一
			addItemString(sb, "月朔", festival);
		}
		else if(day == 15) {//十五
			addItemString(sb, "月望", festival);
		}
	}
	
	public static void addSixFastDay(StringBuffer sb, int monthLen, int day ,String festival)
	{
		// With threshold 28, every day from 28 on in a 29-day month counts; in other months only
		// listed days match.
		if (isFastDay(monthLen,day,SIX_FAST_DAYS, 28)) {
			addItemString(sb, "六斋日", festival);
		}
	}
	
	public static void addTenFastDay(StringBuffer sb, int monthLen, int day ,String festival)
	{
		// With threshold 27, days 27, 28 and 29 of a 29-day month all match, though 27 is not in
		// TEN_FAST_DAYS.
		if (isFastDay(monthLen,day,TEN_FAST_DAYS, 27)) {
			addItemString(sb, "十斋日", festival);
		}
	}
	
	public static void extractJieri(Hashtable ht)
	{
		//首先把阴历节日加进来，本函数是使用HashTable来进行文字的去重
		addJieriList(ht, lFtv[0]);
		String mdchar, jieriName;
		// Hashtable enumeration order is unspecified, so lines print in no fixed order.
		for(Enumeration en = ht.elements(); en.hasMoreElements();)
		{
			String jie = (String)en.nextElement();
			mdchar = jie.substring(0, 4);
			jieriName = jie.substring(5);
			System.out.println(mdchar + '\t' + jieriName);
		}
	}
	
	public static String getFoJieri(DayVo dv)
	{
		StringBuffer sb = new StringBuffer();
		String[] jieriList = lFtv[0];//阴历节日
		int day, month;
		for(int i = 0; i < jieriList.length; i++)
		{
			String jie = jieriList[i];
			// Only the day digits are read, so row-0 entries match in every month.
			day = Integer.parseInt(jie.substring(2, 4));//第几天
			if(dv.Ldi2 == day)
			{//为指定节日
				if (sb.length() > 0) {
					sb.append('、');
				}
				sb.append(jie.substring(5));
			}
		}
		// dv.mk indexes lFtv directly; values outside 0 to 12 throw
		// ArrayIndexOutOfBoundsException.
		jieriList = lFtv[dv.mk];
		for(int i = 0; i < jieriList.length; i++)
		{
			String jie = jieriList[i];
			//月份
			month = Integer.parseInt(jie.substring(0, 2));
			//第几天
			day = Integer.parseInt(jie.substring(2, 4));
			if(dv.mk == month && dv.Ldi2 == day)
			{//为指定节日
				if (sb.length() > 0) {
					sb.append('、');
				}
				sb.append(jie.substring(5));
			}
		}
		return sb.toString();
	}
	
	/**
	 * 获取当日的佛教节日斋日信息
	 * @param festival 本地名称（民俗、二十四节气、节日名）
	 * @return 当日的佛教节日斋日信息
	 */
	public static String getJieriInfo(DayVo dv, String festival)
	{
		StringBuffer sb = new StringBuffer();
		int monthDays = dv.Ldn;
		int mk = dv.mk;
		int d = dv.Ldi2;
		
		//以下是佛事方面的节日
		addFastMonth(sb, mk, d ,festival);//斋月
		// Each later helper sees what earlier ones wrote, which decides whether a separator and 又
		// are inserted.
		addFoJieri(sb, dv, festival);//佛事节日
		
		addDizhangFastDay(sb, monthDays, d ,festival);//地藏斋
		addTenFastDay(sb, monthDays, d ,festival);//十斋日
		addSixFastDay(sb, monthDays, d ,festival);//六斋日
		addNewFullMonthFastDay(sb, d ,festival);//初一、十五斋
		addGuanyinFastDay(sb, mk, d ,festival);//观音斋
		
		if (festival != null) {
			// The festival text goes last after ；. It is passed with a null festival, so it is
			// never filtered, and excludeSeparator keeps 又 out. Names filtered from earlier labels
			// therefore appear only here.
			addItemString(sb, festival,"；", null, true);
		}
		return sb.toString();
	}
	
	public static boolean isFastDay(int monthDays, int day, int[] fastDays, int monthThreshold)
	{
		// The plain lookup runs unless a threshold is set, the month has 29 days and day has
		// reached it. In that case the day counts as a fast day whatever the list holds.
		if (monthThreshold == -1 || monthDays != 29 || day < monthThreshold) {
			for(int i=0;i<fastDays.length;i++)
			{
				if (fastDays[i]==day) {
					return true;
				}
			}
		} else {
			return true;
		}
		return false;
	}
	
	public static boolean isFastMonth(int month)
	{
		//注意，本方法仅考虑了传统的斋月，关于月初斋月以及 三期同观的功德月份（比较多）并未考虑
		boolean result = false;
		for(int i=0;i<FAST_MONTHS.length;i++)
		{
			// Months 1, 5 and 9 match; any other value, zero or negative included, returns false.
			if(FAST_MONTHS[i]==month)
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static void main(String args[])
	{
		testJieri();
	}												  
	
	public static void testJieri()
	{
		DayVo dv = new DayVo();
		dv.mk = 10;
		dv.Ldi2 = 10;
		dv.Ldn = 30;
		// Prints the row-0 day-10 name followed by the 1010 entry from row 10, joined by 、.
		String fojie = getFoJieri(dv);
		System.out.println(fojie);
	}
}
