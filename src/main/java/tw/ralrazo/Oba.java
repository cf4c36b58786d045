package tw.ralrazo;

public class Oba {
	public static String[] wFtv;
	public static String[][] sFtv = new String[12][];
}
