/*
 * Holds one entry bound by Gson from a JSON object with the keys accountid, avatar and ispm, each
 * stored in a public field with a plain setter and getter that add no checks. Keys absent from the
 * JSON keep the defaults 0 or an empty string, and nothing links the three values.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class UsercenterHome$UsercenterHomeDataRecentvisitors {

        @SerializedName("accountid")
        public int accountid = 0;
        public void setAccountid(int accountid) {
             this. accountid = accountid;
         }
         public int getAccountid() {
             return accountid;
         }

        @SerializedName("avatar")
        public String avatar = "";
        public void setAvatar(String avatar) {
             this. avatar = avatar;
         }
         public String getAvatar() {
             return avatar;
         }

        @SerializedName("ispm")
        public int ispm = 0;
        public void setIspm(int ispm) {
             this. ispm = ispm;
         }
         public int getIspm() {
             return ispm;
         }


}
