/*
 * Plain mutable record of two double arrays, M and S, and five doubles.
 */
package tw.vo;

public final class SunMoonXyzVo{
	public double[] M, S;
	public double mr, sr;
	public double x, y;
	public double g = 0;
}
