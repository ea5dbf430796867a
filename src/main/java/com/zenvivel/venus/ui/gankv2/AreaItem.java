/*
 * Data for one area row in an adapter list: a label and whether it is selected.
 */
package com.zenvivel.venus.ui.gankv2;

class AreaItem {
    String label;
    boolean selected;
}
