/*
 * Grid adapter that turns a list of strings into cells showing an installed app's label and icon.
 * Each entry is split on ':' and only the part before the first colon is used as the package name.
 * The PackageManager lookups are repeated on every getView call. A package that cannot be found
 * still gets a cell, labelled "(unknown)" with no icon.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {
    private Context mContext;

    private ArrayList<String> games;
    private PackageManager pm;
    /**
     * Reset and refilled on each getView call, so it holds only the most recently looked-up
     * package.
     */
    private ApplicationInfo ai;


    public CustomGrid(Context c, ArrayList<String> games) {
        mContext = c;

        this.games = games;
        pm = mContext.getPackageManager();

    }

    @Override
    public int getCount() {

        // One cell per entry in games, with duplicates included.
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ai = null;
        try {
            // A missing package throws NameNotFoundException, which is printed and leaves ai null.
            ai = pm.getApplicationInfo(games.get(position).split(":")[0], 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String applicationName =
                (ai != null ? pm.getApplicationLabel(ai) : "(unknown)").toString();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // A recycled cell is bound again like a new one: label, icon and an unchecked, hidden
        // CheckBox.
        if (convertView == null) {

            grid = inflater.inflate(R.layout.grid_view, null);

        } else {

            grid = convertView;
        }
        CheckBox checkBox = (CheckBox) grid.findViewById(R.id.check);
        TextView textView = (TextView) grid.findViewById(R.id.textview);
        ImageView imageView = (ImageView) grid.findViewById(R.id.image);

        checkBox.setChecked(false);
        checkBox.setVisibility(View.INVISIBLE);
        textView.setText(applicationName);
        try {
            // Like the label, the icon lookup uses only the package name before any ":".
            imageView.setImageDrawable(pm.getApplicationIcon(games.get(position).split(":")[0]));
        } catch (PackageManager.NameNotFoundException e) {
            imageView.setImageDrawable(null);
            e.printStackTrace();
        }
        return grid;
    }

}
