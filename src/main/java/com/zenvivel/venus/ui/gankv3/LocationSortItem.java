/*
 * Pairs a location name with an upper-cased sort key taken from the selector activity, so that
 * location lists can be sorted by that key.
 */
package com.zenvivel.venus.ui.gankv3;

class LocationSortItem implements Comparable {
    final LocationSelectorActivity activity;
    String name;

    @Override
    public int compareTo(Object o) {
        // The raw Comparable takes Object, so comparing with anything but a LocationSortItem
        // throws ClassCastException.
        return compareWith((LocationSortItem) o);
    }

    public LocationSortItem(LocationSelectorActivity activity, String name) {
        this.name = name;
        this.activity = activity;
        // The key is computed once here, so changing name afterwards does not change the sort
        // order.
        this.upperName = activity.getSortKey(name).toUpperCase();
    }

    // Compares the upper-cased sort keys character by character, shorter key first on a common prefix.
    public int compareWith(LocationSortItem another) {
        int len;
        if (another.upperName.length() > this.upperName.length()) {
            len = this.upperName.length();
        } else {
            len = another.upperName.length();
        }
        for (int i = 0; i < len; i++) {
            if (this.upperName.charAt(i) != another.upperName.charAt(i)) {
                // For keys "BA" and "BC" this returns 'A' - 'C' = -2.
                return this.upperName.charAt(i) - another.upperName.charAt(i);
            }
        }
        // For "AB" against "ABC" the loop finds no difference and this returns 2 - 3 = -1.
        return this.upperName.length() - another.upperName.length();
    }

    String upperName;
}
