package yt.util;

public interface ICityCallback {
	public void onChooseCity(String sheng, String city, String xian);
}
