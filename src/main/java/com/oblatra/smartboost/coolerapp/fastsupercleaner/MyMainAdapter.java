package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

/**
 * Horizontal app strip on the home screen, reading the same shared name and icon lists as
 * MyAdapter. It has no checkboxes, and the list length is taken from applicationName.
 */
public class MyMainAdapter extends RecyclerView.Adapter<MyMainAdapter.ViewHolder> {

    public Context ctx;
    public Animation animation;
    private int lastPosition = -1;


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public ImageView icon;

        public ViewHolder(View v) {

            super(v);

            mTextView = (TextView) v.findViewById(R.id.appName);
            mTextView.setTypeface(Application.RobotoRegular);
            icon = (ImageView) v.findViewById(R.id.appicon);
        }

    }


    public MyMainAdapter(Context ctx){
        this.ctx = ctx;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position

        holder.mTextView.setText(Utils.applicationName
                .get(position));
        // A null icon entry falls back to the launcher icon, so apps without an icon still show a
        // picture.
        if (Utils.appIcons.get(position) == null) {
            holder.icon
                    .setImageResource(R.mipmap.ic_launcher);

        } else {

            holder.icon.setImageDrawable(Utils.appIcons
                    .get(position));
        }


        setAnimation(holder, position);

    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
    }

    /**
     * This loads an animation but never starts it on a view, so items appear without motion;
     * lastPosition only tracks the last bound index.
     */
    private void setAnimation(ViewHolder viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
            animation = AnimationUtils.loadAnimation(ctx, R.anim.push_from_right);
            lastPosition = position;
        } else{
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.push_from_right);
            lastPosition = position;
        }
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return Utils.applicationName.size();
    }
}
