/*
 * Host-activity callbacks from the photo detail fragment for gallery, voice and like changes.
 */
package com.zenvivel.venus.ui.usercenter;

public interface PhotoCommentCallback
{
    public abstract void openPhotoGallery(int index);

    public abstract void onVoiceChanged(String newPath, int second);

    public abstract void onLikeChanged(boolean liked);
}
