/*
 * Caches the child views of one comment row, each looked up once by id in the constructor, and
 * stores itself as the row view's tag so later binds can read it back instead of calling
 * findViewById again. It also keeps the CommentMenuFragment that owns the row; that fragment reads
 * discussVoice's bubble view when a voice is deleted.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDPortraitBackGround;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.PortraitListView;

public class CommentViewHolder2 {
    public LinearLayout detailLinear;
    public TextView detailType;
    public HDPortrait portrait;
    public HDPortraitBackGround portraitBackground;

    public TextView nickname;

    public ImageView taiImage;
    public ImageView gangImage;
    public ImageView moreImage;

    public TextView dataText;
    /**
     * CommentMenuFragment takes the bubble view from this voice widget and hands it to the delete
     * callback, which restyles it with the new voice.
     */
    public HDVoice discussVoice;
    public LinearLayout discussLinear;

    public PortraitListView giftList;
    public RelativeLayout chatLayout;
    public TextView chatText;

    public TextView likeNumText;

    public RelativeLayout zanLayout;
    public TextView moreDetailText;

    public ImageView discussImage;
    /**
     * Row index, stored for the code that binds the row; the constructor leaves it at 0.
     */
    public int index;

    public RelativeLayout praiseLayout;
    public View praiseImage;

    public ImageView giftZanImage;

    public ImageView gangCzImage;



    /**
     * The menu fragment that handles this row, fixed at construction.
     */
    final CommentMenuFragment fragment ;
    
    /**
     * The view must come from a layout with these ids: an id that is not found leaves its field
     * null, and a view of a different type makes the cast throw ClassCastException.
     */
    public CommentViewHolder2(CommentMenuFragment f,View view) {
        fragment = f;
        detailLinear = (LinearLayout) view.findViewById(R.id.detail_linear);
        detailType = (TextView) view.findViewById(R.id.detail_list_type);
        portrait = (HDPortrait) view.findViewById(R.id.self_portrait);
        portraitBackground = (HDPortraitBackGround) view.findViewById(R.id.self_portrait_backgroud);

        nickname = (TextView) view.findViewById(R.id.self_nickname);

        taiImage = (ImageView) view.findViewById(R.id.ganker_detail_tai);
        gangImage = (ImageView) view.findViewById(R.id.ganker_detail_gang);
        moreImage = (ImageView) view.findViewById(R.id.ganker_more);

        dataText = (TextView) view.findViewById(R.id.ganker_data);
        discussVoice = (HDVoice) view.findViewById(R.id.discuss_voice);
        discussLinear = (LinearLayout) view.findViewById(R.id.ganker_discuss_linear);

        giftList = (PortraitListView)view.findViewById(R.id.gifts);
        chatLayout = (RelativeLayout)view.findViewById(R.id.chat_relative);
        chatText = (TextView)view.findViewById(R.id.chat_tv);
        likeNumText = (TextView)view.findViewById(R.id.gank_list_item_like_num);
        zanLayout = (RelativeLayout)view.findViewById(R.id.zan_relative);
        moreDetailText = (TextView)view.findViewById(R.id.more_detail);

        discussImage = (ImageView)view.findViewById(R.id.discuss_image);

        praiseLayout = (RelativeLayout)view.findViewById(R.id.praise_relative);
        praiseImage = view.findViewById(R.id.praise_middleimg2);

        giftZanImage = (ImageView)view.findViewById(R.id.giftzanimg);

        gangCzImage = (ImageView) view.findViewById(R.id.ganker_detail_gang_cz);

        // Stores the holder on the row so a recycled view can return it through getTag().
        view.setTag(this);
    }
}
