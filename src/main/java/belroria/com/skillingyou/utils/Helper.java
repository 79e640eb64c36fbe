package belroria.com.skillingyou.utils;

/**
 * Process-wide screenshot setting, set once by Sharedata at start.
 */
public class Helper {

    private static boolean canTakeScreenShot;

    public static void setCanTakeScreenShot(boolean canTakeScreenShot) {
        Helper.canTakeScreenShot = canTakeScreenShot;
    }
}
