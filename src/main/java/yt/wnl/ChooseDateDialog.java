/*
 * Builds a date dialog in which a date is either picked on a Gregorian picker or entered as a
 * lunar year, month and day. show sets up the picker and wires listeners for the view toggle, the
 * year entry and OK. showDateType1 fills the lunar controls from the picker's date. showDateType0
 * goes the other way, reading those controls through readLunarDate and writing the converted date
 * back into the picker. getMoonYearArray lists a lunar year's month labels, and readLunarDate
 * counts those same labels to recover the month number.
 */
package yt.wnl;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import app.AppUtil;

import java.util.ArrayList;

import tw.ralrazo.Lunar;
import tw.ralrazo.Obb;
import tw.ralrazo.SSQ;
import tw.ralrazo.vo.DayVo;
import tw.ralrazo.vo.SSQVo;

public class ChooseDateDialog {
	// the picker's year, negated while the checkbox is checked
	static int getPickerYear(View v, DatePicker picker) {
		int year = picker.getYear();
		CheckBox cb = (CheckBox)v.findViewById(R.id.choosedate_lunar_mode);
		return cb.isChecked() ? -year : year;
	}

	/**
	 * The year field must hold an integer, or parseInt throws; the day is the spinner position
	 * plus one, so position 0 is day 1.
	 */
	static DayVo readLunarDate(View v) {
		EditText et = (EditText)v.findViewById(R.id.choosedate_lunar_year);
		String year = et.getText().toString();
		int nly = Integer.parseInt(year);

		Spinner sp = (Spinner)v.findViewById(R.id.choosedate_lunar_month);
		int nlm = 0;
		String x = year;
		// nlm counts the regular months up to the selection, so leap entries do not move the
		// month number forward.
		for (int i = 0; i <= sp.getSelectedItemPosition(); i++) {
			x = sp.getAdapter().getItem(i).toString();
			if (!x.startsWith(Lunar.LEAP_TAG)) {
				nlm++;
			}
		}
		// taken from the selected month
		boolean leap = x.startsWith(Lunar.LEAP_TAG);
		
		sp = (Spinner)v.findViewById(R.id.choosedate_lunar_day);
		int nld = sp.getSelectedItemPosition() + 1;
		
		return Lunar.nongli2Gongli(nly, nlm, nld, leap);
	}

	/**
	 * Months before the first one labelled 正 are skipped; from that month on, each month is added
	 * until HS[i+1] exceeds ZQ.d[24] or 14 months have been seen. Only when no second 正 appears is
	 * the next year consulted, and its months before its own first 正 are appended. Each label is
	 * an optional leap tag, the month name and 月, followed by 大 when dx[i] is over 29 and 小
	 * otherwise.
	 */
	public static String [] getMoonYearArray(DayVo day) {
		ArrayList<String> list = new ArrayList<String>(13);
		
		SSQVo ssq = SSQ.calcY(day.Lyear02);
		boolean hasZhengYue1 = false;
		boolean hasZhengYue2 = false;
		for (int i = 0; i < 14; i++) {
			if (ssq.HS[i + 1] > ssq.ZQ.d[24]) break;
			
			// A leap value of 0 means no month is tagged, so index 0 can never be marked as leap.
			boolean leap = (ssq.leap != 0) && (i == ssq.leap);
			String LQ = "";			
			if (leap) LQ = Lunar.LEAP_TAG;

			if (hasZhengYue1) {
				if ("正".equals(ssq.ym[i])) hasZhengYue2 = true;
			} else {
				if ("正".equals(ssq.ym[i])) hasZhengYue1 = true;
				else continue;
			}
			
			String x = LQ + ssq.ym[i] + "月" + (ssq.dx[i] > 29 ? "大" : "小");
		    list.add(x);
        }

		if (!hasZhengYue2) {
			ssq = SSQ.calcY(day.Lyear02 + 1);
			for (int i = 0; i < 14; i++) {
				if ("正".equals(ssq.ym[i])) break;
				
				boolean leap = (ssq.leap != 0) && (i == ssq.leap);
				String LQ = "";			
				if (leap) LQ = Lunar.LEAP_TAG;
	
				String x = LQ + ssq.ym[i] + "月" + (ssq.dx[i] > 29 ? "大" : "小");
			    list.add(x);
	        }
		}
		
		String [] months = new String[list.size()];
		for (int i = 0; i < months.length; i++) {
			months[i] = list.get(i);
		}
        return months;
	}

	/**
	 * Replaces any earlier item listener on the spinner with one that holds both the spinner and
	 * the dialog view.
	 */
	public static void initMoonOnClick(View v, Spinner spinner) {
		spinner.setOnItemSelectedListener(new MonthSelectedListener(spinner, v));
	}
	
	/**
	 * The adapter is created with AppUtil.act rather than a passed-in context; index must lie
	 * within items.
	 */
	public static void initSpinner(Spinner spinner, String [] items, int index) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
        		AppUtil.act, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(index, true);
	}
	
	public static void show(Context ctx, DatePickerDialog.OnDateSetListener callback, 
			int y, int m, int d) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		
		builder.setTitle(R.string.app_date_choose);
		LayoutInflater factory = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = factory.inflate(R.layout.dialog_choosedate, null);
        DatePicker picker = (DatePicker)v.findViewById(R.id.choose_datepicker);
        View.OnClickListener ocl = new ViewToggleClickListener(v, picker);
        RadioButton rbGre = (RadioButton)v.findViewById(R.id.choosedate_gregorian);
        RadioButton rbLun = (RadioButton)v.findViewById(R.id.choosedate_lunar);
        rbGre.setOnClickListener(ocl);
        rbLun.setOnClickListener(ocl);
        
        CheckBox cb = (CheckBox)v.findViewById(R.id.choosedate_lunar_mode);
        // A negative incoming year checks the checkbox and gives the picker its absolute value,
        // the reverse of getPickerYear: -2020 shows 2020 with the box checked.
        if (y < 0) {
        	y = -y;
        	cb.setChecked(true);
        } else {
        	cb.setChecked(false);
        }
        // m is zero-based, as DatePicker expects, and no date-change listener is attached.
        picker.init(y, m, d, null);
        
        View yearView = v.findViewById(R.id.choosedate_year_view);
        // The year entry panel starts hidden.
        yearView.setVisibility(View.GONE);
        
        View ib = v.findViewById(R.id.choosedate_lunar_year_enter);
        ib.setOnClickListener(new YearInputClickListener(picker, v));
        
        builder.setView(v);
		builder.setNegativeButton(R.string.app_cancel, null);
		builder.setPositiveButton(R.string.app_ok, 
				new DateConfirmClickListener(picker, v, callback));
		builder.show();
	}
	
	/**
	 * day.m is one-based, so one is subtracted for the picker; a negative converted year is shown
	 * as its absolute value with the checkbox checked.
	 */
	public static void showDateType0(View v) {
		DayVo day = readLunarDate(v);
		DatePicker p = (DatePicker)v.findViewById(R.id.choose_datepicker);
		CheckBox cb = (CheckBox)v.findViewById(R.id.choosedate_lunar_mode);
		int year = 0;
		if (day.y < 0) {
			year = -day.y;
			cb.setChecked(true);
		} else {
			year = day.y;
			cb.setChecked(false);
		}
		p.init(year, day.m - 1, day.d, null);		
	}
	
	/**
	 * The year comes from the argument rather than the picker, and the picker's month is made
	 * one-based for yueLiCalc, whose day table is indexed by the day of month minus one.
	 */
	public static void showDateType1(View v, int year) {
		DatePicker p = (DatePicker)v.findViewById(R.id.choose_datepicker);
		DayVo obb = Lunar.yueLiCalc(year, p.getMonth() + 1).days[p.getDayOfMonth() - 1];
		
		EditText tv = (EditText)v.findViewById(R.id.choosedate_lunar_year);
		tv.setText(obb.Lyear02 + "");
		
		Spinner sp = (Spinner)v.findViewById(R.id.choosedate_lunar_month);
        String [] months = ChooseDateDialog.getMoonYearArray(obb);
        // the entry that readLunarDate reads back as the day's month: the mk-th regular entry, or the leap entry after it
        int nlm = obb.mk - 1;
        // For example, with months 1, 2, leap 2 and 3 and a day in leap month 2 (mk 2, isLeap
        // true), n reaches 2 at index 1 but leap is false there; index 2 is leap with n still 2,
        // so nlm becomes 2.
        for (int i = 0, n = 0; i < months.length; i++) {
        	boolean leap = months[i].startsWith(Lunar.LEAP_TAG);
        	if (!leap) n++;
        	if (n == obb.mk && leap == obb.isLeap) {
        		nlm = i;
        		break;
        	}
        }
        ChooseDateDialog.initSpinner(sp, months, nlm);
        ChooseDateDialog.initMoonOnClick(v, sp);
        
        Spinner sp2 = (Spinner)v.findViewById(R.id.choosedate_lunar_day);
        // The day spinner gets Ldn labels taken from the start of Obb.rmc, and Ldi is passed as
        // the selected index.
        String [] days = new String[obb.Ldn];
        for (int i = 0; i < days.length; i++) {
        	days[i] = Obb.rmc[i];
        }
        ChooseDateDialog.initSpinner(sp2, days, obb.Ldi);
	}
}
