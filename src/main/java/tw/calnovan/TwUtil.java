package tw.calnovan;

public class TwUtil {
	public static double dt_T(double t) { throw new UnsupportedOperationException("not written yet"); }
	public static int int2(double v) { throw new UnsupportedOperationException("not written yet"); }
	public static int int2(int v) { throw new UnsupportedOperationException("not written yet"); }
}
