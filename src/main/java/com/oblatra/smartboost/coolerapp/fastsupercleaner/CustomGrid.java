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

/**
 * Grid of installed apps; each entry is a package name, optionally followed by ":" and extra text.
 */
public class CustomGrid extends BaseAdapter {
    private Context mContext;

    private ArrayList<String> games;
    private PackageManager pm;
    private ApplicationInfo ai;


    public CustomGrid(Context c, ArrayList<String> games) {
        mContext = c;

        this.games = games;
        pm = mContext.getPackageManager();

    }

    @Override
    public int getCount() {

        // games must be non-null; its size decides how many cells are shown.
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
            // Only the part before the first ":" is used as the package name; an unknown package
            // leaves ai null and the label becomes "(unknown)".
            ai = pm.getApplicationInfo(games.get(position).split(":")[0], 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String applicationName =
                (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // Label and icon are filled only for newly inflated cells; a recycled cell keeps the app
        // it was first bound to, and its CheckBox state is never set.
        if (convertView == null) {

            grid = new View(mContext);
            grid = inflater.inflate(R.layout.grid_view, null);
            CheckBox checkBox = (CheckBox) grid.findViewById(R.id.check);
            TextView textView = (TextView) grid.findViewById(R.id.textview);
            ImageView imageView = (ImageView) grid.findViewById(R.id.image);

            textView.setText(applicationName);
            try {
                // Unlike the label, the icon lookup passes the full entry including any ":"
                // suffix, so entries with a suffix are not found and get no icon.
                imageView.setImageDrawable(pm.getApplicationIcon(games.get(position)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } else {

            grid = (View) convertView;
        }
        return grid;
    }

}
