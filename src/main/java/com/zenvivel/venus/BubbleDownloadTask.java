package com.zenvivel.venus;

import android.content.Context;

import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.model.UsersGetbubblelist;
import com.zenvivel.venus.model.UsersGetbubblelist.UsersGetbubblelistData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Handles the bubble list response for one id: it seeds the list if none was loaded, downloads
 * that id's zip, and optionally appends the bubble.
 */
class BubbleDownloadTask extends ApiAsyncTask<UsersGetbubblelist> {
    final int bubbleVersion;
    final boolean addToList;
    final BubbleManager manager;
    
    @Override
    protected void onSuccess(UsersGetbubblelist result) {
        super.onSuccess(result);
        
        UsersGetbubblelistData data = result.data;
        
        // The first response only fills the list when nothing was loaded from the file. Later
        // responses do not replace it.
        if(manager.bubbleListData == null) {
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
            
            // Only the first returned bubble is appended. The list is then saved and the map
            // refreshed before the id leaves loadingIds.
            if(!exist) {
                manager.bubbleListData.vbubbles.add(data.vbubbles.get(0));
                manager.saveBubbleList(manager.bubbleListData);
                manager.loadBubbles();
                try {
                    manager.loadingIds.remove(bubbleVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.loadingIds.remove((Integer)bubbleVersion);
                }
            }
        }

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
