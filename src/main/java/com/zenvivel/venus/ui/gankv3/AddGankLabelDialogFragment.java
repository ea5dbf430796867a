/*
 * Hosts a dialog that collects either one gank tag or a set of two to four PK options, picked by
 * the static layoutMode before the view is created. In tag mode, choices from the three preset
 * labels (via selectTag) and from PostGankLabelView (via onSelected) are written to selectedLabel.
 * Each selectTag clears the label view's selection, and each non-empty onSelected value clears the
 * preset highlight. onSelected also keeps a short history that onPause writes to preferences. In
 * PK mode the static pkLabel fields pre-fill the edits, and collectPkLabels writes them back,
 * checks them and passes the list on as a Bundle before dismissing.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Service;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.socket.SocketCallbackHub;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.PostGankLabelView;
import com.zenvivel.venus.widget.StringCallback2;

import java.util.ArrayList;
import java.util.List;

public class AddGankLabelDialogFragment extends android.support.v4.app.DialogFragment implements
		StringCallback2 {
	/**
	 * Shared by every instance: 0 picks the tag layout, any other value the PK layout, and it must
	 * be set before the dialog is shown because onCreateView and onActivityCreated both branch on
	 * it.
	 */
	public static int layoutMode = 0;
	/**
	 * These four static fields outlive the dialog, so a reopened PK dialog starts with the last
	 * values that collectPkLabels read, even when that call was rejected.
	 */
	public static String pkLabelOne = "";
	public static String pkLabelTwo = "";
	public static String pkLabelThree = "";
	public static String pkLabelFour = "";
	View rootView;
	TextView headerView;
	ImageView headerIcon;
	// Tag单选
	EditText addTagEdit;
	ImageView addTagDeleteIcon;
	Button addTagCompleteButton;
	PostGankLabelView labelView;
	TextView sysOneText, sysTwoText, sysThreeText;
	String selectedLabel;

	private EditText pkEditOne, pkEditTwo;
	EditText pkEditThree;
	EditText pkEditFour;
	TextView pkAddText;
	TextView pkOkText;
	SharedPreferences prefs;
	/**
	 * Up to three distinct labels, oldest first, as kept by onSelected.
	 */
	ArrayList<String> labelHistory = new ArrayList<String>();
	/**
	 * The PK edits that are currently visible, in top-to-bottom order, filled in
	 * onActivityCreated.
	 */
	List<EditText> pkEdits = new ArrayList<EditText>();

	View.OnClickListener clickListener = new AddTagClickListener(this);

	public AddGankLabelDialogFragment() {
	}

	/**
	 * Lets the host hand over the header views directly; the no-argument constructor leaves them
	 * for onActivityCreated to look up.
	 */
	public AddGankLabelDialogFragment(TextView header, ImageView icon) {
		headerView = header;
		headerIcon = icon;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// style 1: no title bar
		setStyle(1, 0);
		// Back and outside touches do not close the dialog, so it ends only through its own
		// buttons or dismiss().
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For example, a 1080-pixel-wide screen gives a 972-pixel dialog.
		int width = (int) (dm.widthPixels * 0.9);

		if (layoutMode == 0) {
			rootView = inflater.inflate(R.layout.send_gank_add_tag, container,
					false);
		} else {
			rootView = inflater.inflate(R.layout.send_gank_add_pk, container,
					false);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rootView.setMinimumWidth(width);
		rootView.setLayoutParams(params);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A dialog the framework re-created has no header views yet; they are the host's.
		if (headerView == null) {
			headerView = (TextView) getActivity().findViewById(R.id.send_gank_tag_value);
			headerIcon = (ImageView) getActivity().findViewById(R.id.send_gank_open_tag);
		}

		if (layoutMode == 0) {
			addTagEdit = (EditText) rootView.findViewById(R.id.add_tag_edit);
			addTagEdit.setOnFocusChangeListener(focusListener);
			addTagEdit.addTextChangedListener(tagTextWatcher);
			
			rootView.findViewById(R.id.add_tag_btn_canel).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.add_tag_btn_ok).setOnClickListener(
					clickListener);

			addTagCompleteButton = (Button) rootView
					.findViewById(R.id.add_tag_btn_complete);
			addTagCompleteButton.setOnClickListener(clickListener);
			addTagDeleteIcon = ((ImageView) rootView
					.findViewById(R.id.add_tag_delete_txt));
			addTagDeleteIcon.setOnClickListener(clickListener);
			labelView = ((PostGankLabelView) rootView
					.findViewById(R.id.add_tag_label_view));
			labelView.setLabelListener(this);
			sysOneText = ((TextView) rootView.findViewById(R.id.add_tag_sys_one));
			sysTwoText = ((TextView) rootView.findViewById(R.id.add_tag_sys_two));
			sysThreeText = ((TextView) rootView
					.findViewById(R.id.add_tag_sys_three));
			sysOneText.setOnClickListener(clickListener);
			sysTwoText.setOnClickListener(clickListener);
			sysThreeText.setOnClickListener(clickListener);

			loadSystemLabels();
		} else {
			rootView.findViewById(R.id.gank_pk_canel).setOnClickListener(
					clickListener);
			pkAddText = ((TextView) rootView.findViewById(R.id.gank_pk_add));
			pkAddText.setOnClickListener(clickListener);
			pkOkText = (TextView) rootView.findViewById(R.id.gank_pk_ok);
			pkOkText.setOnClickListener(clickListener);
			// OK stays disabled until at least one saved label or, presumably through
			// pkTextWatcher, typed text exists.
			pkOkText.setEnabled(false);
			pkEditOne = ((EditText) rootView.findViewById(R.id.gank_pk_edit_one));
			pkEditOne.addTextChangedListener(pkTextWatcher);
			pkEditTwo = ((EditText) rootView.findViewById(R.id.gank_pk_edit_two));
			pkEditTwo.addTextChangedListener(pkTextWatcher);

			if (!pkLabelOne.equals("")) {
				pkEditOne.setText(pkLabelOne);
				pkEditOne.requestFocus();
			}
			if (!pkLabelTwo.equals("")) {
				pkEditTwo.setText(pkLabelTwo);
			}

			pkEdits.add(pkEditOne);
			pkEdits.add(pkEditTwo);

			// The third edit appears when a third option was saved, or when only a fourth was, so
			// no gap is left above the fourth edit.
			if (!pkLabelThree.equals("")) {
				pkEditThree = (EditText) rootView
						.findViewById(R.id.gank_pk_edit_three);
				pkEditThree.setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.gank_pk_line).setVisibility(
						View.VISIBLE);
				pkEditThree.setText(pkLabelThree);

				pkEdits.add(pkEditThree);
				pkEditThree.addTextChangedListener(pkTextWatcher);
			}
			if (!pkLabelFour.equals("")) {
				if (pkLabelThree.equals("")) {
					pkEditThree = (EditText) rootView
							.findViewById(R.id.gank_pk_edit_three);
					pkEditThree.setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.gank_pk_line).setVisibility(
							View.VISIBLE);

					pkEdits.add(pkEditThree);
					pkEditThree.addTextChangedListener(pkTextWatcher);
				}

				pkEditFour = (EditText) rootView
						.findViewById(R.id.gank_pk_edit_four);
				// With four options showing, the add control is hidden because there is no fifth
				// edit.
				pkAddText.setVisibility(View.GONE);
				pkEditFour.setVisibility(View.VISIBLE);
				pkEditFour.setText(pkLabelFour);

				pkEdits.add(pkEditFour);
				pkEditFour.addTextChangedListener(pkTextWatcher);
			}

			if (pkLabelOne.length() > 0 || pkLabelTwo.length() > 0
					|| pkLabelThree.length() > 0 || pkLabelFour.length() > 0) {
				pkOkText.setEnabled(true);
				pkOkText.setTextColor(Color.RED);
			}
		}
	}

	/**
	 * Reads and trims the visible edits, treating hidden ones as empty. It acts only when at least
	 * two are non-empty; with fewer it returns silently and the dialog stays open.
	 */
	final void collectPkLabels() {
		int count = 0;
		ArrayList<String> labels = new ArrayList<String>();

		pkLabelOne = pkEditOne.getText().toString().trim();
		pkLabelTwo = pkEditTwo.getText().toString().trim();
		pkLabelThree = (pkEditThree == null ? "" : pkEditThree.getText()
				.toString().trim());
		pkLabelFour = (pkEditFour == null ? "" : pkEditFour.getText().toString()
				.trim());

		String[] edits = { pkLabelOne, pkLabelTwo, pkLabelThree, pkLabelFour };
		for (int i = 0; i < edits.length; i++) {
			if (!edits[i].equals("")) {
				count++;
			}
		}

		// Non-empty options are added in order, and the first repeat shows a toast and stops
		// without dismissing, e.g. "A","A","","" fails on option 2.
		if (count >= 2) {
			if (pkLabelOne.length() > 0) {
				if (labels.contains(pkLabelOne)) {
					CommonUtils.showToast(getActivity(), "选项1不能重复");
					return;
				} else {
					labels.add(pkLabelOne);
				}
			}
			if (pkLabelTwo.length() > 0) {
				if (labels.contains(pkLabelTwo)) {
					CommonUtils.showToast(getActivity(), "选项2不能重复");
					return;
				} else {
					labels.add(pkLabelTwo);
				}
			}
			if (pkLabelThree.length() > 0) {
				if (labels.contains(pkLabelThree)) {
					CommonUtils.showToast(getActivity(), "选项3不能重复");
					return;
				} else {
					labels.add(pkLabelThree);
				}
			}
			if (pkLabelFour.length() > 0) {
				if (labels.contains(pkLabelFour)) {
					CommonUtils.showToast(getActivity(), "选项4不能重复");
					return;
				} else {
					labels.add(pkLabelFour);
				}
			}

			// With two or three options a fixed extra entry is appended, so "A","B" sends three
			// strings, while four options send exactly four.
			if (labels.size() <= 3) {
				labels.add("继续添加");
			}

			Bundle bundle = new Bundle();
			bundle.putStringArrayList("pk_label", labels);

			// The list reaches its receivers under the key "pk_label" through SocketCallbackHub's
			// singleton rather than as a result to the host.
			SocketCallbackHub.getInstance().dispatchBundle(bundle);

			dismiss();
		}
	}

	/**
	 * A null view does nothing; otherwise the typed tag is cleared so the preset text becomes the
	 * only selection.
	 */
	void selectTag(TextView textView) {
		if (textView != null) {
			addTagEdit.clearFocus();
			addTagEdit.setText("");
			addTagEdit.setHint("可输入2-4个汉字标签");
			selectedLabel = textView.getText().toString();
			highlightSysTag(textView);
			labelView.clearSelection();
		}
	}

	/**
	 * Passing null leaves all three presets unselected with the normal icon.
	 */
	private void highlightSysTag(TextView textView) {
		Drawable check_checked = getResources().getDrawable(
				R.drawable.common_tag);
		Drawable check_normal = getResources().getDrawable(
				R.drawable.tag_normal);

		// setCompoundDrawables draws with the drawables' current bounds, so each is sized to its
		// own minimum size first.
		check_checked.setBounds(0, 0, check_checked.getMinimumWidth(),
				check_checked.getMinimumHeight());
		check_normal.setBounds(0, 0, check_normal.getMinimumWidth(),
				check_normal.getMinimumHeight());

		sysOneText.setSelected(sysOneText == textView ? true : false);
		sysOneText
				.setCompoundDrawables(sysOneText == textView ? check_checked
						: check_normal, null, null, null);

		sysTwoText.setSelected(sysTwoText == textView ? true : false);
		sysTwoText
				.setCompoundDrawables(sysTwoText == textView ? check_checked
						: check_normal, null, null, null);

		sysThreeText.setSelected(sysThreeText == textView ? true : false);
		sysThreeText
				.setCompoundDrawables(sysThreeText == textView ? check_checked
						: check_normal, null, null, null);

	}

	/**
	 * Sets selectedLabel even for null or empty input, but only a real value updates history and
	 * clears the preset highlight. With history [a,b,c], value d drops a to give [b,c,d], while an
	 * existing value such as b leaves it unchanged.
	 */
	@Override
	public void onSelected(String value) {
		selectedLabel = value;
		if (value != null && !"".equals(value)) {
			if (labelHistory.size() >= 3 && !labelHistory.contains(value)) {
				labelHistory.remove(0);
			}
			if (!labelHistory.contains(value)) {
				labelHistory.add(value);
			}
			highlightSysTag(null);
		}
	}

	/**
	 * Shows the system labels stored in the current user's preferences.
	 */
	private void loadSystemLabels() {
		// The preference is a comma-separated list; fewer than three parts, including an empty
		// string, leaves the preset texts as laid out.
		SharedPreferences prefs = PrefsUtil.getPrefs(getActivity(),
				"current_user");
		String sysLabels = prefs.getString("post_gank_system_label", "");
		try {
			String[] labels = sysLabels.split(",");
			if (labels.length >= 3) {
				sysOneText.setText(labels[0]);
				sysTwoText.setText(labels[1]);
				sysThreeText.setText(labels[2]);
			}
		} catch (Exception e) {
		}

		this.prefs = PrefsUtil.getPrefs(getActivity(), "current_user");
		Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper, so the LabelLoader built around
		// this fragment runs there half a second later.
		handler.postDelayed(new LabelLoader(this), 500);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this != null) {
			prefs = PrefsUtil.getPrefs(getActivity(), "current_user");
		}

		// Joins the history with a trailing comma, e.g. [a,b] becomes "a,b,". An empty history
		// writes nothing and keeps the stored value.
		String labels = "";
		for (String label : labelHistory) {
			labels += label + ",";
		}
		if (labels != null && !"".equals(labels)) {
			prefs.edit().putString("labels", labels).commit();
		}

		hideKeyboard();
	}

	public void hideKeyboard() {
		InputMethodManager imm = ((InputMethodManager) getActivity()
				.getSystemService(Service.INPUT_METHOD_SERVICE));
		// Nothing happens unless the activity has a focused view attached to a window, since the
		// token comes from that view.
		if (imm != null && getActivity().getCurrentFocus() != null
				&& getActivity().getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * These listeners are built with the fragment and attached only in onActivityCreated, for the
	 * mode in use.
	 */
	View.OnFocusChangeListener focusListener = new HintFocusListener(
			this);

	TextWatcher pkTextWatcher = new PkInputWatcher(this);

	TextWatcher tagTextWatcher = new BadgeTextWatcher(this);

}
