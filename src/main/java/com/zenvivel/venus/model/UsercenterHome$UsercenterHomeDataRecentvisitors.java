package com.zenvivel.venus.model;

import com.a.a.a.b_2;

/**
 * One visitor entry using the same b_2 keys and defaults as the profile's avatar and ispm fields.
 * avatar starts as "" and the ints at 0, and setters store any value unchecked.
 */
public class UsercenterHome$UsercenterHomeDataRecentvisitors {

        @b_2(a="accountid")
        public int accountid = 0;
        public void setAccountid(int accountid) {
             this. accountid = accountid;
         }
         public int getAccountid() {
             return accountid;
         }

        @b_2(a="avatar")
        public String avatar = "";
        public void setAvatar(String avatar) {
             this. avatar = avatar;
         }
         public String getAvatar() {
             return avatar;
         }

        @b_2(a="ispm")
        public int ispm = 0;
        public void setIspm(int ispm) {
             this. ispm = ispm;
         }
         public int getIspm() {
             return ispm;
         }


}
