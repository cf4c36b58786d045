package tw.ralrazo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.ralrazo.vo.*;
import yt.util.AppLocale;

@RunWith(RobolectricTestRunner.class)
public class EngineScratchTest {
	@Test
	public void dump() {
		AppLocale.initData(RuntimeEnvironment.getApplication());
		MonthVo mv = Lunar.yueLiCalc(2024, 2);
		System.out.println(mv.dn + " " + mv.d0 + " " + mv.w0 + " " + mv.nianhao);
		for (int i = 0; i < mv.dn; i++) {
			DayVo o = mv.days[i];
			System.out.println(o.y + "-" + o.m + "-" + o.d + " w" + o.week + " " + o.Lyear02 + " " + o.Lleap + o.Lmc + "月" + o.Ldc + " " + o.Ldn + " " + o.yearGz + o.monthGz + o.dayGz + " " + o.shX + o.XiZ + " H" + o.Hyear + "/" + o.Hmonth + "/" + o.Hday + " [" + o.A + "|" + o.B + "|" + o.C + "] " + o.jqmc + o.jqsj + " " + o.yxmc + o.yxsj);
		}
		MonthVo m5 = Lunar.yueLiCalc(2023, 3);
		for (int i = 18; i < 25; i++) System.out.println(m5.days[i].Lleap + m5.days[i].Lmc + m5.days[i].Ldc);
		System.out.println(Lunar.getYearLeapMonth(2025, true) + " / " + Lunar.getYearLeapMonth(2024, false) + " / " + Lunar.getYearLeapMonth(2033, false));
		DayVo r = Lunar.nongli2Gongli(2024, 8, 15, false); System.out.println(r.y + "-" + r.m + "-" + r.d);
		TimeVo t = Lunar.getJieQi(2024, 0); System.out.println(t.Y + "-" + t.M + "-" + t.D + " " + t.h + ":" + t.m + ":" + t.s + t.jqName);
		t = Lunar.getJieQi(2024, 21); System.out.println(t.Y + "-" + t.M + "-" + t.D + " " + t.h + ":" + t.m + ":" + t.s + t.jqName);
		t = Lunar.getJieQi(2024, -1); System.out.println(t.Y + "-" + t.M + "-" + t.D + " " + t.h + ":" + t.m + ":" + t.s + t.jqName);
		BaziVo b = Lunar.CalcObb(116.4, 2024, 2, 10, 12, 0, 0);
		System.out.println(b.bz_jn + b.bz_jy + b.bz_jr + b.bz_js + " " + b.bz_zty + " " + String.join(",", b.bz_JS) + " " + b.SC);
		System.out.println(Lunar.ML_calc(116.4, 2024, 2, 10, 12, 0, 0, true));
		System.out.println(Lunar.RTS1((int) Lunar.yueLiCalc(2024, 6).days[20].d0, 116.4 * Math.PI / 180, 39.9 * Math.PI / 180, -8));
		System.out.println(Lunar.qiCalc(2024, 24));
		System.out.println(Lunar.houCalc(2024, 24).substring(0, 300));
		System.out.println(Lunar.locationHou(2024, 2, 10, 12, 0, 0));
		MonthVo bc = Lunar.yueLiCalc(-100, 3); System.out.println(bc.days[0].Lyear02 + bc.days[0].Lmc + bc.days[0].Ldc + bc.days[0].yearGz);
		MonthVo mq = Lunar.yueLiCalc(1700, 3); System.out.println("NH" + mq.nianhao + tw.lorronia.JNB.data[0] + tw.lorronia.JNB.data[7] + tw.lorronia.JNB.data[6]);
		System.out.println(JD._JD(2000,1,1) + " " + Obb.getNumStr(2024));
	}
}
