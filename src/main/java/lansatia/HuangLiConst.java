package lansatia;

public class HuangLiConst {
	public static int[] KyuuseiJD, KyuuseiJDF;
	public static int[] NKyuusei = new int[3];
	public static String[] KyuuseiName, KyuuseiName2, KyuuseiName3, Sukuyou3, _60jz_taisui, jcryjList;
	public static String[][] hou72 = new String[24][];
	public static String[][] jcNames = new String[12][];
	public static String[][] zrxNames = new String[12][];
}
