package com.fennelin.pay.common;

/**
 * 共享变量
 *
 */
public class FennelinConstant {
    /** 支付成功 */
    public final static int SUCC = 999;
    /** 用户取消 */
    public final static int USER_CANCEL = 1;
    /** 连接失败 */
    public final static int ERROR_CONNECTION = 2;
    /** 服务器端错误 */
    public final static int ERROR_SERVER = 3;
    /** 参数或配置错误 */
    public final static int ERROR_PARAM = 4;
    /** 通道返回未知错误 */
    public static final int ERROR_CHANNEL_RESPONSE_UNKONW = 5;
    /** 支付失败 */
    public final static int FAILED = 6;
    /** 支付等待 */
    public final static int PAYING = -1;
    /**异常**/
    public final static int ERROR_EXCEPTION = 9;
    // 错误页面
    public static final String ERROR_PAGE = "file:///android_asset/errorPage.html";
    
    /** server url **/
    public static final String FENNELIN_SERVER_URL_PRODUCT = "https://service.payment.example/";
    /**
     * Both base URLs end with a slash, so callers append a relative path directly, as
     * getFennelinServerUrl does with mobile/trade.e.
     */
    public static final String FENNELIN_SERVER_URL_TEST = "https://testservice1.payment.example/";
}
