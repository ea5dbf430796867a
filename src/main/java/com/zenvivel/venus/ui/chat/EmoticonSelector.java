/*
 * Lazily created, process-wide holder of one selected id, where 0 is the cleared value.
 */
package com.zenvivel.venus.ui.chat;

public class EmoticonSelector {
    public static EmoticonSelector instance = null;
    private int selectedId = 0;

    private EmoticonSelector() {
    }

    public static EmoticonSelector getInstance() {
        if (instance == null) {
            instance = new EmoticonSelector();
        }
        return instance;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Clears only when the given id is still the selected one, so clearing an old id leaves a
     * newer selection in place.
     */
    public void clearSelected(int id) {
        if (selectedId == id) {
            selectedId = 0;
        }
    }

    public boolean isSelected(int id) {
        return selectedId == id;
    }
}
