package com.fennelin.pay.common;

// 生产环境
public class ServerConfig$Production {
    	// 创建签名
    	public static final String CREATE_SIGNED_URL 						= "https://service.payment.example/json/order.e";
    	// 订单创建
    	public static final String CREATE_PAY_ORDER_URL 					= "https://service.payment.example/json/trade.e";
    	// 订单生成
 		public static final String CREATE_PAY_TRADE_URL 					= "https://service.payment.example/mobile/trade.e";
		// 支付宝支付确认
		public static final String ALIPAY_PAY_CONFIRM_URL 					= "https://service.payment.example/service/payConfirmOfAlipay.e";
    }
