/*
 * Holds two angles, J and W in radians and _J and _W in degrees.
 */
package tw.vo;

public final class JWVo{
	public double J;//rad
	public double W;
	public double _J;//度
	public double _W;
}
