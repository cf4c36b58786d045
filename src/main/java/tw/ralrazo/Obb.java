package tw.ralrazo;

import java.util.HashMap;
import java.util.Map;

public class Obb {
	public static String[] Gan, Zhi, ShX, XiZ, jqmc, rmc;
	public static HashMap<String, String> holidays;
	public static Map<String, Integer> ymcMap;

	public static String getNumStr(int n) { throw new UnsupportedOperationException("not written yet"); }
}
