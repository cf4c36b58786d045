/*
 * Groups arrays sized 15, 14 and 14 with a ZqVo, all allocated in the constructor; leap starts at
 * 0.
 */
package tw.ralrazo.vo;

public final class SSQVo {
    public double[] HS;
    public Object[] ym;
    /** 闰月 */
    public byte leap;
    public int[] dx;
    public ZqVo ZQ;
    public SSQVo() {
        ym = new Object[14];
        ZQ = new ZqVo();
        HS = new double[15];
        leap = 0;
        dx = new int[14];
    }
}
