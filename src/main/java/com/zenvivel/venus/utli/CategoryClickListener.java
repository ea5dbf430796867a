/*
 * Opens a screen when a category view is tapped. Categories 101, 102 and 103 open
 * ClassifySecondActivity with the classify_pk id, and any other category opens TagGankActivity
 * with this listener's tag id and type.
 */
package com.zenvivel.venus.utli;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv3.TagGankActivity;

final class CategoryClickListener implements View.OnClickListener{
    final int category;
    final Context context;
    final int tagId;
    final String tagType;

    CategoryClickListener(int category,Context context,int tagId,String tagType) {
        this.category = category;
        this.context = context;
        this.tagId = tagId;
        this.tagType = tagType;
    }
    
    @Override
	public void onClick(View v) {
    	Intent intent = null;
		switch (category) {
		// tagId and tagType are not sent on this branch.
		case 101:
		case 102:
		case 103:
			intent = new Intent(context, ClassifySecondActivity.class);
			intent.putExtra("id", R.id.classify_pk);
			 
			break;
		default:
			intent = new Intent(context, TagGankActivity.class);	
			intent.putExtra("tagID", tagId);
			intent.putExtra("tagType", tagType);
			break;
		}
		if(intent != null){
			context.startActivity(intent);
		}
	}
}
