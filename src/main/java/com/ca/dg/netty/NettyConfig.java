package com.ca.dg.netty;

/**
 * Server addresses. They point at this machine by default; the system properties dg.server.host,
 * dg.server.httpPort (HTTP: version, captcha, login) and dg.server.port (game socket) move them.
 * The login reply replaces serverHost ("host" or "host:port") and apiUrl.
 */
public class NettyConfig {
    private static final String HOST = System.getProperty("dg.server.host", "127.0.0.1");
    private static final String HTTP = "http://" + HOST + ":" + Integer.getInteger("dg.server.httpPort", 8800);

    /** HTTP login base; ends with "/". */
    public static String baseUrl = HTTP + "/";
    /** Login path under baseUrl. */
    public static String clientType = "login";
    public static String appVersionUrl = HTTP + "/appVersion";
    /** Web and static base, without a trailing "/". */
    public static String apiUrl = HTTP;
    /** Game socket host, optionally "host:port". */
    public static String serverHost = HOST;
    /** Game socket port when serverHost names none. */
    public static int serverPort = Integer.getInteger("dg.server.port", 8801);
    /** Use the pages under apiUrl rather than the built-in addresses. */
    public static boolean enabled = true;

    public static String getBaseUrl() {
        return apiUrl;
    }
}
