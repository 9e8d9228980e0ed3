/*
 * Collects fixed string keys as public static final fields, so all code shares one identifier per
 * flag instead of repeating literals; comparisons on these values are exact, so the case and
 * spelling of each value matter.
 */
package info.mygames888.hauntedroom.util;

public class Constants {
    public static final String S21_COVER_UNLOCK = "s21_1";
    public static final String S21_KEY_UNLOCK = "s21_2";
    public static final String S25_COVER_UNLOCK = "s25_1";
    public static final String S82_ANMA_UNLOCK = "s82_1";
    public static final String S81_RED = "s81_1";//打开S81的红箱子
    /**
     * Its value begins with an uppercase S, unlike its neighbours, so it is a different string
     * from the lowercase "s81_2".
     */
    public static final String S81_YELLOW = "S81_2";//打开S81的黄箱子
    public static final String S81_GREEN = "s81_3";//打开S81的绿箱子
    public static final String S81_BLUE = "s81_4"; //打开S81的蓝箱子
    public static final String S81_MOVE = "s81_5"; //移动S81
    public static final String S7_WINDOW_OPEN = "s7_1"; //开窗
    public static final String S3_ANIMA_UNLOCK = "s3_1";
    public static final String S3_DOOR_CLOSE = "s3_2"; //关恐怖房间门
    public static final String S2_LIGHT_OFF = "s2_1"; //关闭灯
    public static final String S70_GHOST_ALREADY = "s70_1";
    public static final String GAME_STARTED = "game_started";   //游戏开始


    /**
     * Value suffixes count 1 to 6 in declaration order and do not match the number in each
     * constant's name.
     */
    public static final String REMOTE_CONTROL_START_UNLOCK = "remote_control_1";
    public static final String REMOTE_CONTROL_2_UNLOCK = "remote_control_2";
    public static final String REMOTE_CONTROL_4_UNLOCK = "remote_control_3";
    public static final String REMOTE_CONTROL_6_UNLOCK = "remote_control_4";
    public static final String REMOTE_CONTROL_8_UNLOCK = "remote_control_5";
    public static final String REMOTE_CONTROL_12_UNLOCK = "remote_control_6";

    public static final String REMOVEAD = "removead";


}
