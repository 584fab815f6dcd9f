package com.ralbevio.www.frame.config;

/**
 * Function 网络请求统一配置，用于生成BASE_URL
 */

public class NetConfig {
    /**
     * 用来控制当前处于什么走线环境
     */
    public volatile static int environment = 1;
    public static String BASE_URL;

    static {
        // Runs once at class load, so changing environment later leaves BASE_URL unchanged.
        switch (environment) {
            case 1:
                BASE_URL = "http://backend.example/api/";
                break;
            case 2:
                BASE_URL = "sdasjdhasjhdsa";
                break;
        }
    }
}
