/*
 * Holds three doubles, x, y and z, with no behavior.
 */
package tw.vo;

public final class XyzVo{
	public double x;
	public double y;
	public double z;
}
