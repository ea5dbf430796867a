/*
 * Shows a paged list of recommended apps and opens an app's link when its row is tapped.
 * setListShownInternal builds a "statistics/getapplist" request, AppAdviceLoadCallback applies the
 * reply to itemsAdapter, and getItemView draws each row through an AppAdviceViewHolder. The
 * adapter's highlight index holds the last page the server returned, and the next load-more
 * request reads it. A tap sends a VIEW intent for the item's url, then reportAppClick sends the
 * click to "statistics/reportappclick".
 */
package com.zenvivel.venus.ui.ganklist;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.StatisticsGetapplist;
import com.zenvivel.venus.model.StatisticsGetapplist.StatisticsGetapplistDataApplist;
import com.zenvivel.venus.model.StatisticsReportappclick;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDImageView;

public class AppAdviceFragment extends
        BaseCommentListFragment<StatisticsGetapplistDataApplist>{
    
    /**
     * When setanimation is true the list reloads from page 1. Otherwise it asks for the page after
     * the one recorded in the highlight index, so a highlight index of 3 requests page 4. The same
     * flag reaches the callback as its refresh flag, so the adapter is cleared only for a page-1
     * load.
     */
    @Override
    public void setListShownInternal(boolean setanimation, boolean anim) {
        ApiAsyncTask<StatisticsGetapplist> callback = new AppAdviceLoadCallback(this, this, setanimation);
        
        StatisticsGetapplist.Input input = new StatisticsGetapplist.Input();
        
        if(!setanimation){
            input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        }else{
            input.setStartpage(1);
        }
        
        // Client type 10 is also sent with every click report in reportAppClick.
        input.setClienttype(10);
        
        callback.send("statistics/getapplist",input);
    }
    
    @Override
    protected View getItemView(int i, View view, ViewGroup viewgroup,
            StatisticsGetapplistDataApplist t) {
        
        AppAdviceViewHolder holder = null;
        
        // A row view is inflated only when the list has none to recycle. Its holder is kept as the
        // view's tag so that recycled rows skip the findViewById lookups.
        if(null == view){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.app_advice_item, null);
            
            holder = new AppAdviceViewHolder(this);
            
            holder.icon = (HDImageView) view.findViewById(R.id.app_advice_icon);
            holder.title = (TextView) view.findViewById(R.id.app_advice_title);
            holder.description = (TextView) view.findViewById(R.id.app_advice_descrip);
            view.setTag(holder);
        }else {
            holder = (AppAdviceViewHolder) view.getTag();
        }
        
        // A new loader is built for every bind, tied to the fragment's host state.
        ImageLoader loader = new ImageLoader(getHostState());
        loader.load(t.getPicture()).mode(0).into(holder.icon);
        
        holder.title.setText(t.getTitle());
        holder.description.setText(t.getExtradesc());
        
        return view;
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count the list's header views, so any position below the header count is a
        // header rather than an app and is ignored.
        if(position >= l.getHeaderViewsCount()) {
            // Any exception is caught and printed, such as a null item, a bad url, or no activity
            // able to handle the intent. The click report runs only when startActivity returns
            // without throwing, because it comes after that call.
            try{
                StatisticsGetapplistDataApplist item = 
                        (StatisticsGetapplistDataApplist) l.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(item.url);
                intent.setData(content_url);
                startActivity(intent);
                reportAppClick(item.title, item.url);
            }catch(Exception e){
                e.printStackTrace();
            }
            
        }
    }
    
    /**
     * Sends the title, the url and the session's device id. AppClickReportCallback only logs
     * success and ignores errors, so this call never changes the screen.
     */
    private void reportAppClick(String title,String url){
        ApiAsyncTask<StatisticsReportappclick> callback = new AppClickReportCallback(AppAdviceFragment.this, AppAdviceFragment.this);
        
        StatisticsReportappclick.Input input = new StatisticsReportappclick.Input();
        
        input.setClienttype(10);
        input.setTitle(title);
        input.setUrl(url);
        input.setUdid(getVenusApplication().getSession().deviceId);
        
        callback.send("statistics/reportappclick", input);
    }
}
