/*
 * Plain mutable record of four double fields, with no methods.
 */
package tw.vo;

public final class RsmVo{
	public double ar2;
	public double r1;
	public double r2;
	public double sf;
}
