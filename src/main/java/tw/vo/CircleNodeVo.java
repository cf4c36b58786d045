/*
 * Plain mutable record of two double arrays, A and B, and an int n.
 */
package tw.vo;

public final class CircleNodeVo{
	public double[] A;
	public double[] B;
	public int n;
}
