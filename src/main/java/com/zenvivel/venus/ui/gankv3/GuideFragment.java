/*
 * Guide overlay whose "type" argument chooses which hint groups are visible. A GuideTouchListener
 * on the root consumes touches so the views behind it don't react. Tapping either "know" button
 * pops the activity's fragment back stack to leave the guide.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

public class GuideFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout recordToolLayout, addLayout;
    private RelativeLayout voteLayout;
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters declared on the root element in XML
        // are not applied.
        rootView = inflater.inflate(R.layout.gankdetial_singel_guide, null);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        rootView.findViewById(R.id.know).setOnClickListener(this);
        recordToolLayout = (LinearLayout) rootView
                .findViewById(R.id.record_tool_linear);
        addLayout = (LinearLayout) rootView.findViewById(R.id.layout_add);
        voteLayout = (RelativeLayout) rootView.findViewById(R.id.vote_relative);
        rootView.findViewById(R.id.know).setOnClickListener(this);
        rootView.findViewById(R.id.know2).setOnClickListener(this);
        rootView.setOnTouchListener(new GuideTouchListener(this));

        // Without arguments, type stays 0.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
        // Type 0 shows the record-tool and add hints and hides the vote hint, and type 1 does the
        // reverse. Any other type keeps the visibilities set in the layout.
        switch (type) {
            case 0:
                recordToolLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.VISIBLE);
                voteLayout.setVisibility(View.GONE);
                break;
            case 1:
                recordToolLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                voteLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.know:
                // Both buttons act the same way: each pops the top entry of the activity's support
                // fragment back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.know2:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }
}
