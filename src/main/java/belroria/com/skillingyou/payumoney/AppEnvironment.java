package belroria.com.skillingyou.payumoney;

/**
 * Payment environment the application runs against. Sharedata sets PRODUCTION at start.
 */
public enum AppEnvironment {
    PRODUCTION
}
