/*
 * Maps a day stem-branch string to a direction word by exact comparison against eight groups. The
 * groups together hold all sixty stem-branch pairs once each, so every valid pair gets exactly one
 * direction. Any other string, including a reversed pair or one with extra characters, matches no
 * group.
 */
package zr;

public class ZrUtil {

    public static String funcGuishenwei(String gangzi) {
        String guishenwei = null;
        // equals is called on gangzi, so it must be non-null. The first matching group sets the
        // result, and later groups are never tested.
        if (gangzi.equals("丙戌")
                || gangzi.equals("丙申")
                || gangzi.equals("丁亥")
                || gangzi.equals("丙子")
                || gangzi.equals("丙寅")
                || gangzi.equals("丁巳")
                || gangzi.equals("丙辰")
        ) {
            guishenwei = "正西";
        } else if (gangzi.equals("辛未")
                || gangzi.equals("辛亥")
        ) {
            guishenwei = "正南";
        } else if (gangzi.equals("乙巳")
                || gangzi.equals("乙丑")
                || gangzi.equals("己丑")
        ) {
            guishenwei = "正北";
        } else if (gangzi.equals("癸丑")
                || gangzi.equals("壬寅")
                || gangzi.equals("壬午")
                || gangzi.equals("癸亥")
                || gangzi.equals("壬戌")
                || gangzi.equals("壬子")
                || gangzi.equals("癸卯")
                || gangzi.equals("壬辰")
                || gangzi.equals("壬申")
                || gangzi.equals("癸未")
        ) {
            guishenwei = "正东";
        } else if (gangzi.equals("己卯")
                || gangzi.equals("庚申")
                || gangzi.equals("己未")
                || gangzi.equals("戊午")
                || gangzi.equals("甲申")
                || gangzi.equals("己酉")
                || gangzi.equals("甲辰")
                || gangzi.equals("乙酉")
                || gangzi.equals("戊申")
                || gangzi.equals("甲午")
                || gangzi.equals("己巳")
                || gangzi.equals("乙卯")
                || gangzi.equals("己亥")
                || gangzi.equals("乙未")
                || gangzi.equals("乙亥")
                || gangzi.equals("庚午")
                || gangzi.equals("庚戌")
        ) {
            guishenwei = "西南";
        } else if (gangzi.equals("丁未")
                || gangzi.equals("丙午")
                || gangzi.equals("丁酉")
                || gangzi.equals("丁丑")
                || gangzi.equals("丁卯")
        ) {
            guishenwei = "西北";
        } else if (gangzi.equals("戊戌")
                || gangzi.equals("戊子")
                || gangzi.equals("戊寅")
                || gangzi.equals("甲寅")
                || gangzi.equals("庚子")
                || gangzi.equals("庚寅")
                || gangzi.equals("辛巳")
                || gangzi.equals("甲子")
                || gangzi.equals("辛酉")
                || gangzi.equals("庚辰")
                || gangzi.equals("辛丑")
                || gangzi.equals("辛卯")
                || gangzi.equals("甲戌")
                || gangzi.equals("戊辰")
        ) {
            guishenwei = "东北";
        } else if (gangzi.equals("癸巳")
                || gangzi.equals("癸酉")
        ) {
            guishenwei = "东南";
        }
        // Null when no group matched, so callers must check before using the result.
        return guishenwei;
    }

}
