/*
 * Ordinals are stored in send_status, so reordering constants changes stored meaning.
 */
package com.zenvivel.venus.db.message;

public enum SendStatus {
    SENDING, SUCCESS, UNREAD, FAIL
}
