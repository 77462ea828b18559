/*
 * Feeds the shared app list to a list view. Count and items come straight from the manager
 * singleton, so the adapter holds no list of its own. Each row is a recyclable view that carries a
 * holder for its icon and label widgets.
 */
package com.htc.appsharing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AppInfoAdapterS extends BaseAdapter {

    private final LayoutInflater  mInflater;
    private final PackageManager  mPkgMgr;
    
    AppInfoAdapterS(Context c) {
        mInflater = LayoutInflater.from(c);
        mPkgMgr = c.getPackageManager();
    }
    
    @Override
    public int getCount() {
        return AppInfoManager.GetInstance().getAppCount();
    }

    @Override
    public Object getItem(int position) {
        return AppInfoManager.GetInstance().getAppInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when the list passes one back, so inflation and widget lookup happen
        // once per view rather than once per position.
        if(convertView == null) {
            convertView = newView(parent);
        }
        
        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        AppInfo info = (AppInfo) getItem(position);

        // The icon is loaded on first display and stored on the entry, so later scrolls reuse it.
        // Refreshing an entry resets the icon to null, which forces a reload here.
        if(info.icon == null)
            info.icon = info.reference.loadIcon(mPkgMgr);        
        holder.label.setText(info.label);
        
        holder.icon.setImageDrawable(info.icon);

        return convertView;
    }   
    
    private View newView(ViewGroup parent) {
        
        final ViewHolder holder = new ViewHolder();
        final LayoutInflater inflater = mInflater;
        final View view = inflater.inflate(R.layout.application_info_list_s, parent, false);
                
        holder.icon = (ImageView)view.findViewById(R.id.icon);
        holder.label = (TextView)view.findViewById(R.id.label);
        
        view.setTag(holder);
        return view;
    }

    private class ViewHolder {
        ImageView   icon;
        TextView    label;
    }
}
