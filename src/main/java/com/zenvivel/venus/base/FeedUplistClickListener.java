/*
 * Click handler that opens FeedUplistActivity, packing the ids and types given to the constructor
 * into intent extras and starting it from the host fragment.
 */
package com.zenvivel.venus.base;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.usercenter.FeedUplistActivity;

public class FeedUplistClickListener implements View.OnClickListener {

    final BaseFragment host;

    public int frType = 0;
    public int frid = 0;
    public int altFrid = 0;
    public int fType = 0;
    public String rid = "";
    public int rType;
    public String crid;

    public FeedUplistClickListener(BaseFragment host, int frType, int frId,
                                   int creatorId, int type, String rid, int rType, String crid) {
        this.host = host;
        this.frType = frType;
        this.frid = frId;
        this.altFrid = creatorId;
        this.fType = type;
        this.rid = rid;
        this.rType = rType;
        this.crid = crid;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getActivity(), FeedUplistActivity.class);
        // For fType 603, the creatorId passed to the constructor (altFrid) is sent as frid; for
        // every other type, frId is sent.
        intent.putExtra("frid",fType == 603 ? altFrid : frid);
        intent.putExtra("frtype", frType);
        intent.putExtra("ftype", fType);
        // rid must hold a decimal int: Integer.valueOf throws NumberFormatException for the
        // default "" or any non-numeric text, and then onClick fails before starting the activity.
        intent.putExtra("rid", Integer.valueOf(rid));
        intent.putExtra("rtype", rType);
        intent.putExtra("crid", crid);
        host.startActivity(intent);
    }

}
