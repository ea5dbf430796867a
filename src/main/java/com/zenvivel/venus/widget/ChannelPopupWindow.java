/*
 * Shows a small focusable popup with three choices (news, gank and recommend) and reports a tap to
 * a ChannelSelectListener. The constructor inflates the content and wires each choice to this
 * window's own onClick. setListener can be called at any time before a tap. With no listener set,
 * a tap only closes the popup.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

public class ChannelPopupWindow extends PopupWindow
  implements View.OnClickListener
{
  private Context context;
  private ChannelSelectListener listener;

  public ChannelPopupWindow(Context context)
  {
    this.context = context;
    setupContent(context);
  }

  private void setupContent(Context context) {
    View contentView = LayoutInflater.from(context).inflate(R.layout.channel_popup, null);
    setContentView(contentView);
    // Fixed width of 82 dp converted to pixels. A height of -2 is WRAP_CONTENT, so the height
    // follows the content.
    setWidth(CommonUtils.dpToPx(82.0F, context));
    setHeight(-2);
    setFocusable(true);
    setTouchable(true);
    setOutsideTouchable(true);
    // A background drawable is set together with outside-touchable so that touches outside the
    // window can dismiss it.
    setBackgroundDrawable(new BitmapDrawable());
    contentView.findViewById(R.id.type_news).setOnClickListener(this);
    contentView.findViewById(R.id.type_gank).setOnClickListener(this);
    contentView.findViewById(R.id.type_recommend).setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    // Dismisses first for every id, so the popup closes even when no listener is set or the id
    // matches no case.
    dismiss();
    switch (view.getId()) {
    case R.id.type_news:
    	if (listener != null) {
    		listener.onNewsSelected();
    	}
      break;
    case R.id.type_gank:
    	if (listener != null) {
    		listener.onGankSelected();
    	}
      break;
    case R.id.type_recommend:
    	if (listener != null) {
    		listener.onRecommendSelected();
    	}
    	break;
    }
  }

  public void setListener(ChannelSelectListener listener)
  {
    this.listener = listener;
  }
}
