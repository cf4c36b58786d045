/*
 * Plain mutable record of two double arrays, two doubles and an int.
 */
package tw.vo;

public final class LineNodeVo{
	public double[] A;
	public double[] B;
	public double R1;
	public double R2;
	public int n;
}
