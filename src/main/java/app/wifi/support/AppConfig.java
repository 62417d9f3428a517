/*
 * Mutable static settings for theme and connection behavior, shared across the whole process.
 */
package app.wifi.support;

public class AppConfig {

    public static Boolean isDarkTheme = false;
    public static Boolean isConnectOnDisable = true;
    public static int themeColor = 0xFF3B5998;
    public static int themeResId = 2131820551;
}
