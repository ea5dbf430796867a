/*
 * Runs a multi-step posting flow by swapping fragments in android.R.id.content: a title screen
 * tagged "step1", a detail screen tagged "step2" and a sync-text editor tagged "sync_text".
 * onAreaChosen receives a step code, then hides, shows or adds these fragments, records the code
 * in step and sets the action bar title. onBackPressedStep reads step to decide whether to pop the
 * back stack and which title to restore. Code 7 builds a request from the detail fragment and
 * sends it through ApiAsyncTask, choosing one of four endpoints by questionType and gankArea.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.RecordSession;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmtopicsCreate;
import com.zenvivel.venus.model.QuestionsAsk;
import com.zenvivel.venus.model.SubjectsAsk;
import com.zenvivel.venus.model.TopicsAsk;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

/**
 * 发布问题主Activity
 */
public class PostGankActivity extends BaseActivity implements AreaSelectListener {

	/**
	 * Holds the last code handled by onAreaChosen, or the step that onBackPressedStep went back
	 * to; back handling pops the back stack only while this is 2, 4 or 5.
	 */
	private int step;// 步骤
	/**
	 * Area position read from the title fragment at step 2, or set through setGankArea; at submit
	 * time, 2 routes to postQuestion and any other value routes to postTopic.
	 */
	private int gankArea;
	/**
	 * Read from the "question_type_area" extra, default -1, and stays 0 when there is no intent;
	 * 21 switches to tag mode with its own titles, and -10 routes submission to postSubject.
	 */
	private int questionType;
	/**
	 * Copied from the title fragment at step 2 and handed to the detail fragment both as the title
	 * and as the question.
	 */
	private String gankTitle;
	/**
	 * FM频道标签列表
	 */
	private ArrayList<String> tags;
	/**
	 * 频道选中标签
	 */
	public String topicTag;

    /**
     * Recorder taken from the PlayerManager singleton when the activity is constructed.
     */
    protected RecordSession pointsConfig = PlayerManager.getInstance().getRecorder();
    protected int requestCode = -1;

    @Override
	protected void setupViews() {
		super.setupViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());		
		Intent intent = getIntent();
		// Defaults to 0 and stays 0 when there is no intent; questionType and tags are still put
		// into the bundle in that case.
		int pos = 0;
		if (intent != null) {
			questionType = intent.getIntExtra("question_type_area", -1);
			tags = intent.getStringArrayListExtra("fm_topic_tags");
			pos=intent.getIntExtra("GankAreaPos", 0);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		Bundle argument = new Bundle();
		argument.putInt("question_type_area", questionType);
		argument.putStringArrayList("fm_topic_tags", tags);	
		argument.putInt("GankAreaPos", pos);
			
		// The title fragment is added without a back stack entry, so backing out of step 1 falls
		// through to super.onBackPressedStep.
		Fragment titleFragment = Fragment.instantiate(this,
				GankTitleFragment.class.getName(), argument);
		fragmentManager.beginTransaction().add(android.R.id.content, titleFragment, "step1")
				.commit();

	}

	@Override
	public void onAreaChosen(int area) {
		// Every case shares this one fade-animated transaction, but only cases 2, 4 and 6 commit
		// it; unknown codes leave it uncommitted and change nothing.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
				android.R.anim.fade_in, android.R.anim.fade_out);
		switch (area) {
		case 2:
			step = 2;
			Fragment titleFragment = fragmentManager
					.findFragmentByTag("step1");
			if (titleFragment != null) {
				transaction.hide(titleFragment);
				Bundle argument = new Bundle();
				// Title and area are reread on every step 2, so edits made after returning to the
				// title screen through step 6 reach the detail fragment.
				gankTitle = ((GankTitleFragment) titleFragment).getTitle();
				gankArea = ((GankTitleFragment) titleFragment).getAreaPos();
				argument.putString("gank_title",
						gankTitle);
				// Type 21 sends the tag stored by setTopicTag instead of an area.
				if(questionType!=21){
						argument.putInt("gank_area", gankArea);
				}else{
					argument.putString("topic_tag",topicTag);
				}
				Fragment postFragment = fragmentManager.findFragmentByTag("step2");
				// The first time, the detail fragment is added and the add and hide are recorded
				// on the back stack; later, the hidden instance is reused by pushing new values
				// through its setters and showing it, with no new back stack entry.
				if (postFragment == null) {
					transaction.add(android.R.id.content,
							Fragment.instantiate(this,
									PostGankFragment.class.getName(),
									argument), "step2");
					transaction.addToBackStack(null);
				} else {
					PostGankFragment detailFragment = ((PostGankFragment) postFragment);
					detailFragment.setGankTitle(gankTitle);
					detailFragment.setQuestion(gankTitle);
					if(questionType!=21){
							detailFragment.setGankArea(gankArea);
					}else{
						detailFragment.setTopicTag(topicTag);
					}
					transaction.show(postFragment);
				}
				transaction.commit();
			}
			break;
		case 4:

			/**
			 * 同步文字
			 **/
			step = 4;
			Fragment postFragment = fragmentManager
					.findFragmentByTag("step2");
			if (postFragment != null) {
				transaction.hide(postFragment);
				Fragment syncFragment = fragmentManager
						.findFragmentByTag("sync_text");
				// The editor is created only once, seeded with the detail fragment's current sync
				// text; if it already exists, only the hide of the detail fragment is committed.
				if (syncFragment == null) {
					syncFragment = Fragment.instantiate(this,
							EditSyncFragment.class.getName(), null);
					((EditSyncFragment) syncFragment)
							.setSyncContent(((PostGankFragment) postFragment)
									.getSyncText());
					transaction.add(android.R.id.content,
							syncFragment, "sync_text");
					transaction.addToBackStack(null);
				}
				transaction.commit();
			}
			break;
		case 5:
			step = 5;
			// 删除同步文字的fragment
			Fragment syncFragment = fragmentManager
					.findFragmentByTag("sync_text");
			if (syncFragment != null) {
				// The edited text is copied back into the detail fragment before the pop; popping
				// reverses the add and hide from step 4, which removes the editor and shows the
				// detail fragment again.
				String text = ((EditSyncFragment) syncFragment).getSyncContent();				
				PostGankFragment detailFragment = ((PostGankFragment) fragmentManager
						.findFragmentByTag("step2"));
				detailFragment.setSyncText(text);
				fragmentManager.popBackStack();
				
			}
			if (questionType == 21) {
				//表演节目
				getSupportActionBar().setTitle("表演节目");
			} else {
				//发杠题
				getSupportActionBar().setTitle("发布杠题");
			}
			break;
		case 6:
			/**
			 * 问题标题
			 **/
			step = 6;
			// Hides the detail fragment and shows the title fragment without a back stack entry,
			// so the detail fragment stays added and step 2 can show it again.
			postFragment = fragmentManager.findFragmentByTag("step2");
			if (postFragment != null) {
				transaction.hide(postFragment);
				Fragment titleFragment2 = fragmentManager.findFragmentByTag("step1");
				if (titleFragment2 != null) {
					transaction.show(titleFragment2);
				}				
				transaction.commit();
			}
			if (questionType == 21) {
				//表演节目
				getSupportActionBar().setTitle("给节目起个名字");
			} else {
				//发杠题
				getSupportActionBar().setTitle("输入您的杠题");
			}
			break;
		case 7:
			step = 7;
			PostGankFragment detailFragment = (PostGankFragment) fragmentManager
					.findFragmentByTag("step2");
			if (detailFragment != null) {
				// Routing example: questionType 0 with gankArea 2 goes to postQuestion, and with
				// gankArea 1 it goes to postTopic; -10 and 21 ignore gankArea.
				if (questionType == -10) {
					postSubject(detailFragment);
				} 
				else if (questionType == 21){
					// 发布FM话题
					postFmTopic(detailFragment);
				}
				else {
					if (gankArea == 2) {
						postQuestion(detailFragment);
					} else {
						postTopic(detailFragment);
					}
				}

			}
			break;
		case 8:
			step = 8;
			finish();
			break;
		}
	}
	
	/**
	 * Stores the tag that step 2 passes to the detail fragment in type 21 and that postFmTopic
	 * sends.
	 */
	public void setTopicTag(String tag){
		this.topicTag = tag;
	}
	@Override
	protected void onBackPressedStep() {
		// For steps 2, 4 and 5, maps step to the screen being returned to, restores that screen's
		// title and pops one entry. For example, step 4 becomes 5, the editor keyboard is hidden
		// and the pop shows the detail fragment again.
		if (step == 2
				|| step == 4
				|| step == 5) {
			if (step == 2) {
				step = 6;
				if (questionType == 21) {
					getSupportActionBar().setTitle("给节目起个名字");
				} else {
					getSupportActionBar().setTitle("输入您的杠题");
				}
				// When the reply tool is expanded, the back press only collapses it and nothing is
				// popped.
				if (isReplyToolShowing()) {
					return;
				}
			} else if(step == 4){
				step = 5;
				if (questionType == 21) {
					getSupportActionBar().setTitle("表演节目");
				} else {
					getSupportActionBar().setTitle("发布杠题");
				}
				EditSyncFragment fragment = (EditSyncFragment) getSupportFragmentManager()
					.findFragmentByTag("sync_text");
				fragment.hideKeyboard();
			}else{
				step = 1;
				if (questionType == 21) {
					getSupportActionBar().setTitle("给节目起个名字");
				} else {
					getSupportActionBar().setTitle("输入您的杠题");
				}
			}
			getSupportFragmentManager().popBackStack();
		} else {
			// On the title screen, its keyboard is hidden before the base class handles the back
			// press.
			GankTitleFragment fragment = (GankTitleFragment) getSupportFragmentManager()
					.findFragmentByTag("step1");
			if (fragment != null) {
				fragment.hideKeyboard();
			}
			super.onBackPressedStep();
		}
	}

	/**
	 * 发问题
	 * 
	 * @param gankDetailFragment
	 */
	private void postQuestion(PostGankFragment gankDetailFragment) {

		// The server response is handled by PostGankCallback; the voice file path comes from
		// AppConfig, and points come from questionPoints in the app's init bean.
		ApiAsyncTask<QuestionsAsk> task = new PostGankCallback(this, this);

		QuestionsAsk.Input input = new QuestionsAsk.Input();

		input.setQuestion(gankDetailFragment.getQuestion());
		input.setCategoryid(gankDetailFragment.getCategoryId());
		input.setVoice(AppConfig.getRecordFilePath(this));
		log("requestPostGank duration:" + gankDetailFragment.getVoiceTime());
		input.setVoicetime(gankDetailFragment.getVoiceTime());
		input.setPoints(getApp().getInitBean().questionPoints);
		// Invitee and photo are set only when they are non-null and non-empty.
		if (gankDetailFragment.getInvitee() != null
				&& !gankDetailFragment.getInvitee().equals("")) {
			input.setInvitee(gankDetailFragment.getInvitee());
		}
		if (gankDetailFragment.getPhoto() != null
				&& !gankDetailFragment.getPhoto().equals("")) {
			input.setPhoto(gankDetailFragment.getPhoto());
		}
		// Joins the chosen platforms with commas: both flags give "WEIBO,T_QQ" and only QQ gives
		// "T_QQ". The message and setFromSource(122) are applied only when at least one platform
		// is chosen.
		String platformList = "";
		if (gankDetailFragment.isSyncWeibo()) {
			platformList += "WEIBO";
		}
		if (gankDetailFragment.isSyncQq()) {
			if (platformList.equals("")) {
				platformList += "T_QQ";
			} else {
				platformList += ",T_QQ";
			}

		}
		if (!platformList.equals("")) {
			input.setPlatformlist(platformList);
			if (gankDetailFragment.getSyncText() != null
					&& !gankDetailFragment.getSyncText().equals("")) {
				input.setMessage(gankDetailFragment.getSyncText());
			}
			ApiAsyncTask.setFromSource(122);
		}
		// The request is sent before the loading indicator is shown.
		task.send("questions/ask", input);
		showLoading(getString(R.string.posting_gank));

	}

	/**
	 * 发Topic
	 * 
	 * @param data
	 */
	private void postTopic(PostGankFragment data) {

		// Same build as postQuestion, but it uses topicPoints, sends syncto "2" when a platform is
		// chosen and "0" otherwise, and adds the p2p fields.
		ApiAsyncTask<TopicsAsk> task = new PostLeisureCallback(
				this, this);

		TopicsAsk.Input input = new TopicsAsk.Input();

		input.setQuestion(data.getQuestion());
		input.setCategoryid(data.getCategoryId());
		input.setVoice(AppConfig.getRecordFilePath(this));
		log("requestPostGankLeisure duration:" + data.getVoiceTime());
		input.setVoicetime(data.getVoiceTime());
		input.setPoints(getApp().getInitBean().topicPoints);		
		if (data.getInvitee() != null && !data.getInvitee().equals("")) {
			input.setInvitee(data.getInvitee());
		}
		if (data.getPhoto() != null && !data.getPhoto().equals("")) {
			input.setPhoto(data.getPhoto());
		}
		String platformList = "";
		if (data.isSyncWeibo()) {
			platformList += "WEIBO";
		}
		if (data.isSyncQq()) {
			if (platformList.equals("")) {
				platformList += "T_QQ";
			} else {
				platformList += ",T_QQ";
			}

		}
		if (!platformList.equals("")) {
			input.setPlatformlist(platformList);
			input.setSyncto("2");
			if (data.getSyncText() != null && !data.getSyncText().equals("")) {
				input.setMessage(data.getSyncText());
			}
			ApiAsyncTask.setFromSource(122);
		} else {
			input.setSyncto("0");
		}
		// -1 from getP2pId means no peer target, so isp2p and p2pid are left unset.
		if (data.getP2pId() != -1) {
			input.setIsp2p(1);
			input.setP2pid(data.getP2pId());
		}
		task.send("topics/ask", input);
		showLoading(getString(R.string.posting_gank));

	}

	/**
	 * 发Subject问题
	 * 
	 * @param gankDetailFragment
	 */
	private void postSubject(PostGankFragment gankDetailFragment) {

		ApiAsyncTask<SubjectsAsk> task = new PostSubjectCallback(this, this);

		SubjectsAsk.Input input = new SubjectsAsk.Input();

		// Subject and category ids come from the "subject_id" and "subject_category_id" extras,
		// default -1; unlike postQuestion and postTopic, no invitee or source is set.
		Intent intent = getIntent();
		if (intent != null) {
			int subjectId = intent.getIntExtra("subject_id", -1);
			int subjectCategoryId = intent.getIntExtra("subject_category_id", -1);

			input.setSubjectid(subjectId);
			input.setCategoryid(subjectCategoryId);
		}

		input.setQuestion(gankDetailFragment.getQuestion());
		input.setVoice(AppConfig.getRecordFilePath(this));
		log("requestPostGankLeisure duration:" + gankDetailFragment.getVoiceTime());
		input.setVoicetime(gankDetailFragment.getVoiceTime());
		input.setPoints(getApp().getInitBean().topicPoints);		
		if (gankDetailFragment.getPhoto() != null
				&& !gankDetailFragment.getPhoto().equals("")) {
			input.setPhoto(gankDetailFragment.getPhoto());
		}
		String platformList = "";
		if (gankDetailFragment.isSyncWeibo()) {
			platformList += "WEIBO";
		}
		if (gankDetailFragment.isSyncQq()) {
			if (platformList.equals("")) {
				platformList += "T_QQ";
			} else {
				platformList += ",T_QQ";
			}

		}
		if (!platformList.equals("")) {
			input.setPlatformlist(platformList);
			if (gankDetailFragment.getSyncText() != null
					&& !gankDetailFragment.getSyncText().equals("")) {
				input.setMessage(gankDetailFragment.getSyncText());
			}
		}
		task.send("subjects/ask", input);
		showLoading(getString(R.string.posting_gank));

	}

	/**
	 * 发布FM话题
	 * 
	 * @param gankDetailFragment
	 */
    private void postFmTopic(final PostGankFragment gankDetailFragment) {

        // FM topic creation sends only the fm_id extra (default -1), the question text as the
        // topic, the voice data, the optional invitee and photo, and topicTag; it sends no points
        // or platform list.
        ApiAsyncTask<FmtopicsCreate> task = new CreateTopicCallback(
                this, this);

        FmtopicsCreate.Input input = new FmtopicsCreate.Input();

        Intent intent = getIntent();
        int fmId = -1;
        if (intent != null) {
            fmId = intent.getIntExtra("fm_id", -1);
        }

        input.setFmid(fmId);
        if (gankDetailFragment.getInvitee() != null
                && !gankDetailFragment.getInvitee().equals("")) {
            input.setInvitee(gankDetailFragment.getInvitee());
        }
        if (gankDetailFragment.getPhoto() != null
                && !gankDetailFragment.getPhoto().equals("")) {
            input.setPhoto(gankDetailFragment.getPhoto());
        }
        input.setTopic(gankDetailFragment.getQuestion());
        input.setVoice(AppConfig.getRecordFilePath(this));
        input.setVoicetime(gankDetailFragment.getVoiceTime());
        input.setTag(topicTag);
        task.send("fmtopics/create", input);
        showLoading(getString(R.string.posting_gank));
    }

	public int getQuestionType() {
		return questionType;
	}

	/**
	 * Overrides the area read at step 2 until the next step 2 reads it again.
	 */
	public void setGankArea(int area) {
		gankArea = area;
	}

	@Override
	protected void onDestroy() {
		// Removes the tagged fragments in a single transaction, committed with state loss allowed
		// because the activity's state may already have been saved when onDestroy runs.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment titleFragment = fm.findFragmentByTag("step1");
		Fragment detailFragment = fm.findFragmentByTag("step2");
		Fragment syncTextFragment = fm.findFragmentByTag("sync_text");
		if (titleFragment != null && titleFragment.isAdded()) {
			transaction.remove(titleFragment);
		}
		if (detailFragment != null && titleFragment.isAdded()) {
			transaction.remove(detailFragment);
		}
		if (syncTextFragment != null && titleFragment.isAdded()) {
			transaction.remove(syncTextFragment);
		}
				

		if (transaction != null) {
			transaction.commitAllowingStateLoss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// While the detail fragment exists, a back key that collapses the reply tool returns false
		// without calling super.onKeyDown.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(getSupportFragmentManager().findFragmentByTag("step2")!=null){
				boolean isReplyShowing = isReplyToolShowing();
				if(isReplyShowing){
					return false;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Checks and acts at once: if the reply tool's bar mode is 1, it collapses the bar and returns
	 * true; otherwise it returns false and changes nothing.
	 */
	private boolean isReplyToolShowing() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		ReplyToolFragment fragment = (ReplyToolFragment) manager
				.findFragmentByTag("reply_tool_fragment");
		boolean isShowing = false;
		if (fragment != null && fragment.getBarMode() == 1) {
			fragment.collapseBar();
			isShowing = true;
		}
		return isShowing;
	}
}
