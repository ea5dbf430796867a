package com.fennelin.pay.common;

// 开发环境
public class ServerConfig$Sandbox {
    	// 创建签名
    	public static final String CREATE_SIGNED_URL 						= "https://testservice1.payment.example/json/order.e";
    	// 订单生成
 		public static final String CREATE_PAY_TRADE_URL 					= "https://testservice1.payment.example/mobile/trade.e";
		// 支付宝支付确认
		public static final String ALIPAY_PAY_CONFIRM_URL 					= "https://testservice1.payment.example/service/payConfirmOfAlipay.e";
    }
