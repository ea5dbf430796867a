/*
 * Plain holder of public fields: ids, types, status and nickname for a header.
 */
package com.zenvivel.venus.widget;

public class GankHeaderInfo {

    public int subType;
    public int voiceType;
    public int questionId;
    public int userId;
    public int status;
    public int questionType;
    public String nickname;

}
