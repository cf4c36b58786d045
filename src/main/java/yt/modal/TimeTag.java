/*
 * Plain mutable record grouping three Calendar values, two ints and a TimeVo.
 */
package yt.modal;

import java.util.Calendar;

import tw.ralrazo.vo.TimeVo;

public class TimeTag {
	public Calendar calendar;
	public int tag;
	public Calendar tv;
	public Calendar zqCalendar;
	public int zqNo;
	public TimeVo zqTime;
}
