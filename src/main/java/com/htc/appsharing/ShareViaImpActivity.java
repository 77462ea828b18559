/*
 * Shows a titled dialog listing the activities that can handle a share intent passed in as an
 * extra, minus excluded packages, and launches the one picked. onCreate reads the intent first,
 * then builds SVIAppInfoLoader. The loader queries the package manager with that intent and keeps
 * an icon, label and ActivityInfo per match, sorted by label. SVIAdapter renders that list, and
 * the click listener maps the clicked index back through the same loader. Picking an item or
 * cancelling finishes the activity, and onDestroy dismisses the dialog.
 */
package com.htc.appsharing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.appsharing.util.LogUtil;
import com.htc.widget.HtcAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Share chooser dialog that excludes some packages, ex: Facebook.
 *
 */
public class ShareViaImpActivity extends Activity {
	private static final String LOG_TAG = "AppSharing.ShareViaImpActivity";
	private static final int DIALOG_SHARE_VIA_IMP = 0;

	private Dialog mDialog;
	private SVIAppInfoLoader mLoader;
	/**
	 * Set in onCreate before the loader is built, because the loader queries with it;
	 * StartShareActivity later sets its component and launches it.
	 */
	private Intent mShareIntent;

	class SVIAppInfo {
		Drawable icon;
		CharSequence label;
		ActivityInfo activityInfo;

		SVIAppInfo(Drawable icon, CharSequence label, ActivityInfo activityInfo) {
			this.icon = icon;
			this.label = label;
			this.activityInfo = activityInfo;
		}
	}

	/* package */class SVIAppInfoLoader {
		// exclude list for share intent
		private String[] mExcludePackageNames = { "com.facebook.katana" };

		/**
		 * Holds only non-excluded matches, in label order; its indices are the ones the adapter
		 * shows and the click listener receives.
		 */
		private ArrayList<SVIAppInfo> mSharingList = new ArrayList<SVIAppInfo>();

		public SVIAppInfoLoader(Context context) {
			PackageManager pkgMgr = context.getPackageManager();
			List<ResolveInfo> infoList = pkgMgr.queryIntentActivities(
					mShareIntent, 0);
			if (infoList != null) {
				for (ResolveInfo resolveInfo : infoList) {
					boolean bToExclude = false;
					// Exact package-name match against each excluded name; one hit is enough to
					// skip the activity.
					for (String exPkgName : mExcludePackageNames) {
						// exclude the packages that we don't want.
						if (resolveInfo.activityInfo.packageName
								.equals(exPkgName)) {
							bToExclude = true;
							break;
						}
					}
					if (!bToExclude) {
						Drawable icon = resolveInfo.loadIcon(pkgMgr);
						CharSequence label = resolveInfo.loadLabel(pkgMgr);
						ActivityInfo activityInfo = resolveInfo.activityInfo;

						LogUtil.i(LOG_TAG, String.format(
								"add SVIAppInfo:%s, %s, %s", label,
								activityInfo.packageName, activityInfo.name));

						mSharingList.add(new SVIAppInfo(icon, label,
								activityInfo));
					}
				}

				// Case-insensitive label order, e.g. "alpha" sorts before "Beta"; when either
				// label is null the pair compares as equal.
				Collections.sort(mSharingList, new Comparator<SVIAppInfo>() {
					@Override
					public int compare(SVIAppInfo app1, SVIAppInfo app2) {
						String label1 = app1.label != null ? app1.label.toString() : null;
						String label2 = app2.label != null ? app2.label.toString() : null;
						if (label1 != null && label2 != null) {
							return label1.compareToIgnoreCase(label2);
						}
						return 0;
					}
				});
			}
		}

		public int size() {
			return mSharingList.size();
		}

		public SVIAppInfo get(int index) {
			return mSharingList.get(index);
		}
	}

	class SVIOnCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			ShareViaImpActivity.this.finish();
		}
	}

	/**
	 * which is the clicked row index, valid in mLoader because the adapter exposes that same list.
	 */
	class SVIOnClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			ShareViaImpActivity.this.StartShareActivity(which);
			ShareViaImpActivity.this.finish();
		}
	}

	class SVIAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		private SVIAppInfoLoader mLoader;

		public SVIAdapter(Context context, SVIAppInfoLoader loader) {
			mInflater = LayoutInflater.from(context);
			mLoader = loader;
		}

		@Override
		public int getCount() {
			return mLoader.size();
		}

		@Override
		public Object getItem(int position) {
			return mLoader.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused; only fresh rows are inflated, and each carries its ViewHolder as
			// its tag so later calls skip the findViewById lookups.
			if (convertView == null) {
				convertView = newView(parent);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			SVIAppInfo info = ((SVIAppInfo) getItem(position));

			holder.label.setText(info.label);
			holder.icon.setImageDrawable(info.icon);

			return convertView;
		}

		private View newView(ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			View view = mInflater.inflate(R.layout.icon_label_set, parent,
					false);

			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.label = (TextView) view.findViewById(R.id.text);

			view.setTag(holder);

			return view;
		}

		private class ViewHolder {
			ImageView icon;
			TextView label;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		mShareIntent = (Intent) extras
				.get("com.htc.appsharing.intent.extra.SHARE_INTENT");

		// Must come after mShareIntent is assigned, since the constructor queries with it.
		mLoader = new SVIAppInfoLoader(this);

		mDialog = new HtcAlertDialog.Builder(this)
				.setTitle(R.string.share_via)
				.setAdapter(new SVIAdapter(this, mLoader),
						new SVIOnClickListener())
				.setOnCancelListener(new SVIOnCancelListener()).create();
		// onCreateDialog hands back the prebuilt mDialog for this id, so it has to exist before
		// this call.
		showDialog(DIALOG_SHARE_VIA_IMP);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity; nulling it makes a repeat
		// call do nothing.
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_SHARE_VIA_IMP:
			dialog = mDialog;
			break;

		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Points the stored share intent at the chosen activity's package and class, so it launches
	 * that activity directly instead of resolving again.
	 */
	protected void StartShareActivity(int itemIndex) {
		ActivityInfo activityInfo = mLoader.get(itemIndex).activityInfo;
		ComponentName componentName = new ComponentName(
				activityInfo.packageName, activityInfo.name);
		mShareIntent.setComponent(componentName);
		startActivity(mShareIntent);
	}
}
