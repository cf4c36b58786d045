/*
 * Plain mutable record of nine public fields: eight doubles and one String.
 */
package tw.vo;

public final class EclipseVo{
	public double D;
	public double J;
	public double R1;
	public double R2;
	public double W;
	public String c;
	public double x;
	public double y;
	public double z;
}
