/*
 * Plain mutable record of twenty-two double fields, with no methods.
 */
package tw.vo;

public final class SecXYVo{
	/**
	 * Er and er are distinct fields, as are mR/mr and sR/sr, because Java names are
	 * case-sensitive.
	 */
	public double Er;
	public double eShadow;
	public double eShadow2;
	public double e_mRad;
	public double er;
	public double mCJ;
	public double mCJ2;
	public double mCW;
	public double mCW2;
	public double mR;
	public double mR2;
	public double mr;
	public double sCJ;
	public double sCJ2;
	public double sCW;
	public double sCW2;
	public double sR;
	public double sR2;
	public double sr;
	public double t;
	public double x;
	public double y;
}
