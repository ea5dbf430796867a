package com.zenvivel.venus.ui.usercenter;

/**
 * Must be implemented by the activity hosting GankDetailFragment. onAttach enforces this.
 */
public interface PhotoCommentCallback
{
    public abstract void openPhotoGallery(int i);

    public abstract void onVoiceChanged(String s, int i);

    public abstract void onLikeChanged(boolean flag);
}
