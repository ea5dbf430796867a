/*
 * Fills the label view from the comma-separated "labels" preference. When that value is missing or
 * empty, it selects the first preset tag instead. Empty pieces are skipped, so "a,,b" adds two
 * labels, and nothing happens while prefs is null.
 */
package com.zenvivel.venus.ui.gankv3;

class LabelLoader implements Runnable {
    final AddGankLabelDialogFragment controller;

    LabelLoader(AddGankLabelDialogFragment controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this != null && controller.prefs != null) {
            String labes = controller.prefs.getString("labels", null);
            if (labes == null || "".equals(labes)) {
                controller.selectTag(controller.sysOneText);
            } else {
                String[] mArrayString = labes.split(",");
                for (int i = 0; i < mArrayString.length; i++) {
                    if (mArrayString[i] != null && !"".equals(mArrayString[i]))
                        controller.labelView.addLabel(mArrayString[i]);
                }
            }
        }
    }
}
