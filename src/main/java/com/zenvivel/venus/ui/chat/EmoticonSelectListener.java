/*
 * Callbacks for a picked built-in emoticon, given as tab and index, or a downloaded face, given as
 * id and url.
 */
package com.zenvivel.venus.ui.chat;

public interface EmoticonSelectListener {
    public abstract void onEmoticonSelected(int res, int emoticon);
    
    public abstract void onFaceSelected(int faceid, String faceurl);
}
