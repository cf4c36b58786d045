/*
 * Plain mutable record of one double array and two doubles, f and f2.
 */
package tw.vo;

public final class MQieVo{
	public double[] array;
	public double f, f2;
}
