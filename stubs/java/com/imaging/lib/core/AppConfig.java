package com.imaging.lib.core;

/* Stands in for the image library's configuration flag read by the project's ImageCompressor. */
public class AppConfig {
    /** Whether images are kept at high quality; off unless something sets it. */
    public static boolean highQuality;
}
