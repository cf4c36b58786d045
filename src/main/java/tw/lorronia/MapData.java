/*
 * Loads two double arrays from bundled resource text files once, when the class initializes.
 */
package tw.lorronia;

import tw.calnovan.DataUtil;

/**
 * 地图数据
 */
public final class MapData {
    public static final double ditu1[] = DataUtil.readDouble1File("/res/map1.txt");
    public static final double ditu2[] = DataUtil.readDouble1File("/res/map2.txt");
}
