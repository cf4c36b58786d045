/*
 * Holds an int dn and an SzjVo array, rts, which starts null.
 */
package tw.vo;

public final class RtsVo{
	public int dn;
	public SzjVo[] rts = null;
}
