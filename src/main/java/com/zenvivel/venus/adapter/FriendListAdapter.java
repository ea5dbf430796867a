package com.zenvivel.venus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.manual.FriendIofo;
import com.zenvivel.venus.utli.AlphabetIndexer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Friends sorted by pinyin, with the letter of each section above its first row and, in check
 * mode, a check box that tells the listener when a friend is picked or dropped.
 */
public class FriendListAdapter extends ArrayAdapter<FriendIofo> {

    public static final int MODE_HIDE_CHECK = 0;
    public static final int MODE_SHOW_CHECK = 1;

    final int layoutRes;
    int checkMode = MODE_HIDE_CHECK;
    AlphabetIndexer sectionIndexer;
    FriendActionListener listener;
    final Set<Integer> checkedIds = new HashSet<Integer>();

    public FriendListAdapter(Context context, int layoutRes, List<FriendIofo> friends) {
        super(context, layoutRes, friends);
        this.layoutRes = layoutRes;
    }

    public void setCheckMode(int mode) {
        this.checkMode = mode;
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    public void setSectionIndexer(AlphabetIndexer indexer) {
        this.sectionIndexer = indexer;
    }

    public AlphabetIndexer getSectionIndexer() {
        return sectionIndexer;
    }

    /**
     * For each row, the index of its section (its letter in the indexer's alphabet). An empty list
     * (a search with no match) still has its first visible position 0, read from the indexer.
     */
    public List<Integer> getDataValues() {
        List<Integer> values = new ArrayList<Integer>();
        for (int i = 0; i < Math.max(getCount(), 1); i++) {
            values.add(sectionIndexer != null ? sectionIndexer.getSectionForPosition(i) : 0);
        }
        return values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        final FriendIofo friend = getItem(position);
        TextView section = (TextView) convertView.findViewById(R.id.friend_section);
        TextView name = (TextView) convertView.findViewById(R.id.friend_name);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.friend_check);
        name.setText(friend.nickname);
        String letter = friend.PY != null && friend.PY.length() > 0 ? friend.PY.substring(0, 1).toUpperCase() : "#";
        String previous = position == 0 ? null : getItem(position - 1).PY != null && getItem(position - 1).PY.length() > 0
                ? getItem(position - 1).PY.substring(0, 1).toUpperCase() : "#";
        section.setText(letter);
        section.setVisibility(letter.equals(previous) ? View.GONE : View.VISIBLE);
        check.setOnCheckedChangeListener(null);
        check.setVisibility(checkMode == MODE_HIDE_CHECK ? View.GONE : View.VISIBLE);
        check.setChecked(checkedIds.contains(friend.targetid));
        check.setOnCheckedChangeListener(new CheckListener(this, friend));
        return convertView;
    }

    static class CheckListener implements CompoundButton.OnCheckedChangeListener {
        final FriendListAdapter adapter;
        final FriendIofo friend;

        CheckListener(FriendListAdapter adapter, FriendIofo friend) {
            this.adapter = adapter;
            this.friend = friend;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (checked) {
                adapter.checkedIds.add(friend.targetid);
            } else {
                adapter.checkedIds.remove(friend.targetid);
            }
            if (adapter.listener != null) {
                if (checked) {
                    adapter.listener.onFriendSelected(friend);
                } else {
                    adapter.listener.onFriendDeselected(friend);
                }
            }
        }
    }
}
