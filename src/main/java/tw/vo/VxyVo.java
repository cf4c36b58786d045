/*
 * Five plain doubles; Vx and Vy are distinct from lowercase vx and vy.
 */
package tw.vo;

public final class VxyVo{
	public double V;
	public double Vx;
	public double Vy;
	public double vx;
	public double vy;
}
