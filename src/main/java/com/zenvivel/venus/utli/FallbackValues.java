/*
 * Reads Gson values with a fallback that applies only when the element reference itself is null; a
 * JsonNull element is not null and goes to the Gson accessor.
 */
package com.zenvivel.venus.utli;

public class FallbackValues {
    public static String stringOrDefault(com.google.gson.JsonElement val, String fallback) {
    	if (val == null ) {
			return fallback;
		}
		return val.getAsString();
    }
    
    public static int intOrDefault(com.google.gson.JsonElement val, int defaultInt) {
    	if (val == null) {
            return defaultInt;
        }
        return val.getAsInt();
    }
    
    public static com.google.gson.JsonObject objectOrDefault(com.google.gson.JsonElement val, com.google.gson.JsonObject fallback) {
    	if (val == null) {
			return fallback;
		}
		return val.getAsJsonObject();
    }
}
