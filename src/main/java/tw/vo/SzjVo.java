/*
 * Plain mutable record of doubles, one int and eleven Strings, several named like a numeric field
 * with a leading underscore, such as _j beside j.
 */
package tw.vo;

public final class SzjVo{
	public double H;
	public double H0;
	public double H1;
	public double H2;
	public double H3;
	public double H4;
	public String Mj;
	public String Ms;
	public String Mz;
	public String _c;
	public String _ch;
	public String _h;
	public String _j;
	public String _s;
	public String _sj;
	public String _z;
	public double c;
	public double c2;
	public double c3;
	public double ch;
	public int dn;
	public double h;
	public double h2;
	public double h3;
	public double j;
	public double s;
	public double sj;
	public String sm;
	public double x;
	public double z;
}
