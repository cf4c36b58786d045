/*
 * Receives a chosen city together with its jing and wei strings.
 */
package yt.util;

public interface ICityCallback {
	public void onChooseCity(String city, String jing, String wei);
}
