/*
 * Supplies the server endpoints for payment calls, all of them taken from production constants.
 * The static block keys the Alipay confirmation URL by merchant number in one production map and
 * one sandbox map; getPayConfirmUrl reads only the production map.
 */
package com.fennelin.pay.common;

import java.util.HashMap;
import java.util.Map;

public class ServerConfig {
    private static Map<String, String> productionMap = null;
    private static Map<String, String> sandboxMap 	 = null;
    static {
    	if (productionMap == null) {
			productionMap = new HashMap<String, String>();
						
			productionMap.put("1000200020000000", 
											ServerConfig$Production.ALIPAY_PAY_CONFIRM_URL);
		}
		if (sandboxMap == null) {
			sandboxMap = new HashMap<String, String>();
						
			sandboxMap.put("1000200020000000",
											ServerConfig$Sandbox.ALIPAY_PAY_CONFIRM_URL);
		}    	
	}
    
    public static String getCreateSignedUrl() {
		return ServerConfig$Production.CREATE_SIGNED_URL;
	}
    
    public static String getPayConfirmUrl(String merNo) {
		// Yields null for any merchant number other than the one registered.
		return ServerConfig.productionMap.get(merNo);
    }
    
    public static String getFennelinServerUrl() {
		return FennelinConstant.FENNELIN_SERVER_URL_PRODUCT + "mobile/trade.e";
	}
}
