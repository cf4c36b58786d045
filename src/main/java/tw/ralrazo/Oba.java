package tw.ralrazo;

/**
 * 公历节日：wFtv 为按周计的节日(月2位、第几周1位(5为最后一周)、星期1位、空格、名称)，
 * sFtv 每月一个数组(日2位、空格、名称，名称前有#者为重要节日)，由 AppLocale 载入
 */
public class Oba {
	public static String[] wFtv;
	public static String[][] sFtv = new String[12][];
}
