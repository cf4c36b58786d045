/*
 * Holds 25 solar-term instants as Julian days, allocated on construction, plus two doubles.
 */
package tw.ralrazo.vo;

public final class ZqVo {
    /** 节气时刻表(儒略日) */
    public double[] d;
    public double pe1;
    public double pe2;
    public ZqVo() {
        d = new double[25];
    }
}
