/*
 * Handles every tap in the add-tag and PK-option dialogs, reading and changing widgets and state
 * that live on AddGankLabelDialogFragment. Preset tag buttons pass their text to selectTag, and
 * the complete button checks a typed label before adding it to labelView. The OK button writes the
 * selected label into the header, and the PK add button reveals up to two extra option fields.
 * Each new PK field joins pkEdits and gets the shared pkTextWatcher, so PkInputWatcher's count
 * includes it.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

class AddTagClickListener implements OnClickListener {
    /**
     * All widgets and lists read or changed below belong to this dialog fragment, so it must have
     * built its views before any click arrives.
     */
    final AddGankLabelDialogFragment controller;

    AddTagClickListener(AddGankLabelDialogFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_tag_sys_one:
                controller.selectTag(controller.sysOneText);
                break;
            case R.id.add_tag_sys_two:
                controller.selectTag(controller.sysTwoText);
                break;
            case R.id.add_tag_sys_three:
                controller.selectTag(controller.sysThreeText);
                break;
            case R.id.add_tag_btn_complete:
                String labelName = controller.addTagEdit.getText().toString();
                // Only widths from 4 through 8 inclusive pass; for example, a width of 3 or 9
                // shows the toast and adds nothing.
                int lablewidth = CommonUtils.getDisplayWidth(labelName);
                if (lablewidth > 8 || lablewidth < 4) {
                    CommonUtils.showToast(controller.getActivity(), "请输入2-4个字标签");
                    return;
                }
                // Exact, case-sensitive match against labelHistory; a duplicate shows a toast and
                // stops before anything is added.
                for (String s : controller.labelHistory) {
                    if (s.equals(labelName)) {
                        CommonUtils.showToast(controller.getActivity(), "标签不能重复");
                        return;
                    }
                }
                controller.labelView.addLabel(labelName);
                // After a label is added, the field is cleared and the hint put back, because
                // HintFocusListener blanks the hint whenever the field gains focus.
                controller.addTagEdit.setText("");
                controller.addTagEdit.clearFocus();
                controller.addTagEdit.setHint(" 可输入2-4个汉字标签");

                break;

            case R.id.add_tag_delete_txt:
                controller.addTagEdit.setText("");
                break;
            case R.id.add_tag_btn_canel:
                controller.dismiss();
                break;
            case R.id.add_tag_btn_ok:
                // Wraps the current selectedLabel in # marks, e.g. "abc" becomes "#abc#", and
                // switches the header icon before closing.
                controller.headerView.setText("#" + controller.selectedLabel + "#");
                controller.headerIcon.setImageResource(R.drawable.com_fagang_tag_g1);
                controller.dismiss();
                break;
            case R.id.gank_pk_add:
                // The first tap shows the third field and its divider line. The second tap shows
                // the fourth field and hides the add button, so a third tap cannot happen.
                if (controller.pkEditThree == null) {
                    controller.pkEditThree = (EditText) controller.rootView.findViewById(R.id.gank_pk_edit_three);
                    controller.rootView.findViewById(R.id.gank_pk_line).setVisibility(View.VISIBLE);
                    controller.pkEditThree.setVisibility(View.VISIBLE);
                    controller.pkEdits.add(controller.pkEditThree);
                    controller.pkEditThree.addTextChangedListener(controller.pkTextWatcher);
                    controller.pkEditThree.requestFocus();
                } else if (controller.pkEditThree != null && controller.pkEditFour == null) {
                    controller.pkEditFour = (EditText) controller.rootView.findViewById(R.id.gank_pk_edit_four);
                    controller.pkEditFour.setVisibility(View.VISIBLE);
                    controller.pkAddText.setVisibility(View.GONE);
                    controller.pkEdits.add(controller.pkEditFour);
                    controller.pkEditFour.addTextChangedListener(controller.pkTextWatcher);
                    controller.pkEditFour.requestFocus();
                }
                break;
            case R.id.gank_pk_canel:
                controller.dismiss();
                break;
            case R.id.gank_pk_ok:
                controller.collectPkLabels();
                break;

        }
    }
}
