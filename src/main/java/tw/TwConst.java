package tw;

public class TwConst {
	public static String[] BZ_JS;
}
