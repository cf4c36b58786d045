/*
 * Copies localized strings and string arrays from Android resources into static fields of other
 * classes, so those classes can read them without a Context. initData must run first: it stores
 * the Context that getString and xml2Strings read, then fills each target in one pass and parses
 * the raw JNB file. Calling initData again repeats the work and replaces the stored Context and
 * every value.
 */
package yt.util;

import android.content.Context;
import android.content.res.Resources;

import app.AppUtil;
import yt.wnl.R;

import bazi.JiaziNayin;

import java.util.HashMap;

import lansatia.HuangLi;
import lansatia.HuangLiConst;
import lansatia.HuangLiUtil;

import tw.ralrazo.Lunar;
import tw.ralrazo.Oba;
import tw.ralrazo.Obb;
import tw.ralrazo.SSQ;
import tw.ralrazo.vo.DayVo;
import tw.lorronia.JNB;

import zr.LuMaGuiRen;

public class AppLocale {
	public static String TIME_TIME_TAG;
	/**
	 * Held statically for getString and xml2Strings; it stays null until initData runs, so calling
	 * either one earlier throws NullPointerException.
	 */
	public static Context ctx;

	/**
	 * Resolves a string resource ID through the stored Context.
	 */
	public static String getString(int resID) {
		return ctx.getString(resID);
	}

	public static void initData(Context ctx) {
		// This is assigned before any xml2Strings call below, since that helper reads the Context
		// through this field.
		AppLocale.ctx = ctx;
		Resources r = ctx.getResources();
		DayVo.START_TIME_TAG = r.getString(R.string.START_TIME_TAG);
		// This is assigned here because Lunar.TIME_TIME below copies this field; moving that copy
		// above this line would copy the earlier value, which is null on the first run.
		TIME_TIME_TAG = r.getString(R.string.TIME_TIME);

		Obb.ShX = xml2Strings(R.array.ShX);
		Obb.XiZ = xml2Strings(R.array.XiZ_res);
		Obb.jqmc = xml2Strings(R.array.jqmc);
		// Each holiday entry is split on '=': the first part becomes the key and the second the
		// value, so "a=b=c" maps "a" to "b". An entry with no '=' throws
		// ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
		String[] sa = xml2Strings(R.array.holidays);
		Obb.holidays = new HashMap<String, String>(sa.length);
		for (String s0 : sa) {
			String[] sa1 = s0.split("=");
			Obb.holidays.put(sa1[0], sa1[1]);
		}
		SSQ.HOU_JIU_TAG = ctx.getString(R.string.HOU_JIU_TAG);
		SSQ.MONTH_12_NAME = ctx.getString(R.string.MONTH_12_NAME);
		SSQ.QI = ctx.getString(R.string.QI);
		SSQ.SUO_TAG = ctx.getString(R.string.SUO_TAG);

		Lunar.LEAP_TAG = ctx.getString(R.string.LEAP_TAG);
		Lunar.DAY_TIME_LONG = ctx.getString(R.string.DAY_TIME_LONG);
		Lunar.SUNNING_TIME_LONG = ctx.getString(R.string.SUNNING_TIME_LONG);
		Lunar.TIME = ctx.getString(R.string.TIME);
		Lunar.BJ_TIME = ctx.getString(R.string.BJ_TIME);
		Lunar.TRUE_SUN_TIME = ctx.getString(R.string.TRUE_SUN_TIME);
		Lunar.NAYIN = ctx.getString(R.string.NAYIN);
		Lunar.TIME_TIME = TIME_TIME_TAG;
		Lunar.VIEW_HUANGJING = ctx.getString(R.string.ViewHuangJing);

		Oba.wFtv = xml2Strings(R.array.wFtv);
		// Writes into slots 0 to 11 of the existing Oba.sFtv array, so that array must already be
		// allocated with at least twelve entries.
		Oba.sFtv[0] = xml2Strings(R.array.sFtv1);
		Oba.sFtv[1] = xml2Strings(R.array.sFtv2);
		Oba.sFtv[2] = xml2Strings(R.array.sFtv3);
		Oba.sFtv[3] = xml2Strings(R.array.sFtv4);
		Oba.sFtv[4] = xml2Strings(R.array.sFtv5);
		Oba.sFtv[5] = xml2Strings(R.array.sFtv6);
		Oba.sFtv[6] = xml2Strings(R.array.sFtv7);
		Oba.sFtv[7] = xml2Strings(R.array.sFtv8);
		Oba.sFtv[8] = xml2Strings(R.array.sFtv9);
		Oba.sFtv[9] = xml2Strings(R.array.sFtv10);
		Oba.sFtv[10] = xml2Strings(R.array.sFtv11);
		Oba.sFtv[11] = xml2Strings(R.array.sFtv12);

		// The raw resource is read into one string and passed whole to JNB.init.
		String s = AppUtil.readStringFile(r.openRawResource(R.raw.jnb_json_short));
		JNB.init(s);

		JiaziNayin.names = xml2Strings(R.array.JiaziNayin);
		HuangLi.AnimalIdx2 = xml2Strings(R.array.AnimalIdx2);
		HuangLi.sfw = xml2Strings(R.array.sfw);
		HuangLi.SUISA_TAG = r.getString(R.string.SUISA_TAG);
		HuangLi.Sukuyou = xml2Strings(R.array.Sukuyou);
		HuangLi.Sukuyou2 = xml2Strings(R.array.Sukuyou2);
		HuangLi.Sukuyou4 = xml2Strings(R.array.Sukuyou4);
		HuangLi.dayglk = xml2Strings(R.array.dayglk);
		HuangLi.gong9_directions = xml2Strings(R.array.gong9_directions);
		HuangLi.moonNames = xml2Strings(R.array.moonNames);
		HuangLi.Gan2 = xml2Strings(R.array.Gan2);
		HuangLi.Zhi2 = xml2Strings(R.array.Zhi2);

		HuangLi.pzbj_jianChu = xml2Strings(R.array.pzbj_jianChu);// 建除十二神
		HuangLi.Rokuyou = xml2Strings(R.array.Rokuyou);
		HuangLi.Gan4 = xml2Strings(R.array.Gan4);

		HuangLiUtil.CalConv2_RESULTS = r.getStringArray(R.array.CalConv2_RESULTS);
		HuangLiConst.KyuuseiName3 = r.getStringArray(R.array.KyuuseiName3);
		HuangLiConst.Sukuyou3 = r.getStringArray(R.array.Sukuyou3);
		HuangLiConst.jcryjList = r.getStringArray(R.array.jcryjList);
		HuangLiConst.KyuuseiName = r.getStringArray(R.array.KyuuseiName);
		HuangLiConst.KyuuseiName2 = r.getStringArray(R.array.KyuuseiName2);
		// zrxNames and jcNames are filled by index 0 to 11, so each must already hold at least
		// twelve slots.
		HuangLiConst.zrxNames[0] = r.getStringArray(R.array.zrxNames0);
		HuangLiConst.zrxNames[1] = r.getStringArray(R.array.zrxNames1);
		HuangLiConst.zrxNames[2] = r.getStringArray(R.array.zrxNames2);
		HuangLiConst.zrxNames[3] = r.getStringArray(R.array.zrxNames3);
		HuangLiConst.zrxNames[4] = r.getStringArray(R.array.zrxNames4);
		HuangLiConst.zrxNames[5] = r.getStringArray(R.array.zrxNames5);
		HuangLiConst.zrxNames[6] = r.getStringArray(R.array.zrxNames6);
		HuangLiConst.zrxNames[7] = r.getStringArray(R.array.zrxNames7);
		HuangLiConst.zrxNames[8] = r.getStringArray(R.array.zrxNames8);
		HuangLiConst.zrxNames[9] = r.getStringArray(R.array.zrxNames9);
		HuangLiConst.zrxNames[10] = r.getStringArray(R.array.zrxNames10);
		HuangLiConst.zrxNames[11] = r.getStringArray(R.array.zrxNames11);
		HuangLiConst.jcNames[0] = r.getStringArray(R.array.jcNames0);
		HuangLiConst.jcNames[1] = r.getStringArray(R.array.jcNames1);
		HuangLiConst.jcNames[2] = r.getStringArray(R.array.jcNames2);
		HuangLiConst.jcNames[3] = r.getStringArray(R.array.jcNames3);
		HuangLiConst.jcNames[4] = r.getStringArray(R.array.jcNames4);
		HuangLiConst.jcNames[5] = r.getStringArray(R.array.jcNames5);
		HuangLiConst.jcNames[6] = r.getStringArray(R.array.jcNames6);
		HuangLiConst.jcNames[7] = r.getStringArray(R.array.jcNames7);
		HuangLiConst.jcNames[8] = r.getStringArray(R.array.jcNames8);
		HuangLiConst.jcNames[9] = r.getStringArray(R.array.jcNames9);
		HuangLiConst.jcNames[10] = r.getStringArray(R.array.jcNames10);
		HuangLiConst.jcNames[11] = r.getStringArray(R.array.jcNames11);

		// hou72 is filled at indexes 0 to 23. xml2Strings and r.getStringArray both read string
		// arrays from the same Context's resources, so switching between them partway through does
		// not change the stored values.
		HuangLiConst.hou72[0] = xml2Strings(R.array.hou72_0);
		HuangLiConst.hou72[1] = xml2Strings(R.array.hou72_1);
		HuangLiConst.hou72[2] = xml2Strings(R.array.hou72_2);
		HuangLiConst.hou72[3] = xml2Strings(R.array.hou72_3);
		HuangLiConst.hou72[4] = xml2Strings(R.array.hou72_4);
		HuangLiConst.hou72[5] = xml2Strings(R.array.hou72_5);
		HuangLiConst.hou72[6] = xml2Strings(R.array.hou72_6);
		HuangLiConst.hou72[7] = xml2Strings(R.array.hou72_7);
		HuangLiConst.hou72[8] = xml2Strings(R.array.hou72_8);
		HuangLiConst.hou72[9] = r.getStringArray(R.array.hou72_9);
		HuangLiConst.hou72[10] = r.getStringArray(R.array.hou72_10);
		HuangLiConst.hou72[11] = r.getStringArray(R.array.hou72_11);
		HuangLiConst.hou72[12] = r.getStringArray(R.array.hou72_12);
		HuangLiConst.hou72[13] = r.getStringArray(R.array.hou72_13);
		HuangLiConst.hou72[14] = r.getStringArray(R.array.hou72_14);
		HuangLiConst.hou72[15] = r.getStringArray(R.array.hou72_15);
		HuangLiConst.hou72[16] = r.getStringArray(R.array.hou72_16);
		HuangLiConst.hou72[17] = r.getStringArray(R.array.hou72_17);
		HuangLiConst.hou72[18] = r.getStringArray(R.array.hou72_18);
		HuangLiConst.hou72[19] = r.getStringArray(R.array.hou72_19);
		HuangLiConst.hou72[20] = r.getStringArray(R.array.hou72_20);
		HuangLiConst.hou72[21] = r.getStringArray(R.array.hou72_21);
		HuangLiConst.hou72[22] = r.getStringArray(R.array.hou72_22);
		HuangLiConst.hou72[23] = r.getStringArray(R.array.hou72_23);

		HuangLiConst._60jz_taisui = xml2Strings(R.array._60jz_taisui);
		LuMaGuiRen.YUN = r.getString(R.string.YUN);
		LuMaGuiRen.TIME_FLY_STAR_ITEMS = r.getStringArray(R.array.TIME_FLY_STAR_ITEMS);
		LuMaGuiRen.taishen_desc = r.getString(R.string.taishen_desc);
		// BodyForecastUtil.getItems and getTypeList iterate this array, so they throw
		// NullPointerException until initData has run.
		BodyForecastUtil.forecastItems = r.getStringArray(R.array.forecastItems);
	}

	/**
	 * Shorthand used throughout initData; it relies on ctx having been set.
	 */
	public static String[] xml2Strings(int id) {
		return ctx.getResources().getStringArray(id);
	}
}
