/*
 * Receives usercenter/getnewuser pages for the header grid. A page of four or more users replaces
 * the grid: each user is copied into owner.users, which is then loaded into userAdapter together
 * with the maxid, page and lastpage used by the next request. A shorter page leaves the current
 * users in place and records only its page number. An error ends the main list's refresh.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetnewuser;
import com.zenvivel.venus.model.UsercenterGetnewuser;
import com.zenvivel.venus.model.UsercenterGetnewuser;
import com.zenvivel.venus.utli.ApiAsyncTask;

class UserListCallback extends ApiAsyncTask<UsercenterGetnewuser>
{
    final TopicListFragment2 owner;

    UserListCallback(TopicListFragment2 owner, Fragment fragment)
    {
        super(fragment);
        this.owner=owner;
    }

    @Override
    protected void onSuccess(UsercenterGetnewuser usercentergetnewuser)
    {
        UsercenterGetnewuser.UsercenterGetnewuserData data=usercentergetnewuser.getData();
        // A page of 3 users keeps the old four on screen but stores that page as the highlight
        // index, so the next click asks for the page after it.
        if (data.users.size()<4){
            owner.listView3.notifyDataChangedWithEmpty();
            owner.userAdapter.setHighlightIndex(data.page);
        }else {
            owner.users.clear();
            for (int i=0;i<data.users.size();i++){
                // Each copy takes only accountid, avatar, nickname and distance.
                UsercenterGetnewuser.UsercenterGetnewuserDataUsers tempItem=new UsercenterGetnewuser.UsercenterGetnewuserDataUsers();
                tempItem.setAccountid(data.users.get(i).accountid);
                tempItem.setAvatar(data.users.get(i).avatar);
                tempItem.setNickname(data.users.get(i).nickname);
                tempItem.setDistance(data.users.get(i).distance);
                owner.users.add(tempItem);
            }
            owner.userAdapter.clear();
            owner.userAdapter.addAll(owner.users);
            owner.userAdapter.setSinceId(data.maxid);
            owner.userAdapter.setHighlightIndex(data.page);
            owner.userAdapter.setSelectedIndex(data.lastpage);
            owner.listView3.notifyDataChangedWithEmpty();
        }
    }

    @Override
    protected void onError(int code, String errorMessage) {
        super.onError(code, errorMessage);
        // Only the main list's refresh indicator is ended; the grid is left as it was.
        owner.getListView().finishRefresh();
    }
}
