/*
 * Shows the photo subject list: onLoadData requests one page through SubjectListCallback, which
 * fills itemsAdapter, and getItemView binds each subject to a recycled row with a wide thumbnail,
 * title and item count. Tapping a row opens PhotoSubjectActivity with the subject's title and id.
 */
package com.zenvivel.venus.ui.photosubject;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.SubjectsGetsubjectlist;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.Input;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistDataQuestions;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class SubjectListFragment extends
		BaseCommentListFragment<SubjectsGetsubjectlistDataQuestions> {

	int thumbWidth;
	int thumbHeight;

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent,
			SubjectsGetsubjectlistDataQuestions item) {
		// The size is worked out on the first bind and kept in the fields, since every row uses
		// the same size.
		if (thumbWidth == 0) {
			// Full screen width minus margins, with a 20:9 aspect ratio
			thumbWidth = getResources().getDisplayMetrics().widthPixels
					- CommonUtils.dpToPx(10.0F, getActivity());
			// Divides before multiplying, so the height is truncated: width 1070 gives 1070 / 20 =
			// 53, then 477.
			thumbHeight = thumbWidth / 20 * 9;
		}

		SubjectViewHolder holder = null;
		if (convertView == null) {
			holder = new SubjectViewHolder(this);
			convertView = LayoutInflater.from(getActivity()).inflate(
					R.layout.subjects_photo_list_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.subject_photo_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.subject_photo_title);
			holder.num = (TextView) convertView.findViewById(R.id.subject_photo_num);
			// Layout params are set only when a row is inflated, and recycled rows keep the fixed
			// size already applied.
			ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
			lp.width = thumbWidth;
			lp.height = thumbHeight;
			convertView.setTag(holder);
		} else {
			holder = (SubjectViewHolder) convertView.getTag();
		}

		// A new loader is built for each bind, loading the thumbnail at the cached row size with
		// rounded corners.
		ImageLoader imageLoader = new ImageLoader(getHostState());
		imageLoader.url(item.thumbnail).size(thumbWidth, thumbHeight)
				.placeholder(getResources().getDrawable(R.drawable.com_pic_def)).roundCorner(3)
				.into(holder.image);

		holder.title.setText(item.title);
		holder.num.setText(String.valueOf(item.itemcount));
		return convertView;
	}

	@Override
	protected void onLoadData(boolean isPullDown, int moreStartPostion,
			int emptyLayout, int emptyMessage) {
		ApiAsyncTask<SubjectsGetsubjectlist> callback = new SubjectListCallback(this, this);
		Input input = new Input();
		input.setQuestiontype(6);
		// Pull-down restarts at page 0 with zero cursors, while load-more asks for the adapter's
		// page plus one with its stored max and since ids, so after page 2 it requests page 3.
		input.setStartpage(isPullDown ? 0 : itemsAdapter.getPage() + 1);
		input.setMaxid(isPullDown ? 0 : itemsAdapter.getMaxId());
		input.setSinceid(isPullDown ? 0 : itemsAdapter.getSinceId());
		callback.request("subjects/getsubjectlist", input);
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		// Positions count header rows, so headers are skipped and the item is read through the
		// list's own adapter, which offsets by the headers.
		if (position >= listView.getHeaderViewsCount()) {
			SubjectsGetsubjectlistDataQuestions subject = (SubjectsGetsubjectlistDataQuestions) listView
					.getAdapter().getItem(position);
			Intent intent = new Intent(getActivity(), PhotoSubjectActivity.class);
			intent.putExtra("subject_title", subject.title);
			intent.putExtra("subject_id", subject.id_);

			startActivity(intent);
		}
	}

}
