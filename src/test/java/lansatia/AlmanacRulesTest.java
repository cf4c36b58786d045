/*
 * Compares the app's daily almanac items with the calendar library's own Lunar results for every
 * day from 2020 to 2030. It also checks the three-cycle nine-period label at period boundaries.
 * Locale data is loaded before each test because the name tables are filled from it.
 */
package lansatia;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.nlf.calendar.Solar;

import tw.ralrazo.JD;
import tw.ralrazo.Lunar;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;

import yt.util.AppLocale;

import zr.LuMaGuiRen;

/** 黄历逐日规则，与 cn.6tail:lunar 的黄历对照 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacRulesTest {

	@Before
	public void load() {
		AppLocale.initData(RuntimeEnvironment.getApplication());
	}

	/** 建除、宿、六曜、冲、煞、黄黑道值日、日家九星、贵神方位，2020 至 2030 年逐日 */
	@Test
	public void dailyItemsAgreeWithTheTraditionalRules() {
		for (int y = 2020; y <= 2030; y++)
			for (int m = 1; m <= 12; m++) {
				MonthVo mv = Lunar.yueLiCalc(y, m);
				for (int d = 1; d <= mv.dn; d++) {
					DayVo v = mv.days[d - 1];
					// calcMk must run before Get6you reads v.mk below.
					v.calcMk();
					com.nlf.calendar.Lunar l = Solar.fromYmd(y, m, d).getLunar();
					// GetSukuD and Jd2KyuuseiNameS take the floored Julian day of the Gregorian
					// date.
					int ijd = (int) Math.floor(JD._JD(y, m, d));
					String day = y + "-" + m + "-" + d;
					assertEquals(day, l.getZhiXing(), HuangLiUtil.getJcName(v.mZhi, v.dZhi));
					assertEquals(day, l.getXiu(), HuangLi.GetSukuD(ijd));
					// The app's six-day name uses traditional characters, so it is cut to two
					// characters and mapped to the library's simplified forms before comparing.
					assertEquals(day, l.getLiuYao(), HuangLi.Get6you(v.mk, v.Ldi2).substring(0, 2)
							.replace("勝", "胜").replace("負", "负").replace("仏滅", "佛灭"));
					assertEquals(day, l.getDayChongShengXiao(), HuangLi.AnimalIdx2[v.dZhi]);
					assertEquals(day, l.getDaySha(), HuangLi.sfw[v.dZhi]);
					assertEquals(day, l.getDayTianShen() + l.getDayTianShenType(),
							HuangLiUtil.getZhiRiName(v.mZhi, v.dZhi));
					assertEquals(day, l.getDayNineStar().toString().substring(0, 2), HuangLiUtil.Jd2KyuuseiNameS(ijd));
					// 贵神方位只随日干
					assertArrayEquals(day, HuangLi.getGuiShenDirection(v.dGan, v.dGan), HuangLi.getGuiShenDirection(v.dGan, v.dZhi));
				}
			}
	}

	/** 三元九运：每运末年与 180 年周期之末仍在本运 */
	@Test
	public void periodOfTheLastYearOfAPeriod() {
		// 2023 ends period eight and 2043 ends period nine; 2044 starts a new 180-year cycle at
		// period one.
		assertEquals("下元八白运(2004年至2023年)", LuMaGuiRen.get3Yuan9Yun(2023));
		assertEquals("下元九紫运(2024年至2043年)", LuMaGuiRen.get3Yuan9Yun(2043));
		assertEquals("上元一白运(2044年至2063年)", LuMaGuiRen.get3Yuan9Yun(2044));
	}
}
