package com.zenvivel.venus;

/**
 * Where AppConfig keeps the app's files: the internal files dir or the external (app-specific) one.
 */
public enum StorageType {
    INTERNAL, EXTERNAL
}
