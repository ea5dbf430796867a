package com.zenvivel.venus;

import android.content.Context;

import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.model.UsersGetbubblelist;
import com.zenvivel.venus.model.UsersGetbubblelist.UsersGetbubblelistData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Handles the bubble list response for a version or one id: it replaces or seeds the list,
 * downloads that zip, optionally appends the bubble, and saves and loads the list.
 */
class BubbleDownloadTask extends ApiAsyncTask<UsersGetbubblelist> {
    final int bubbleVersion;
    final boolean addToList;
    final BubbleManager manager;
    
    @Override
    protected void onSuccess(UsersGetbubblelist result) {
        super.onSuccess(result);
        
        UsersGetbubblelistData data = result.data;
        
        // A version's response replaces the list. One for a single id only fills it when nothing
        // was loaded from the file.
        if(manager.bubbleListData == null || !addToList) {
            manager.bubbleListData = data;
        }
        
        // URL example: list url + "vandroid_" + 7 + ".zip" for id 7.
        new ImageSaver(manager.context, new BubbleZipListener (this),new BubbleZipErrorListener (this)).download(manager.bubbleListData.url +"vandroid_"+ bubbleVersion + ".zip");
        CommonUtils.log("---------------url:"+manager.bubbleListData.url +"vandroid_"+ bubbleVersion + ".zip");
        
        // bubbleVersion is compared to bubble ids here, because BubbleLoadTask passes the bubble
        // id as the version.
        if(addToList) {
            
            boolean exist = false;
            
            for (int i = 0; i < manager.bubbleListData.vbubbles.size(); i++) {
                if(manager.bubbleListData.vbubbles.get(i).getId_() == bubbleVersion) {
                    exist = true;
                    break;
                }
            }
            
            // Only the first returned bubble is appended, and the id leaves loadingIds.
            if(!exist) {
                manager.bubbleListData.vbubbles.add(data.vbubbles.get(0));
                try {
                    manager.loadingIds.remove(bubbleVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.loadingIds.remove((Integer)bubbleVersion);
                }
            }
        }
        // Either way the list is saved and the map refreshed.
        manager.saveBubbleList(manager.bubbleListData);
        manager.loadBubbles();
    }
    
    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        
    }

    BubbleDownloadTask(BubbleManager manager, Context context, int bubbleVersion, boolean addToList) {
        super(context);
        this.manager = manager;
        this.bubbleVersion  = bubbleVersion;
        this.addToList = addToList;
    }

}
