/*
 * Computes nine-star numbers from 1 to 9, palace numbers for stem-branch pairs, and text for
 * dates, years and personal star numbers. getTimeTag fills a TimeTag with four things: the moment,
 * the date Lunar.getJieQi returns for the entry governing it, that entry's number zqNo, and a tag.
 * The day, hour and quarter-hour star methods read those fields, so getTimeTag must run first, and
 * the hour star also takes the day branch as input. Stem-branch pairs become palaces through
 * getIndexOf60Jz and then getGong9For60JzIndex. Every mod-9 result of 0 is reported as 9.
 */
package zr;

import app.AppUtil;

import java.util.Calendar;

import lansatia.HuangLiConst;

import tw.ralrazo.Lunar;
import tw.ralrazo.vo.TimeVo;

import yt.modal.TimeTag;

final public class LuMaGuiRen {
	/**
	 * Milliseconds in one day (86,400,000). Every day count here divides a millisecond gap by it
	 * and truncates.
	 */
	public static final long DAY_TIME_COUNT=24*60*60*1000;
	/**
	 * Appended as-is by getDayTaiShen when withDoc is true. It is not assigned in this class, so
	 * it must be set before that call or StringBuilder appends the text null.
	 */
	public static String taishen_desc;
	public static String[] Rabbit_9Star={"水星","太阴","木星","计都","土星","罗喉","金星","太阳","火星"};
	/**
	 * The nine-entry tables are read with a star number minus one, so star 1 reads index 0 and
	 * star 9 reads index 8.
	 */
	public static String[] star9Names={"一白水","二黑土","三碧木","四碧木","五黄土","六白金","七赤金","八白土","九紫火"};
	public static String[] Gong9Names={"坎","坤","震","巽","中","乾","兑","艮","离"};
	public static String[] Gong9Directions={"正北","西南","正东","东南","中宫","西北","正西","东北","正南"};
	/**
	 * Stars 1, 9, 3 and 4 sit at positions 0 to 3, and stars 2, 6, 7 and 8 at positions 4 to 7.
	 * The ming-name builders test for a position below 4. Star 5 is absent, which is why they
	 * replace it before the lookup.
	 */
	public static String MingGuaNames="19342678";
	public static String[] TIME_FLY_STAR_ITEMS={"三元九运与入中飞星","三元九运：","流年飞星：","流月飞星：","流日飞星：","流时飞星：","流刻飞星："};
	//天乙贵人
	public static final  int[][] tianyiguiren={{1,7},{0,8},{11,9},{11,9},{1,7},{0,8},{1,7},{6,2},{3,5},{3,5}};
	/**
	 * wuhudun, lushen and tianyiguiren are indexed by a stem number from 0 to 9, and yima by a
	 * branch number from 0 to 11.
	 */
	public static int[] wuhudun={2,4,6,8,0,2,4,6,8,0};
	public static int[] lushen={2,3,5,6,5,6,8,9,11,0};
	public static int[] yima={2,6,10,5,9,1,8,0,4,11,3,7};
	//五速遁
	public static int[] wusudun={0,2,4,6,8,0,2,4,6,8};



	/**
	 * Palace number for each branch from 0 to 11, read by getRabbitGong after its value is wrapped
	 * mod 12.
	 */
	public static final int[] zhi_gong={1,8,8,3,4,4,9,2,2,7,6,6};




	public static String YUN="运";

	/**
	 * 获取第几运
	 * @param year
	 * @return
	 */
	public static String get3Yuan9Yun(int year) {
		// Folds the year into the 180-year cycle that starts in 1864. The correction keeps n in
		// 0..179 because Java's % keeps the sign of a negative offset.
		int n=year-64;
		n=n%180;
		if(n<0) {
			n=n+180;
		}
		// n/60 picks 上, 中 or 下, n/20 picks the period name, and n%20 is the year's place inside
		// its 20-year period, counted from 0. Example for 2024: n=160, which gives 下,
		// KyuuseiName[8], place 0 and the range 2024至2043.
		int yuanIndex=n/60;
		int yearInYun =(n % 20);
		int yunIndex=n/20;
		StringBuilder sBudFlyStar=new StringBuilder();
		sBudFlyStar.append("上中下".charAt(yuanIndex));
		sBudFlyStar.append("元").append(HuangLiConst.KyuuseiName[yunIndex]).append(YUN);
		int startYear=year-yearInYun;
		sBudFlyStar.append("(").append(startYear).append("年至").append(startYear+19).append("年)");
		return sBudFlyStar.toString();
	}

	/**
	 * Indexed by zqNo/4. getTimeTag only leaves zqNo at 1, 5, 9, 13, 17 or 21, which gives indexes
	 * 0 to 5.
	 */
	public static int[] ZQ_DAY_FLYSTAR={7,4,9,3,6,1};//第一天
	/**
	 * 流日飞星，“阳遁”顺排，“阴遁”逆排。
	 * @param timeTag
	 * @return
	 */
	public static int getDayFlyStar(TimeTag timeTag) {
		// Counts whole days from midnight of the zqTime date to the moment. It adds that date's
		// 60-cycle day index and wraps the sum into 0..59.
		int subCount=(int)((timeTag.calendar.getTimeInMillis()-timeTag.zqCalendar.getTimeInMillis())/DAY_TIME_COUNT);
		int firstDayStar=ZQ_DAY_FLYSTAR[timeTag.zqNo/4];
		int gzIndex=getDayGzIndex(timeTag.zqTime.Y,timeTag.zqTime.M,timeTag.zqTime.D);
		int jhIndex=subCount+gzIndex;
		if(subCount+gzIndex>=60) {
			jhIndex=(subCount+gzIndex)%60;
		}
		int number=0;
		// Tag 1 counts backward and any other tag counts forward. Example with star 7 and jhIndex
		// 3: tag 1 gives 4, otherwise (3+7)%9 gives 1.
		if(timeTag.tag==1) {
			number=((firstDayStar-jhIndex)%9+9)%9;
		}else {
			number=(jhIndex+firstDayStar)%9;
		}
		return number==0?9:number;
	}

	/**
	 * 流时飞星
	 * @param timeTag
	 * @param dayZhi
	 * @param hourZhi
	 * @return
	 */
	public static int getHourFlyStar(TimeTag timeTag,int dayZhi,int hourZhi) {
		int count=0;
		// Each day branch spans twelve hour steps, so the position is dayZhi times 12 plus
		// hourZhi. Example with dayZhi 1 and hourZhi 0: forward gives 13%9 = 4, and tag 1 gives
		// (9-3)%9 = 6.
		if(timeTag.tag==1) {//阴遁 逆排
			count=(9-(dayZhi*12+hourZhi)%9)%9;
		}else {
			count=(dayZhi*12+hourZhi+1)%9;
		}
		return count==0?9:count;
	}

	/**
	 * 流刻飞星，每刻十五分钟
	 * @param hourStar
	 * @param timeTag
	 * @return
	 */
	public static int getMinuteFlyStar(int hourStar,TimeTag timeTag) {
		// Numbers the quarter 1 to 8 within a two-hour block that starts at an odd hour. For
		// example, 23:00 gives 1 and 00:30 gives (60+30)/15+1 = 7.
		int quarter=((timeTag.calendar.get(Calendar.HOUR_OF_DAY)+1)%2*60+timeTag.calendar.get(Calendar.MINUTE))/15+1;
		int count=0;
		if(timeTag.tag!=1) {
			count=(quarter+hourStar)%9;
		}else {
			count=((hourStar-quarter)%9+9)%9;
		}
		return count==0?9:count;
	}

	public static int getMonthFlyStar(int yearZhi,int monthZhi) {
		// Months below 2 count against the next year. The % 12 keeps the year mod 3, and year*12
		// mod 9 depends only on that, so the reduction leaves the result unchanged.
		if(monthZhi<2) {//下一年
			yearZhi+=1;
			yearZhi=yearZhi%12;
		}
		// Example for yearZhi 0 and monthZhi 2: 2 % 9 is 2, so the result is (10-2)%9 = 8.
		int count=(10-(monthZhi+yearZhi*12)%9)%9;
		return count==0?9:count;
	}
	public static String get9StarPosName2(int centerStar,int star) {
		int pos;
		// Wraps star minus (centerStar - 5) mod 9, reads 0 as 9, then indexes 1-based. For example,
		// centerStar 5 and star 1 give 1, which is 正北.
		pos=(star-(centerStar-5)+9)%9;
		if(pos==0)
			pos=9;
		return Gong9Directions[pos-1];
	}

	public static Calendar getCalendar(int year,int month,int day,int hour,int minute,int second) {
		// Starts from the current time in the default zone and overwrites every field down to
		// milliseconds. The input month is 1-based and is converted to Calendar's 0-based month.
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.YEAR,year);
		calendar.set(Calendar.MONTH,month-1);
		calendar.set(Calendar.DATE,day);

		calendar.set(Calendar.HOUR_OF_DAY,hour);
		calendar.set(Calendar.MINUTE,minute);
		calendar.set(Calendar.SECOND,second);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
	/**
	 * Midnight of the given day, which is the base for whole-day differences.
	 */
	public static Calendar getCalendarInDay(int year,int month,int day) {
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.YEAR,year);
		calendar.set(Calendar.MONTH,month-1);
		calendar.set(Calendar.DATE,day);
		calendar.set(Calendar.HOUR_OF_DAY,0);

		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
	public static Calendar getCalendarInDay(TimeVo timeVo) {
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.YEAR,timeVo.Y);
		calendar.set(Calendar.MONTH,timeVo.M-1);
		calendar.set(Calendar.DATE,timeVo.D);
		AppUtil.clearHMS(calendar);
		return calendar;
	}
	public static Calendar getCalendarX(TimeVo timeVo) {
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.YEAR,timeVo.Y);
		calendar.set(Calendar.MONTH,timeVo.M-1);
		calendar.set(Calendar.DATE,timeVo.D);

		calendar.set(Calendar.HOUR_OF_DAY,timeVo.h);
		calendar.set(Calendar.MINUTE,timeVo.m);
		// The int cast drops fractional seconds in timeVo.s.
		calendar.set(Calendar.SECOND,(int)timeVo.s);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
	public static long getDayCount(Calendar start,Calendar end) {
		// Integer division truncates toward zero, so a partial day is not counted.
		return (end.getTime().getTime()-start.getTime().getTime())/DAY_TIME_COUNT;
	}


	public static TimeTag getTimeTag(int year,int month,int day,int hour,int minute,int second) {
		TimeTag timeTag=new TimeTag();
		timeTag.calendar=getCalendar(year, month, day, hour, minute, second);
		long time=timeTag.calendar.getTimeInMillis();
		// Odd months drop to the even month before them. number is then 1, 5, 9, 13, 17 or 21 for
		// months 2 to 12. Months 0 and 1 give -3, which wraps to 21 of the previous year.
		month=month%2==1?month-1:month;
		int number=(month-1)*2-1;
		if(number<0) {
			number+=24;
			number=number%24;
			year-=1;
		}
		timeTag.zqTime=Lunar.getJieQi(year, number);
		timeTag.zqCalendar=getCalendarInDay(timeTag.zqTime);
		// A moment before midnight of that date uses the entry four numbers back instead, again
		// wrapping into the previous year, so 1 becomes 21.
		if(time<timeTag.zqCalendar.getTimeInMillis()) {
			number=number-4;
			if(number<0) {
				number+=24;
				number=number%24;
				year-=1;
			}
			timeTag.zqTime=Lunar.getJieQi(year, number);
			timeTag.zqCalendar=getCalendarInDay(timeTag.zqTime);
		}
		timeTag.zqNo=number;

		// zqNo 1 and 5 give tag 0, zqNo 9, 13 and 17 give tag 1, and zqNo 21 gives tag 2. The star
		// methods here only test for tag 1.
		int tag=0;
		if(number<9) {
			tag=0;
		}else if(number>=9&&number<21){
			tag=1;
		}else {
			tag=2;
		}
		timeTag.tag=tag;
		return timeTag;
	}

	public static final int[] Rabbit_SUN_HOURS={7,8,4,8,3};
	public static final int[][] Rabbit_HOURS_LIST={{1,2,3,4,5,6,7,8,9,1,2,3},
			{7,6,5,4,3,2,1,9,8,7,6,5},
			{3,2,1,9,8,7,6,5,4,3,2,1},
			{9,1,2,3,4,5,6,7,8,9,1,2},
			{5,6,7,8,9,1,2,3,4,5,6,7}};
	public static final int[][] Rabbit_MOON_HOURS={{1,10},{5},{1,10},{2,11},{6}};

	public static int getRabbitGong(int lunarDay,int dayGan,int dayZhi) {
		// Offsets are taken from lunarDay - 1: firstDayGan is dayGan minus that mod 10, and vc is dayZhi
		// minus that mod 12, shifted by 3, with 0 read as 12. A vc2 of 1, 2, 6 or 7 mirrors vc
		// before the zhi_gong lookup. Example with lunarDay 1 and both inputs 0: vc is 9, vc2 is 1, vc
		// becomes 3, and the result is 3.
		int dayOffset=lunarDay-1;
		int firstDayGan=((dayGan-dayOffset)%10+10)%10;
		int vc=((dayZhi-dayOffset)%12+12)%12;
		vc=(vc-3+12)%12;
		if(vc==0) {
			vc=12;
		}
		int vc2=(firstDayGan-vc+10)%10;
		if(vc2==1||vc2==2||vc2==6||vc2==7){
			vc=-vc;
		}
		vc=vc+12;
		vc=vc%12;
		vc=zhi_gong[vc];
		// The same set 1, 2, 6 and 7, now tested on firstDayGan, decides whether dayOffset is
		// subtracted or added.
		if(firstDayGan==1||firstDayGan==2||firstDayGan==6||firstDayGan==7){
			vc=vc-dayOffset;
		}else {
			vc=vc+dayOffset;
		}
		vc=(vc%9+9)%9;
		return vc==0?9:vc;
	}

	/**
	 * 六十甲子序号对应的九宫
	 * @param jiaZiIndex
	 * @return
	 */
	public static int getGong9For60JzIndex(int jiaZiIndex) {
		// Equals (jiaZiIndex + 5) mod 9 with 0 read as 9, so index 0 gives 5 and index 4 gives 9.
		int data=((jiaZiIndex+1)%9-5+9)%9;
		return data==0?9:data;
	}

	public static int getIndexOf60Jz(int startIndex,int gan,int zhi) {
		// Steps the stem gan by 10 until it matches branch zhi mod 12, which gives the 0..59 index
		// for that pair. A stem and branch of different parity stop at the first value of 60 or
		// more. Example with gan 2 and zhi 4: the result is 52, or 42 relative to a startIndex of 10.
		while(gan<60&&gan%12!=zhi) {
			gan+=10;
		}
		return startIndex!=0?(gan-startIndex+60)%60:gan;
	}
	public static int getYearOffsetOf60Jz(int yearGan,int yearZhi) {
		return getIndexOf60Jz(0, yearGan, yearZhi);
	}
	public static String getManMingName(int userStarNumber) {
		StringBuilder sBudFlyStar=new StringBuilder();
		// A man's star is (20 - n mod 9) mod 9. Star 5 is named, then replaced by 2 for the group
		// and gua lookup. Example with n 1: the text ends in 东四坎命.
		userStarNumber=getMan9Star(userStarNumber);
		sBudFlyStar.append(HuangLiConst.KyuuseiName[userStarNumber-1]);
		if(userStarNumber==5) {
			userStarNumber=2;
		}
		int index=MingGuaNames.indexOf(Integer.toString(userStarNumber));
		sBudFlyStar.append(Gong9Directions[index<4?2:6].charAt(1)).append("四").append(Gong9Names[userStarNumber-1]).append("命");
		return sBudFlyStar.toString();
	}
	public static int getMan9Star(int userStarNumber) {
		return getLuoBook9Star(userStarNumber,5);
	}
	public static int getLuoBook9Star(int userStarNumber,int diff) {
		int starNumber=(diff+15-userStarNumber%9)%9;
		return starNumber<=0?9:starNumber;
	}
	public static int getLuoBook9Star2(int userStarNumber,int diff) {
		int starNumber=((userStarNumber%9)+diff+8)%9;
		return starNumber<=0?9:starNumber;
	}
	public static int getWoman9Star(int userStarNumber) {
		return getLuoBook9Star2(userStarNumber,5);
	}

	public static String getWomanMingName(int userStarNumber) {
		StringBuilder sBudFlyStar=new StringBuilder();
		// A woman's star is (n mod 9 + 13) mod 9, and star 5 becomes 8. Example with n 1: the star
		// 5 name, then 西四艮命.
		userStarNumber=getWoman9Star(userStarNumber);
		sBudFlyStar.append(HuangLiConst.KyuuseiName[userStarNumber-1]);
		if(userStarNumber==5) {
			userStarNumber=8;
		}
		int index=MingGuaNames.indexOf(Integer.toString(userStarNumber));
		sBudFlyStar.append(Gong9Directions[index<4?2:6].charAt(1)).append("四").append(Gong9Names[userStarNumber-1]).append("命");
		return sBudFlyStar.toString();
	}

	public static String[] taishen_Zhi={"子午日在碓","丑未日在厕","寅申日在炉","卯酉日在门","辰戌日在栖","巳亥日在床"};
	public static String[] taishen_Gan={"甲己日在门","乙庚日在碓磨","丙辛日在厨灶","丁壬日在仓库","戊癸日在床房"};
	public static String[] taishen_direction={
			"辛未 壬申 癸酉 甲戌 乙亥 丙子 丁丑 胎神在外西南",
			"戊寅 己卯 胎神在外正南",
			"庚辰 辛巳 胎神在外正西",
			"庚辰 辛巳 胎神在外正西",
			"壬午 癸未 甲申 乙酉 丙戌 丁亥 胎神在外西北",
			"戊子 己丑 庚寅 辛卯 壬辰 胎神在外正北",
			"癸巳 甲午 乙未 丙申 丁酉 胎神在内北",
			"戊戌 己亥 庚子 辛丑 壬寅 癸卯 胎神在内南",
			"甲辰 乙巳 丙午 丁未 戊申 胎神在内东",
			"己酉 庚戌 辛亥 壬子 癸丑 甲寅 胎神在外东北",
			"乙卯 丙辰 丁巳 戊午 己未 胎神在外正东",
			"庚申 辛酉 壬戌 癸亥 甲子 乙丑 胎神在外东南",
			"丙寅 丁卯 戊辰 己巳 庚午 胎神在外正南"};


	/**
	 * 本命天乙贵人所在九宫
	 * @param yearIndex
	 * @param yearGan 天干序号
	 * @param yearZhi
	 * @return
	 */
	public static int[] getBenMingGuiRen(int yearIndex,int yearGan,int yearZhi) {
		int[] guirengong=tianyiguiren[yearGan];
		// Copies the row so that writing palaces into guirengong leaves the shared tianyiguiren
		// table untouched.
		guirengong=new int[]{guirengong[0],guirengong[1]};
		int wuhugong=wuhudun[yearGan];
		for(int i=0;i<guirengong.length;i++) {
			int zhi=guirengong[i];
			// The stem for each branch zhi is the wuhudun start plus zhi - 2, mod 10.
			// Example for yearGan 0: stems 1 and 7 for branches 1 and 7.
			int gan=(wuhugong+zhi-2+10)%10;
			guirengong[i]=getGzGong9(yearIndex,gan,zhi);
		}
		return guirengong;
	}

	/**
	 * 本命禄神所在九宫
	 * @param yearIndex
	 * @param yearGan 天干序号
	 * @param yearZhi
	 * @return
	 */
	public static int getBenMingLu(int yearIndex, int yearGan, int yearZhi) {
		int wuhugong=wuhudun[yearGan];
		int lugong=lushen[yearGan];
		wuhugong=(wuhugong+lugong-2+10)%10;
		return getGzGong9(yearIndex,wuhugong,lugong);
	}
	public static int[] getRenMingSha(int yearIndex,int[][] target) {
		int gan,zhi;
		// target may hold at most four [stem, branch] rows, and unused slots stay 0.
		int[] data=new int[4];
		int index=0;
		for(int i=0;i<target.length;i++) {
			gan=target[i][0];
			zhi=target[i][1];
			data[index]=getGzGong9(yearIndex, gan, zhi);
			index++;
		}
		return data;
	}
	/**
	 * 本命驿马所在九宫
	 * @param yearIndex
	 * @param yearGan 天干序号
	 * @param yearZhi 地支序号
	 * @return
	 */
	public static int getBenMingYiMa(int yearIndex, int yearGan, int yearZhi) {
		int wuhugong=wuhudun[yearGan];
		int number=yima[yearZhi];
		wuhugong=(wuhugong+number-2+10)%10;
		return getGzGong9(yearIndex,wuhugong,number);
	}
	/**
	 * 日胎神所在位置
	 * @param ganZhiStr 日干支
	 * @param withDoc 是否附加说明
	 * @return
	 */
	public static String getDayTaiShen(String ganZhiStr,boolean withDoc) {
		StringBuilder stringBuilder  = new StringBuilder();
		// Takes the text after 在 from the stem's taishen_Gan entry and from the branch's
		// taishen_Zhi entry, skipping the branch text when it equals the stem text. Example for
		// 甲子: 门, then 碓, then 外东南.
		String gan=ganZhiStr.substring(0, 1);
		char c1 = gan.charAt(0);
		String ganPlace = null,zhiPlace=null;
		for(String data:taishen_Gan){
			if(data.indexOf(c1)!=-1) {
				int index=data.indexOf("在")+1;
				ganPlace=data.substring(index);
				break;
			}
		}
		String zhi=ganZhiStr.substring(1, 2);
		c1 = zhi.charAt(0);
		for(String data:taishen_Zhi){
			if(data.indexOf(c1)!=-1) {
				int index=data.indexOf("在")+1;
				zhiPlace=data.substring(index);
				break;
			}
		}
		stringBuilder.append(ganPlace);
		if(!ganPlace.equals(zhiPlace))
			stringBuilder.append(zhiPlace);
		// Matches the whole pair, and no direction is added if no entry holds it.
		for(String data:taishen_direction){
			if(data.indexOf(ganZhiStr)!=-1) {
				int index=data.indexOf("在")+1;
				stringBuilder.append(data.substring(index));
				break;
			}
		}
		stringBuilder.append("；家有孕妇切忌动土冲犯,否则伤胎!<br/>");
		if(withDoc)
			stringBuilder.append(taishen_desc);
		return stringBuilder.toString();
	}
	/**
	 * 干支所在九宫
	 * @param yearIndex
	 * @param gan
	 * @param zhi
	 * @return
	 */
	public static int getGzGong9(int yearIndex,int gan,int zhi) {
		return getGong9For60JzIndex(getIndexOf60Jz(yearIndex, gan, zhi));
	}
	/**
	 * 返回日干支 [天干, 地支]
	 * @param year
	 * @param month
	 * @param date
	 * @return
	 */
	public static int[] getDayGz(int year,int month, int date) {
		int gzIndex=getDayGzIndex(year, month, date);
		// Index 0, the reference day 甲子, gives [0, 0] and index 59 gives [9, 11].
		return new int[] {gzIndex%10, gzIndex%12};
	}
	public static int getDayGzIndex(int year,int month, int date) {
		Calendar ca=getCalendarInDay(1899, 12, 22);
		Calendar rightNow1 = getCalendarInDay(year, month, date);
		// Counts days from the fixed reference day. The double mod keeps earlier dates in 0..59.
		long gapCount = (rightNow1.getTimeInMillis() - ca.getTimeInMillis()) / DAY_TIME_COUNT;
		return (int)((gapCount%60+60)%60);
	}
	public static int[][] getJiZhu(int gan,int zhi) {
		int[][] data=new int[6][];
		for(int i=0;i<data.length;i++) {
			// (gan+9)%10 steps the stem back one and (zhi+9)%12 steps the branch back three. gan 0
			// and zhi 0 give [9,9], [8,6] and so on to [4,6].
			gan=((gan+9)%10);
			zhi=((zhi+9)%12);
			data[i]=new int[] {gan,zhi};
		}
		return data;
	}

	public static final String SanYun="上中下";
}
