/*
 * Turns a grid cell click into an item index across all pages and reports it to the activity, if
 * the activity implements EmoticonSelectListener.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final EmoticonPanel panel;
    final int tabType;
    final int itemsPerPage;
    final int columns;
    final int groupId;

    /**
     * rows is stored as itemsPerPage; multiplied by columns, it gives the page size the page was
     * built with.
     */
    GridItemClickListener(EmoticonPanel emoticonPanel, int type, int rows, int columnCount, final int group) {
        panel = emoticonPanel;
        tabType = type;
        itemsPerPage = rows;
        columns = columnCount;
        groupId = group;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (panel.activity instanceof EmoticonSelectListener) {
            // Index = rows * columns * current page + position, e.g. 2 rows, 4 columns, page 2 and
            // cell 3 give 19. Tab 2 resolves the index to a face id and url in pack groupId; other
            // tabs report the tab and the index.
            if (tabType != 2) {
                ((EmoticonSelectListener) panel.activity)
                        .onEmoticonSelected(tabType,
                                    itemsPerPage
                                        * columns
                                        * panel.viewPager.getCurrentItem()
                                        + position);
            } else {
                int index = itemsPerPage * columns * panel.viewPager.getCurrentItem() + position;
                int faceId = panel.getEmotionDownLoad().getFaceId(groupId, index);
                String faceUrl = panel.getEmotionDownLoad().getFaceUrl(groupId, index);
                ((EmoticonSelectListener) panel.activity).onFaceSelected(faceId, faceUrl);
            }
        }
    }
}
