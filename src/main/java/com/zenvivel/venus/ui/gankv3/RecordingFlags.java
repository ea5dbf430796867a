package com.zenvivel.venus.ui.gankv3;

/**
 * Recording state shared by the record screens: enabled (the record button may start a take),
 * active (a take is running), stopped (the user asked the running take to stop), stoppedManually
 * (the take ended by the user's tap rather than by the time limit).
 */
public class RecordingFlags {
    public static boolean enabled = true;
    public static boolean active = false;
    public static boolean stopped = false;
    public static boolean stoppedManually = false;
}
