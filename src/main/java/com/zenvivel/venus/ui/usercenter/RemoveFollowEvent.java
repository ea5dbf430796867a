/*
 * Carries the list position of a removed follow; FollowListFragment handles it.
 */
package com.zenvivel.venus.ui.usercenter;

public class RemoveFollowEvent {
    public int position;
}
