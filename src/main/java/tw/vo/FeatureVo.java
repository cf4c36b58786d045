/*
 * Plain mutable record with no methods, grouping many public doubles, a String, many double arrays
 * and seven MQieVo references.
 */
package tw.vo;

public final class FeatureVo{
	public double D;
	public double[] I;
	/**
	 * L0 to L6 are seven separate MQieVo slots, each holding one double array and two doubles.
	 */
	public MQieVo L0;
	public MQieVo L1;
	public MQieVo L2;
	public MQieVo L3;
	public MQieVo L4;
	public MQieVo L5;
	public MQieVo L6;
	public double[] Sdp;
	public double ac;
	public double ax;
	public double ay;
	public double d;
	public double dT;
	public double ds;
	public double dw;
	public double[] gk1;
	public double[] gk2;
	public double[] gk3;
	public double[] gk4;
	public double[] gk5;
	public double jd;
	public double jdSuo;
	public double k;
	public String lx;
	public double[] p1;
	public double[] p2;
	public double[] p3;
	public double[] p4;
	public double[] q1;
	public double[] q2;
	public double[] q3;
	public double[] q4;
	public double sf;
	public double tt;
	public double v;
	public double vx;
	public double vy;
	public double xc;
	public double yc;
	public double zc;
	public double zxJ;
	public double zxW;
}
