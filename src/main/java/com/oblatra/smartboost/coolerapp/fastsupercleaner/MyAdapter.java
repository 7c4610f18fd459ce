package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

/**
 * Vertical checkable list over the shared Utils.applicationName, Utils.appIcons and
 * Utils.check_cb, which are matched by position. Those lists must stay the same length, or binding
 * throws an index error.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

	public Context ctx;
	public Animation animation;
	private int lastPosition = -1;


	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView mTextView;
		public CheckBox cb;
		public ImageView icon;
		public FrameLayout container;

		public ViewHolder(View v) {

			super(v);

			cb = (CheckBox) v
					.findViewById(R.id.checkbox);
			mTextView = (TextView) v.findViewById(R.id.text);
			mTextView.setTypeface(Application.RobotoRegular);
			icon = (ImageView) v.findViewById(R.id.appicon);
			container = (CardView) v.findViewById(R.id.card_view);
		}

	}


	public MyAdapter(Context ctx){
		this.ctx = ctx;
	}

	// Create new views (invoked by the layout manager)
	@Override
	public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
												   int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_view, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// - get element from your dataset at this position

		holder.mTextView.setText(Utils.applicationName
				.get(position));
		// A null icon entry falls back to the launcher icon.
		if (Utils.appIcons.get(position) == null) {
			holder.icon
					.setImageResource(R.mipmap.ic_launcher);

		} else {

			holder.icon.setImageDrawable(Utils.appIcons
					.get(position));
		}
		// The checked state is taken from check_cb on every bind, because recycled holders keep
		// the previous row's checkbox state.
		if (Utils.check_cb.contains(position)) {
			holder.cb.setChecked(true);
		} else {
			holder.cb.setChecked(false);
		}
		setAnimation(holder, position);

	}


	@Override
	public void onViewDetachedFromWindow(ViewHolder holder) {
		// Clears the slide-in animation, so a recycled card does not reattach in the middle of it.
		holder.container.clearAnimation();
	}

	private void setAnimation(ViewHolder viewToAnimate, int position)
	{
		// Both branches do the same thing, so every bind slides in, including when scrolling back
		// up; lastPosition has no effect on the result.
		if (position > lastPosition)
		{
			animation = AnimationUtils.loadAnimation(ctx, R.anim.push_from_right);
			viewToAnimate.container.startAnimation(animation);
			lastPosition = position;
		} else{
			Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.push_from_right);
			viewToAnimate.container.startAnimation(animation);
			lastPosition = position;
		}
	}



	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return Utils.applicationName.size();
	}
}
