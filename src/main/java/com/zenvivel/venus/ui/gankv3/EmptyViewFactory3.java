/*
 * Supplies the view shown when the photo list has no rows: a new ImageView of the nodate drawable,
 * scaled to fit centred, built with the fragment's activity as context.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory3 implements EmptyViewProvider  {
    final SquarePhotoFragment fragment;

		EmptyViewFactory3( SquarePhotoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
        public View getEmptyView(AbsListView listView) {
    		ImageView iv = new ImageView(fragment.getActivity());
    		iv.setImageResource(R.drawable.nodate);
    		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			return iv;
        }
    }
