/*
 * Plain mutable record grouping three double arrays, p1, p2 and p3.
 */
package tw.vo;

public final class P3Vo{
	public double[] p1;
	public double[] p2;
	public double[] p3;
}
