/*
 * Builds an HTML date-selection report for one moment by appending paragraphs to the caller's
 * StringBuilder. build reads the input Calendar's fields and gets a BaziVo from Lunar.CalcObb for
 * the configured longitude. It then writes the clock time, the true solar time derived from
 * bz_zty, the lunar date, the four pillars, the flying stars, the current month's solar terms and
 * the direction lookups. The small getters search the static string tables and return fixed slices
 * of the first matching entry. Last, a series of pillar checks each add a warning line only when
 * they match.
 */
package yt.zr;

import bazi.JiaziNayin;

import java.util.Arrays;
import java.util.Calendar;

import lansatia.HuangLi;
import lansatia.HuangLiUtil;

import tw.ralrazo.JD;
import tw.ralrazo.Lunar;
import tw.ralrazo.Obb;
import tw.ralrazo.vo.BaziVo;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.TimeVo;

import yt.modal.TimeTag;
import yt.util.SysConfigUtil;

import zr.LuMaGuiRen;
import zr.ZrUtil;

public class Zr {
    /**
     * Each entry begins with a group of three branches and ends with a two-character direction,
     * which getHorsePos returns.
     */
    public static final String[] HORSE_POSITIONS = {"申子辰马在东北"," 寅午戌马在西南","巳酉丑马在西北","亥卯未马在东南"};
    public static final String[] TAOHUA_POSITIONS = {"申子辰马在正西"," 寅午戌马在正东","巳酉丑马在正南","亥卯未马在正北"};
    public static final String[] LU_POSTIONS = {"甲禄在东北","乙禄在正东","丙戊禄在东南","丁己禄在正南","庚禄在西南","辛禄在正西","壬禄在西北","癸禄在正北"};
    /**
     * The first two characters of each entry are the stems it covers, and the last two are the
     * branches that getGuiRenPos returns.
     */
    public static final String[] GUIREN_POSTIONS = {"甲戊在丑未","乙己在子申","丙丁在酉亥","壬癸在卯巳","庚辛在寅午"};
    /**
     * The first three characters are the branch group. getSanSaPos returns the text from index 6,
     * for example "南方、巳午未方" for the first entry.
     */
    public static final String[] SanSa_POSTIONS = {"申子辰年煞在南方、巳午未方","寅午戌年煞在北方、亥子丑方","巳酉丑年煞在东方、寅卯辰方","亥卯未年煞在西方、申酉戌方"};
    /**
     * Indexed by a 0-based branch position, so the index must be in 0..11.
     */
    public static final String[] ZHI_POSITIONS = {"正北","东北","东北","正东","东南","东南","正南","西南","西南","正西","西北","西北"};
    /**
     * Each entry starts with its two-character name and a "︰" separator. getJcExplain matches on
     * that prefix and drops those three characters.
     */
    public static final String[] jcExplains = {"建日︰建者,健也。属于健旺之气。宜见官、练武艺、教马吉、农历四月、五月、七月及十一月不宜作远行出发的日子、忌落葬、否则，子孙出愚蠢、沉迷酒色之人。建日属于不利的日子。",
            "除日︰除者除也，有除旧生新之义。宜进行一个医疗序程的开始，捉贼、治鬼、驱邪、断白蚁、塞鼠穴，告贪官或犯法之人大吉。但最忌上任当官、结婚、葬埋、开张、搬迁、动土、远行的出发日子。不过，除日属于吉星，结婚、葬埋、修造（装修）亦作吉论。",
            "满日︰丰豫盈溢之象。故宜造货仓，安设保险箱大吉。此星名土瘟，忌动土、葬埋。农历正、四、七、十月忌搬迁及开张大凶。",
            "平日︰绳纠齐一之义，宜行船、打猎、装修、除灾、结婚吉，造葬用平日，只属平平。",
            "定日︰定者，死气也。忌搬迁、开张、种植物凶。但宜安床、祈福、结婚大吉。",
            "执日︰执者，固执之谓，有威仪权势，宜捕贼擒凶、结婚吉。除非为年破，否则不算是凶日。",
            "破日︰破者，刚旺破败，凡事耗凶。最忌结婚、开张、交易，原则上是诸事不宜。但以下的行事却不怕，疾病疗程的第一天、针灸、破屋，驱贼大吉。",
            "危日︰危者，危险之形，高大之貌，最忌登山，容易发生危险之事情。如遇吉星，可安床、经营。至于结婚、造葬仍是不吉利的。",
            "成日︰成者，结果成就之义，开张可得到大利益，但主先难后易，终成和合。若遇吉星，结婚，则生贵子，开张则得到大利益，其他一般行事都非常大吉大利。",
            "收日︰虽有收成之义，但必须配合吉星才作吉利论。宜搬迁、远行、埋葬、购楼买地。至于官非方面，宜我告他人，赢的机会甚大；忌被人告，因为输的机会甚大。",
            "开日︰生气之意，宜结婚、搬迁、交易、开张及各类一般行事。最忌埋葬，反主大凶。三、六、九、十二月忌动土。",
            "闭日︰闭者，坚闭之义，宜埋葬，主子孙富贵，将贵重物品收藏起来，不会被偷盗，亦宜杀白蚁、塞鼠穴，娶妻则妻子贤淑。最忌商铺开张、搬迁"};

    /**
     * With a null content, desc is written alone with no colon and an empty body. Otherwise desc
     * gets a full-width colon, so ("北京时间", x) becomes <p><font color="navy">北京时间：</font>x</p>.
     * Neither value is escaped, so HTML in desc, such as the <br/> used below, is kept.
     */
    public static void appendLine(StringBuilder buffer, String desc, String content){

        if ( null != content ) {
            desc = desc + "：";
        } else {
            content = "";
        }
        buffer.append( String.format("<p><font color=\"navy\">%s</font>%s</p>", desc, content ) );
    }

    /**
     * calendarInput and dayVo must describe the same moment. dayVo supplies the lunar date, the
     * month and day branches and the indices used by the flying-star and rabbit lookups, while
     * baziVo is recomputed from the Calendar fields.
     */
    public static void build(StringBuilder buffer, Calendar calendarInput, DayVo dayVo, String xingming, String sex){
        int year = calendarInput.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1..12 month that Lunar, JD and the
        // solar-term search use.
        int month = calendarInput.get(Calendar.MONTH) + 1;
        int day = calendarInput.get(Calendar.DATE);
        int hour = calendarInput.get(Calendar.HOUR_OF_DAY);
        int minute = calendarInput.get(Calendar.MINUTE);
        int second = calendarInput.get(Calendar.SECOND);


        // The longitude is passed so that bz_zty, the true solar time of day, can be read further
        // down.
        BaziVo baziVo = Lunar.CalcObb(SysConfigUtil.jing, year, month, day, hour, minute, second );

        JD.toJD(year, month, day, hour, minute, second);

        appendLine(buffer, "易通正宗择日", null);
        appendLine(buffer, String.format("福主姓名： %s<br/>起局地点：经-%.2f，纬-%.2f", xingming, SysConfigUtil.jing, SysConfigUtil.wei), null);
        appendLine(buffer, "北京时间", String.format("%d年%d月%d日%d时%d分%d秒",
                year, month, day, hour, minute, second
        ));
        // difference between clock time and true solar time, in milliseconds
        String [] ztyParts = baziVo.bz_zty.split(":");
        // bz_zty must hold at least three colon-separated integers. Otherwise parseInt or the
        // array index throws, and the rest of the report is not written.
        int solarHmSeconds = Integer.parseInt( ztyParts[0]) * 3600 + Integer.parseInt( ztyParts[1] ) * 60 ;
        // The int product is at most 86400 * 1000 = 86,400,000, which fits in int before it is
        // widened to long.
        long clockMillis = ( hour * 3600 + minute * 60 + second ) * 1000;
        long solarMillis = (solarHmSeconds + Integer.parseInt(ztyParts[2])) * 1000 ;
        // offsetMillis is the clock time of day minus the solar time of day, in milliseconds. For
        // example, a 12:00:00 clock time with bz_zty "11:50:30" gives 43200000 - 42630000 =
        // 570000. Subtracting this from the input instant moves it 9.5 minutes earlier. The date
        // is recomputed from the shifted instant, so a shift across midnight also changes the
        // displayed day and weekday.
        long offsetMillis = clockMillis - solarMillis;
        // A fresh Calendar in the default time zone; its fields are read from the shifted instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis( calendarInput.getTimeInMillis() - offsetMillis );
        appendLine(buffer, "真太阳时", String.format("%d年%d月%d日%d时%d分%d秒 星期%s",
                calendar.get( Calendar.YEAR ),
                calendar.get( Calendar.MONTH ) + 1,
                calendar.get( Calendar.DATE ),
                calendar.get( Calendar.HOUR_OF_DAY ),
                calendar.get( Calendar.MINUTE ),
                calendar.get(Calendar.SECOND),
                JD.Weeks[ calendar.get(Calendar.DAY_OF_WEEK) -1]
        ));

        int lunarYear = dayVo.Lyear02;
        // The leap marker is put before the month name, so a leap month shows both.
        String lunarMonth = dayVo.Lleap + dayVo.Lmc;
        String lunarDay = dayVo.Ldc;

        // The second character of the bz_JS entry selected by SC is the hour branch.
        char lunarHour = baziVo.bz_JS[baziVo.SC].charAt( 1 );
        appendLine(buffer, "农历时间", String.format("%s年%s月%s日%s时",
                Obb.getNumStr(lunarYear), lunarMonth, lunarDay, lunarHour
        ));
        appendLine(buffer, "当日干支", String.format("%s年 %s月 %s日 %s时 日旬空：%s 时旬空：%s",
                baziVo.bz_jn, baziVo.bz_jy, baziVo.bz_jr, baziVo.bz_js,
                JiaziNayin.getLjxkStr( baziVo.d10, baziVo.d12 ),
                JiaziNayin.getLjxkStr( baziVo.t10, baziVo.t12 )
        ));
        appendLine(buffer, "纳音五行", String.format("%s %s %s %s",
                JiaziNayin.getNayin(baziVo.bz_jn), JiaziNayin.getNayin( baziVo.bz_jy ),
                JiaziNayin.getNayin( baziVo.bz_jr), JiaziNayin.getNayin( baziVo.bz_js )
        ));
        TimeTag timeTag = LuMaGuiRen.getTimeTag(year, month, day, hour, minute, second);

        Calendar firstJieqi = LuMaGuiRen.getCalendarX(Lunar.getJieQi(year, 0));

        // A moment before the year's first solar term (index 0) is counted in the previous year.
        // The -1 turns the 1-based star into the 0-based index that getFlyStarName takes.
        int yFei = LuMaGuiRen.getLuoBook9Star(
                timeTag.calendar.getTimeInMillis() < firstJieqi.getTimeInMillis() ? year - 1 : year, 5 ) - 1;
        String yearFlyStar = HuangLiUtil.getFlyStarName( yFei );
        // The month star is taken from the year and month branches. As with the year, the -1 gives
        // a 0-based index.
        int mFei = LuMaGuiRen.getMonthFlyStar(dayVo.yZhi, dayVo.mZhi) - 1;
        String monthFlyStar = HuangLiUtil.getFlyStarName(mFei);

        int dFei = LuMaGuiRen.getDayFlyStar(timeTag) - 1;
        String dayFlyStar = HuangLiUtil.getFlyStarName(dFei);

        // The +1 in the 五黄 line further down restores these 1-based star numbers for
        // get9StarPosName2.
        int hFei = LuMaGuiRen.getHourFlyStar(timeTag, dayVo.dZhi, dayVo.hZhi) - 1;
        String hourFlyStar = HuangLiUtil.getFlyStarName(hFei );
        appendLine( buffer, "九宫飞星", String.format("年%s 月%s；日%s；时%s",
                yearFlyStar, monthFlyStar, dayFlyStar, hourFlyStar ));

        // Starts from an even solar-term index estimated from the month, for example month 3 gives
        // 4. Each step is ±2, so the index stays even.
        int jqIndex = (month - 1) * 2;

        // Each pass fetches the term at jqIndex. If that term falls in the input year and month,
        // it prints it with the term that follows and stops. Otherwise it compares Y*12+M month
        // counts and moves two indices toward the target. For example, if index 4 lands in April
        // while the target is March, it steps to 2. The loop has no other exit.
        while ( true ){
            TimeVo jqTime = Lunar.getJieQi(year, jqIndex);
            if ( jqTime.Y == year && jqTime.M == month ){
                jqIndex++;
                TimeVo nextJqTime = Lunar.getJieQi(year, jqIndex);
                appendLine(buffer, "当月节气", String.format("%s:%d月%d日%d时%d分%d秒；%s:%d月%d日%d时%d分%d秒",
                        jqTime.jqName, jqTime.M, jqTime.D, jqTime.h, jqTime.m, (int)jqTime.s,
                        nextJqTime.jqName, nextJqTime.M, nextJqTime.D, nextJqTime.h, nextJqTime.m, (int)nextJqTime.s
                ));
                break;

            }
            int m = jqTime.M + jqTime.Y * 12;
            int tm = month + year * 12;
            if ( m > tm ) {
                jqIndex -= 2;
            } else {
                jqIndex += 2;
            }

        }
        // The whole sentence is passed as desc with a null content, so no colon is added.
        appendLine( buffer, String.format("喜神：%s（上上吉）百事可为！财神：%s；贵神：%s。", HuangLi.getXsFw(dayVo.dGan),
                HuangLi.getCsFw(dayVo.dGan), ZrUtil.funcGuishenwei(dayVo.dayGz) ), null);
        // The horse uses the year and month branches, the peach-blossom uses the year and day
        // branches, and 禄 and 贵人 use the day stem (character 0).
        appendLine( buffer, "神煞", String.format("年驿马-%s　月驿马-%s；年桃花-%s　日桃花-%s；日禄-%s；贵人-%s。",
                getHorsePos( baziVo.bz_jn.charAt(1) + "" ),
                getHorsePos( baziVo.bz_jy.charAt(1) + "" ),
                getTaoHuaPos( baziVo.bz_jn.charAt(1) + "" ),
                getTaoHuaPos( baziVo.bz_jr.charAt(1) + "" ),
                getLuPos( baziVo.bz_jr.charAt(0) + "" ),
                getGuiRenPos( baziVo.bz_jr.charAt(0) + "" )
                ));

        // Computed once from the month and day branches. It is reused by the 彭祖 line and to pick
        // the explanation paragraph.
        String jcName = HuangLiUtil.getJcName(dayVo.mZhi, dayVo.dZhi);
        appendLine( buffer, "彭祖百忌", HuangLi.pengZuBaiJi(baziVo.d10, baziVo.d12, jcName));
        appendLine( buffer, "本日胎神", LuMaGuiRen.getDayTaiShen(dayVo.Lday2, false));
        // Picks the row of the rabbit sun and moon hour tables; for example, dGan 7 gives row 2.
        int rabbitRow = dayVo.dGan % 5;
        int rabbitGong = LuMaGuiRen.getRabbitGong(dayVo.Ldi2, dayVo.dGan, dayVo.dZhi) - 1;
        String gong = LuMaGuiRen.Rabbit_9Star[rabbitGong];
        String yangPos = Obb.Zhi[LuMaGuiRen.Rabbit_SUN_HOURS[rabbitRow]];
        String yinPos = "";
        // Every moon hour in the row is joined with no separator.
        for (int hIndex : LuMaGuiRen.Rabbit_MOON_HOURS[rabbitRow]) {
            yinPos += Obb.Zhi[hIndex];
        }
        appendLine( buffer, "值日天星", String.format("《%s》乌兔太阳值%s时, 太阴值%s时！", gong, yangPos, yinPos ));
        appendLine( buffer, "五黄流年方位", String.format("%s；流月方位：%s；流日方位：%s；流时方位：%s，忌动土、修造。",
                LuMaGuiRen.get9StarPosName2(yFei + 1, 5),
                LuMaGuiRen.get9StarPosName2(mFei + 1, 5),
                LuMaGuiRen.get9StarPosName2(dFei + 1, 5),
                LuMaGuiRen.get9StarPosName2(hFei + 1, 5)
        ));
        appendLine( buffer, "三煞流年方位", String.format("%s；月煞在%s；日煞在%s；时煞在%s，忌动土、修造。",
                getSanSaPos(baziVo.bz_jn.charAt(1) + "" ),
                getSanSaPos( baziVo.bz_jy.charAt(1) + ""),
                getSanSaPos( baziVo.bz_jr.charAt(1) + "" ),
                getSanSaPos( baziVo.bz_js.charAt(1) + "" )
        ));
        appendLine( buffer, "太岁流年方位", String.format("%s，忌动土、修造。" , ZHI_POSITIONS[ baziVo.y12 ]));

        // The Julian day for the date alone, floored to an int, keys the two lunar-mansion
        // lookups.
        int dayJd = (int)Math.floor( JD._JD( year, month, day ) );
        appendLine(buffer, "值日星宿", String.format("%s！%s", HuangLi.GetSuku2D( dayJd ), HuangLiUtil.GetSuku3D( dayJd )));
        appendLine( buffer, jcName + "日", getJcExplain( jcName ) );
        appendLine( buffer, "四季煞师日", "春甲午、甲寅、甲辰、甲戌→夏己巳、己酉、丁丑、丁未→秋甲子、甲申、丙辰、丙戌→冬己卯、己亥、癸丑、癸未→凡造葬先生宜避之！");
        appendLine( buffer, "是年天赦日", "春戊寅→夏甲午→秋戊申→冬甲子→这四日择吉时放生可解灾！");
        String mm6Desc = "此六日最忌主庚";
        mm6Desc += " 凡造葬先生宜避之。";
        // This fires only for these six day pillars.
        if(  "己巳".equals( baziVo.bz_jr ) ||  "丁卯".equals( baziVo.bz_jr )
        || "戊子".equals( baziVo.bz_jr ) || "甲戌".equals( baziVo.bz_jr )
        || "庚午".equals( baziVo.bz_jr ) || "己未".equals( baziVo.bz_jr )) {
            appendLine(buffer, "风水师六煞日", mm6Desc);
        }
        // d0 is the month branch. The groups 寅卯辰, 巳午未, 申酉戌 and 亥子丑 are the four seasons tested
        // below.
        char d0 =    baziVo.bz_jy.charAt(1);
        if ( ( "寅卯辰".contains(d0+"") && "乙卯".equals(baziVo.bz_jr))
                || ( "巳午未".contains(d0+"") && "丙午".equals(baziVo.bz_jr))
                || ("申酉戌".contains(d0+"") && "庚申".equals(baziVo.bz_jr))
                || ( "亥子丑".contains(d0+"") && "辛酉".equals(baziVo.bz_jr))){
            appendLine(buffer, "四季罗喉日", " 凡造葬先生宜避之。");
        }
        d0 =    baziVo.bz_jy.charAt(1);
        // Here contains on a list such as "庚申、辛酉" matches a two-character day pillar only when it
        // is one of the listed pillars.
        if ( ( "寅卯辰".contains(d0+"") && "乙卯".equals(baziVo.bz_jr))
                || ( "巳午未".contains(d0+"") && "丙午".equals(baziVo.bz_jr))
                || ("申酉戌".contains(d0+"") && "庚申、辛酉".contains(baziVo.bz_jr))
                || ( "亥子丑".contains(d0+"") && "壬子、辛丑、辛未".contains(baziVo.bz_jr))){
            appendLine(buffer, "四季八座忌日", " 凡造葬先生宜避之。");
        }
        // yearZhi holds the year branch, and dayZhi holds the day branch as a one-character string
        // for the checks that follow.
        char yearZhi = baziVo.bz_jn.charAt(1);
        String dayZhi = baziVo.bz_jr.charAt(1) + "";

        String tmpJr = baziVo.bz_jr;
        // contains on a two-character literal behaves as equality for a two-character day pillar.
        // Each year branch has exactly one pillar.
        if (   yearZhi == '子' && "癸酉".contains( tmpJr)
            || yearZhi == '丑' && "甲戌".contains( tmpJr)
            || yearZhi == '寅' && "丁亥".contains( tmpJr)
            || yearZhi == '卯' && "甲子".contains( tmpJr)
            || yearZhi == '辰' && "乙丑".contains( tmpJr)
            || yearZhi == '巳' && "甲寅".contains( tmpJr)
            || yearZhi == '午' && "乙卯".contains( tmpJr)
            || yearZhi == '未' && "甲辰".contains( tmpJr)
            || yearZhi == '申' && "己巳".contains( tmpJr)
            || yearZhi == '酉' && "甲午".contains( tmpJr)
            || yearZhi == '戌' && "丁未".contains( tmpJr)
            || yearZhi == '亥' && "甲申".contains( tmpJr)
                ){
            appendLine(buffer,  "逐年皇帝大八座日", " 凡造葬先生宜避之。");
        }

        // The lunar month and day are combined into a key such as "正月十二日". The key counts as found
        // when it is a whole entry of the list. The lists name the last two months 十一 and 十二.
        String lm = dayVo.Lmc.replace("冬", "十一").replace("腊", "十二");
        tmpJr = lm + "月" + dayVo.Ldc + "日";



        if (   inList("正月十二日、二月十一日、三月初八日、五月初五日、六月初三日、七月初七日、八月初七日、九月廿五日、十月廿三日、十一月廿一日、十二月十九日", tmpJr) ){
            appendLine(buffer, "逐月罗喉占日", " 凡造葬先生宜避之。");
        }

        // The season is read from the month branch d0, as for 四季罗喉日 above.
        if ( "寅卯辰".contains( d0 + "" ) && "丑".equals( dayZhi )
                || "巳午未".contains( d0 + "" ) && "辰".equals( dayZhi)
                || "申酉戌".contains( d0 + "" ) && "未".equals( dayZhi)
                || "亥子丑".contains( d0 + "" ) && "戌".equals( dayZhi)
                ){
            appendLine(buffer, "罗喉煞日", " 凡造葬先生宜避之。");
        }



        appendLine(buffer, "修造杀风水师日 ", "金山忌寅卯辰日、木山忌申酉戌日、水山忌巳午未日、火山忌亥子丑日。 凡造葬先生宜避之。");

        // The three groups test the season against listed day pillars, then against the day branch
        // alone, then against one more pillar. The trailing 日 in the literals does not change the
        // match for a two-character pillar.
        if ( "寅卯辰".contains( d0 + "" ) && "甲午日、甲戌日、甲寅日、甲辰日".contains( baziVo.bz_jr )
                || "巳午未".contains( d0 + "" ) && "己巳日、己酉日、丁丑日、丁未日".contains( baziVo.bz_jr )
                || "申酉戌".contains( d0 + "" ) && "甲申日、甲子日、丙辰日、丙戌日".contains( baziVo.bz_jr )
                || "亥子丑".contains( d0 + "" ) && "己亥日、己卯日、癸未日、癸丑日".contains( baziVo.bz_jr )

                || "寅卯辰".contains( d0 + "" ) && "未".contains( dayZhi )
                || "巳午未".contains( d0 + "" ) && "戌".contains( dayZhi )
                || "申酉戌".contains( d0 + "" ) && "丑".contains( dayZhi )
                || "亥子丑".contains( d0 + "" ) && "辰".contains( dayZhi )

                || "寅卯辰".contains( d0 + "" ) && "甲辰日".contains( baziVo.bz_jr )
                || "巳午未".contains( d0 + "" ) && "丁未日".contains( baziVo.bz_jr )
                || "申酉戌".contains( d0 + "" ) && "丙戌日".contains( baziVo.bz_jr )
                || "亥子丑".contains( d0 + "" ) && "癸丑日".contains( baziVo.bz_jr )
                ){
            appendLine(buffer, "四季造葬杀风水师日", " 凡造葬先生宜避之。");
        }


        char hourZhi = baziVo.bz_js.charAt(1);

        // The day branch is paired with its hour branches. The 日 and 时 characters inside these
        // literals never equal a branch, so only the branch characters can match.
        if ( "子".contains( dayZhi ) && "丑卯时".contains( hourZhi + "" )
                || "丑".contains( dayZhi ) && "寅巳申".contains( hourZhi + "" )
                || "寅".contains( dayZhi ) && "寅午时".contains( hourZhi + "" )
                || "卯".contains( dayZhi ) && "辰午时".contains( hourZhi + "" )
                || "辰".contains( dayZhi ) && "子戌".contains( hourZhi + "" )
                || "巳".contains( dayZhi ) && "巳午戌".contains( hourZhi + "" )
                || "午".contains( dayZhi ) && "戌时".contains( hourZhi + "" )
                || "未日".contains( dayZhi ) && "辰戌时".contains( hourZhi + "" )
                || "申日".contains( dayZhi ) && "未戌时".contains( hourZhi + "" )
                || "酉日".contains( dayZhi ) && "子时".contains( hourZhi + "" )
                || "戌日".contains( dayZhi ) && "寅时".contains( hourZhi + "" )
                || "亥日".contains( dayZhi ) && "子寅戌时".contains( hourZhi + "" )
                ){
            appendLine(buffer, "凡造葬杀风水师时", " 凡造葬先生宜避之。");
        }

        // The lunar month and day branch form a key such as "正月申日", which is looked up by
        // whole entry in the list.
        if ( inList( "正月申日、二月酉日、三月戌日、四月亥日、五月子日、六月丑日、七月寅日、八月卯日、九月辰日、十月巳日、十一月午日、十二月未日。",
                lm + "月" + dayZhi + "日"
        ) ) {
            appendLine(buffer, "逐月杀风水师日", " 凡造葬先生宜避之。");
        }

        // d1 is the same hour branch as hourZhi, used here with the lunar month key.
        char d1 = baziVo.bz_js.charAt(1);
        tmpJr = lm + "月" + d1 + "时";

        // inList trims the trailing space and drops the closing 。 before splitting. The list has
        // no 十月 entry, so this never fires in that month.
        if ( inList( "正月卯时、二月申时、三月辰时、四月辰时、五月子时、六月寅时、七月酉时、八月巳时、九月巳时、十一月未时、十二月未时。 ", tmpJr ) ) {
            appendLine(buffer, "逐月杀风水师时", " 凡造葬先生宜避之。");
        }

        // The month name is tested as a whole entry against each group of month names.
        if ( inList( "正、六、八、二月", lm ) && d1 == '寅'
                || inList( "三、七、十一月", lm ) && d1 == '酉'
                || inList( "五、十二月", lm ) && d1 == '亥'
                || inList( "四月", lm ) && d1 == '戌'
                || inList( "九月", lm ) && d1 == '子'
                || inList( "四月", lm ) && d1 == '未') {
            appendLine( buffer, "每月杀风水师匠时", " 凡造葬先生宜避之。");
        }

    }

    /**
     * The stem must appear at position 0 or 1, that is, in the entry's stem part. The first match
     * returns the last two characters; for example, "乙" gives "子申". A stem found nowhere gives "".
     */
    public static String getGuiRenPos(String gan){
        for ( String guiRenPos : GUIREN_POSTIONS ) {
            int t = guiRenPos.indexOf(gan);
            if ( t >= 0 && t < 2){
                return guiRenPos.substring( guiRenPos.length() - 2);
            }
        }
        return "";
    }

    /**
     * The branch is searched anywhere in the entry, and the first match returns the last two
     * characters. For example, "午" matches the second entry and gives "西南"; no match gives "".
     */
    public static  String getHorsePos(String zhi ){
        for ( String s : HORSE_POSITIONS ) {
            if ( s.contains(zhi) ) {
                return s.substring( s.length() - 2);
            }
        }
        return "";
    }

    /** True when key is a whole entry of the 、-separated list; a closing 月 or 。 ends the list. */
    static boolean inList(String list, String key){
        // Only one trailing 月 or 。 is removed, and then the list is split on 、. Each entry of the
        // day list ends in 日, so the key must include that 日 to match.
        return Arrays.asList( list.trim().replaceAll("[月。]$", "").split("、") ).contains( key );
    }

    /**
     * The first entry starting with jc wins. substring(3) drops the name, 日 and the separator, so
     * "建" returns the text after "建日︰". No match gives "".
     */
    public static String getJcExplain(String jc){
        for ( String explain : jcExplains ) {
            if (explain.startsWith( jc )){
                return explain.substring( 3 );
            }
        }
        return "";
    }

    /**
     * Entries are searched in order and the first that contains the stem wins. For example, "戊"
     * matches "丙戊禄在东南" and gives "东南"; an unknown stem gives "".
     */
    public static  String getLuPos(String gan){
        for ( String luPostion : LU_POSTIONS ) {
            if ( luPostion.contains(gan) ) {
                return luPostion.substring( luPostion.length() - 2);
            }
        }
        return "";
    }

    /**
     * Only a branch in the first three positions counts, so branches named later in the text, such
     * as 巳午未方, never match. For example, "午" gives "北方、亥子丑方".
     */
    public static String getSanSaPos(String zhi){
        for ( String sanSaPos : SanSa_POSTIONS ) {
            int t = sanSaPos.indexOf(zhi);
            if ( t >=0 && t < 3)
                return sanSaPos.substring( 6 );
        }
        return "";
    }

    /**
     * The branch is searched anywhere in each entry, and the first match returns the last two
     * characters. For example, "酉" matches the third entry and gives "正南"; no match gives "".
     */
    public static String getTaoHuaPos(String zhi){
        // Like getHorsePos, this returns the final two characters, so the leading space in the
        // second entry is not returned.
        for ( String s : TAOHUA_POSITIONS ){
            if ( s.contains(zhi)) {
                return s.substring( s.length() - 2);
            }
        }
        return "";
    }

}
