/*
 * Loads the default asset font once and keeps it in a static cache for later callers.
 */
package com.zenvivel.venus.utli;

import android.graphics.Typeface;

import com.zenvivel.venus.VenusApplication;

public class FontManager {
	
	private static String font1Path = "FONT_1.TTF";
	
	private static String font2Path = "FONT_2.TTF";
	
	private static String defaultFontPath = "JQLSOJT.TTF";
	
	private static Typeface cachedTypeface;

	/**
	 * Returns null when the asset cannot be loaded; the exception is only printed.
	 */
	private static Typeface loadTypeface(String fontPath){
	    Typeface typeface=null;
        try {
            typeface = Typeface.createFromAsset(VenusApplication
                    .getInstance().getAssets(),
                    fontPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
	}
	
	public static Typeface getTypeface() {
	    // A failed load leaves the cache null, so the next call tries the asset again.
	    if (cachedTypeface == null) {
                cachedTypeface = loadTypeface(defaultFontPath);
	    }
	    return cachedTypeface;
	}
}
