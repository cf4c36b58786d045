/*
 * Prints the current month from the default calendar; Calendar.MONTH counts from zero.
 */
package test;

import java.util.Calendar;

public class TestWebView {

	public static void main(String[] args) {
		java.util.Calendar calendar = Calendar.getInstance();
		 calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		System.out.println(month);
	}
}
