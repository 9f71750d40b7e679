/*
 * Keeps the app settings in one static instance; appInfo.name holds the app name and stays
 * writable.
 */
package com.alsavo.commons.config;

/**
 * The app's settings.
 */
public class DDConfig {
    public static final AppConfig appConfig = new AppConfig();

    public static class AppConfig {
        public final AppInfo appInfo = new AppInfo();
    }

    public static class AppInfo {
        public String name = "Shop Browser";
    }
}
