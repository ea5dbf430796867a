/*
 * Lets the user pick or type an occupation and returns it to the calling activity. The list is
 * filled from the occupation string array, and row taps go to OccupationPickListener, which
 * receives the same array. The button instead returns whatever text is in the edit field.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

public class UserOccupationActivity extends BaseActivity implements View.OnClickListener {

    private ListView occupationList;
    private EditText occupationEdit;

    private Button occupationButton;

    String occupation;

    @Override
    protected void setupViews() {
        super.setupViews();
        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setIcon(new BitmapDrawable());

        actionbar.setTitle(R.string.uc_occupation);
        final String[] occupationStr = getResources().getStringArray(R.array.occupation);
        occupationList = (ListView) findViewById(R.id.occupationList);
        // Row positions match indexes into occupationStr, which is the array also passed to the
        // pick listener.
        occupationList.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item, occupationStr));
        occupationList.setOnItemClickListener(new OccupationPickListener(this, occupationStr));
        occupationButton = (Button) findViewById(R.id.occupationBtn);
        occupationEdit = (EditText) findViewById(R.id.occupationEdit);
        occupationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.occupationBtn:
                // The text is returned as typed, so an empty field yields an empty string under
                // the "occupation" extra with RESULT_OK.
                occupation = occupationEdit.getText().toString();
                intent = new Intent();
                intent.putExtra("occupation", occupation);
                setResult(RESULT_OK, intent);
                finish();
        }
    }
}
