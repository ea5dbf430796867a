package com.zenvivel.venus.utli;

/**
 * Each method returns the fallback only when val is null. Otherwise the value comes from val.
 */
public class FallbackValues {
    public static String stringOrDefault(com.a.a.t val, String fallback) {
    	if (val == null ) {
			return fallback;
		}
		return val.b();
    }
    
    public static int intOrDefault(com.a.a.t val, int defaultInt) {
    	if (val == null) {
            return defaultInt;
        }
        return val.e();
    }
    
    public static com.a.a.w objectOrDefault(com.a.a.t val, com.a.a.w fallback) {
    	if (val == null) {
			return fallback;
		}
		return val.k();
    }
}
