package lansatia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.ralrazo.JD;
import tw.ralrazo.Lunar;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.MonthVo;
import yt.util.AppLocale;
import zr.LuMaGuiRen;

@RunWith(RobolectricTestRunner.class)
public class AlmanacScratchTest {
	@Test
	public void scan() {
		AppLocale.initData(RuntimeEnvironment.getApplication());
		int[] bad = new int[8];
		int n = 0;
		for (int y = 1801; y <= 2199; y += (y > 1990 && y < 2060 ? 1 : 7)) {
			for (int m = 1; m <= 12; m++) {
				MonthVo mv = Lunar.yueLiCalc(y, m);
				for (int d = 1; d <= mv.dn; d++) {
					DayVo v = mv.days[d - 1];
					v.calcMk();
					com.nlf.calendar.Lunar l = com.nlf.calendar.Solar.fromYmd(y, m, d).getLunar();
					int ijd = (int) Math.floor(JD._JD(y, m, d));
					String[] mine = { HuangLiUtil.getJcName(v.mZhi, v.dZhi), HuangLi.GetSukuD(ijd),
							HuangLi.Get6you(v.mk, v.Ldi2).substring(0, 2).replace("勝", "胜").replace("負", "负").replace("仏滅", "佛灭"),
							HuangLi.AnimalIdx2[v.dZhi], HuangLi.sfw[v.dZhi], HuangLiUtil.cyclical7(v.mZhi, v.dZhi).substring(0, 2),
							HuangLiUtil.Jd2KyuuseiNameS(ijd),
							HuangLiUtil.getFlyStarName(LuMaGuiRen.getDayFlyStar(LuMaGuiRen.getTimeTag(y, m, d, 12, 0, 0)) - 1).substring(0, 2) };
					String[] ref = { l.getZhiXing(), l.getXiu(), l.getLiuYao(), l.getDayChongShengXiao(), l.getDaySha(),
							l.getDayTianShen(), l.getDayNineStar().toString().substring(0, 2), l.getDayNineStar().toString().substring(0, 2) };
					n++;
					for (int i = 0; i < 8; i++)
						if (!mine[i].equals(ref[i]) && bad[i]++ < 4)
							System.out.println(i + " " + y + "-" + m + "-" + d + " mine=" + mine[i] + " ref=" + ref[i] + " " + l);
				}
			}
		}
		System.out.println("days " + n + " bad " + java.util.Arrays.toString(bad));
	}
}
