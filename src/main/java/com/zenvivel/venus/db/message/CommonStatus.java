/*
 * Ordinals are stored in common_status, so reordering constants changes stored meaning.
 */
package com.zenvivel.venus.db.message;

public enum CommonStatus {
    DEFAULT, IGNORE, ATTENTION
}
