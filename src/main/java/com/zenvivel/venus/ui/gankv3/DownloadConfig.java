package com.zenvivel.venus.ui.gankv3;

/** Where downloaded voices are kept: a folder under AppConfig.getDownloadDir. */
public class DownloadConfig {
    public static final String FOLDER_NAME = "voices";
}
