package tw.calnovan;

public class XL {
	public static double S_aLon_t(double W) { throw new UnsupportedOperationException("not written yet"); }
}
