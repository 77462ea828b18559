/*
 * Lets the user pick an installed app from a list and passes it to the system share chooser.
 * onCreate builds one of two layouts chosen by SINGLE_SELECTION, registers for external-storage
 * app availability broadcasts, then starts an asynchronous load whose result comes back through
 * mHandler as WHAT_APPINFO_LOADED. The loaded list, and later additions or removals caused by
 * mounted or unmounted storage, are kept in the AppInfoManager singleton, and
 * updateWidgetsOnAppLstUpdated switches between the list and the empty view. A tap on an item in
 * single mode, or the Next button, builds a ComposeMaterial that shareApp hands to
 * ShareUtil.sendSharedInvitation.
 */
package com.htc.appsharing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.appsharing.util.LogUtil;
import com.htc.appsharing.util.ShareContext;
import com.htc.appsharing.util.ShareUtil;
import com.htc.widget.HtcAdapterView;
import com.htc.widget.HtcListView;

import java.util.ArrayList;

public class SelectToShareActivity extends Activity implements View.OnClickListener, HtcAdapterView.OnItemClickListener {
	// MtH: Multiple Items To Share
	// STg: Single Item to Share
	private static final boolean SINGLE_SELECTION = true;
	
	/**
	 * onActivityResult finishes the activity only for this request code combined with RESULT_OK.
	 */
	private static final int REQUEST_CODE_SHARE = 1;
	private static final String LOG_TAG = "AppSharing.SelectToShareActivity";

	/**
	 * Message.what that the loader posts to mHandler; msg.obj carries the loaded
	 * ArrayList<AppInfo>.
	 */
	private static final int WHAT_APPINFO_LOADED = 1;
	
	/**
	 * Both buttons are set only by doCreateM, so they stay null in single mode.
	 */
	private Button mBtnNext;
	private Button mBtnCancel;
	private HtcListView mLstContent;
	private View mEmpty;
	private TextView mEmptyText;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * onAppInfoLoaded runs there and can touch views.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_APPINFO_LOADED:
					// Unchecked cast that relies on the loader putting an ArrayList<AppInfo> in
					// obj.
					onAppInfoLoaded((ArrayList<AppInfo>)msg.obj);
					break;
				default:
					super.handleMessage(msg);
					break;
			}
		}
		
	};	

	/**
	 * Registered in onCreate and unregistered in onDestroy; it forwards every matching broadcast
	 * to onPackageChange.
	 */
	protected BroadcastReceiver mPackageIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onPackageChange(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.i(LOG_TAG, "+++onCreate");
		
		super.onCreate(savedInstanceState);
		
		if (SINGLE_SELECTION)
			doCreateS(savedInstanceState);
		else
			doCreateM(savedInstanceState);
		
		// onDestroy unregisters this receiver unconditionally, and unregistering a receiver that
		// was never registered throws, so registration must happen here.
		registerMediaBroadcast();
		
		// Must follow the layout setup because loadAppInfo uses mLstContent, mEmpty and
		// mEmptyText.
		loadAppInfo();
		
		LogUtil.i(LOG_TAG, "---onCreate");
	}

	
	@Override
	public void onDestroy() {
		LogUtil.i(LOG_TAG, "+++onDestroy");

		unregisterReceiver(mPackageIntentReceiver);
		
		// Asks the shared manager to stop the load started in loadAppInfo, since this activity and
		// its handler are going away.
		AppInfoManager.GetInstance().stopLoadAppInfo();
		
		super.onDestroy();
		
		LogUtil.i(LOG_TAG, "---onDestroy");
	}

	
	public void onClick(View v) {
		LogUtil.i(LOG_TAG, "onClick");
		// Views other than the two buttons fall through the switch and are ignored.
		switch (v.getId()) {
			case R.id.btnNext:
				onNext();
				break;
			case R.id.btnCancel:
				finish();
				break;
		}

	}

	public void onItemClick(HtcAdapterView<?> parent, View view, int position, long id) {
		LogUtil.i(LOG_TAG, "onItemClick(" + position + ")");

		// In multiple mode a tap does nothing here; sharing waits for the Next button.
		if (SINGLE_SELECTION)
		{
			// The list position is used directly as the index into the manager's app list.
			AppInfo appInfo = AppInfoManager.GetInstance().getAppInfo(position);
			ComposeMaterial composeMaterial = new ComposeMaterial(appInfo, ShareUtil.getUserName(this));
			shareApp(composeMaterial);
		}
	}
	
	
	protected void onNext() {
		// Does nothing when no app is selected.
		if (AppInfoManager.GetInstance().isAppSelected()) {
			ComposeMaterial composeMaterial = new ComposeMaterial(AppInfoManager.GetInstance().getSelectedApp(), ShareUtil.getUserName(this));
			shareApp(composeMaterial);
		}
	}
	
	
	protected void shareApp(ComposeMaterial composeMaterial) {
		ShareContext context = new ShareContext();
		context.invitationTitle = getResources().getString(R.string.share_via);
		context.composeTitle = ShareUtil.createComposeTitle(this, composeMaterial);
		context.composeMessage = ShareUtil.createComposeMessage(this, composeMaterial);
		context.composeTitleForGmail = ShareUtil.createComposeTitleForGmail(this, composeMaterial);
		context.appReferences = composeMaterial.getAppReferences();
		
		// Passing false starts the chooser with startActivity, so this call produces no result for
		// onActivityResult.
		ShareUtil.sendSharedInvitation(this, context, false, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 LogUtil.i(LOG_TAG, "onActivityResult");
	     if(requestCode == REQUEST_CODE_SHARE && resultCode == Activity.RESULT_OK) {
	    	 finish();
	     }	
	}

	/**
	 * Multiple-choice layout whose Next and Cancel buttons are wired to onClick.
	 */
	private void doCreateM(Bundle savedInstanceState) { // M: multiple, MtH
		setContentView(R.layout.select_app_to_share_m);
		
		mBtnNext = (Button)findViewById(R.id.btnNext);
		mBtnCancel = (Button)findViewById(R.id.btnCancel);
		mLstContent = (HtcListView)findViewById(android.R.id.list);
		mEmpty = findViewById(android.R.id.empty);
		mEmptyText = (TextView)findViewById(R.id.empty_list_text);
		
		mBtnNext.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mLstContent.setOnItemClickListener(this);
		
		// Keeps row children from taking focus so row taps reach onItemClick.
		mLstContent.setItemsCanFocus(false);
		mLstContent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// getDimension returns pixels as a float and the cast truncates, so 1.5 becomes 1.
		mLstContent.setDividerHeight((int)(getResources().getDimension(R.dimen.app_info_list_divider_height)));
		mLstContent.setAdapter(new AppInfoAdapterM(this));
	}

	/**
	 * Single-choice layout without buttons; a row tap shares at once.
	 */
	private void doCreateS(Bundle savedInstanceState) { // S: single, STg
		setContentView(R.layout.select_app_to_share_s);
		
		mLstContent = (HtcListView)findViewById(android.R.id.list);
		mEmpty = findViewById(android.R.id.empty);
		mEmptyText = (TextView)findViewById(R.id.empty_list_text);
		
		mLstContent.setOnItemClickListener(this);
		
		mLstContent.setItemsCanFocus(false);
		mLstContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mLstContent.setDividerHeight((int)(getResources().getDimension(R.dimen.app_info_list_divider_height)));
		mLstContent.setAdapter(new AppInfoAdapterS(this));
	}
	
	/**
	 * Only the two external-applications actions pass this filter, so onPackageChange sees nothing
	 * else.
	 */
	private void registerMediaBroadcast() {
		// register for media mounted/unmounted
		IntentFilter intentFilterSD = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		intentFilterSD.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        registerReceiver(mPackageIntentReceiver, intentFilterSD);
	}
	
	private void loadAppInfo() {
		// Shows the empty view with loading text until onAppInfoLoaded replaces it.
		mLstContent.setVisibility(View.INVISIBLE);
		mEmpty.setVisibility(View.VISIBLE);
		mEmptyText.setText(R.string.loading);
		mEmptyText.invalidate();

		// The loader reports back by posting WHAT_APPINFO_LOADED to mHandler.
		AppInfoManager.GetInstance().loadAppInfo_Async(this, mHandler, WHAT_APPINFO_LOADED);
	}
	
	
	private void onPackageChange(Intent intent) {
		String action = intent.getAction();
		LogUtil.i(LOG_TAG, "onPackageChange: " + action);
		
		boolean lstUpdated = false;
		if (action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE) || 
				action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)) {
			// external media mounted and/or unmounted
			String pkgList[] = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
			// A null or empty package list leaves both the stored list and the views unchanged.
			if (pkgList != null && pkgList.length > 0) {
				if (action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE))
					AppInfoManager.GetInstance().AddExternalAppInfo(this, pkgList);
				else if (action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE))
					AppInfoManager.GetInstance().RemoveExternalAppInfo(pkgList);
				
				lstUpdated = true;
			}
		}
		
		if (lstUpdated)
		{
			updateWidgetsOnAppLstUpdated();
		}
	}
	
	/**
	 * Stores the loaded list in the manager first, because the refresh reads its count from there.
	 */
	private void onAppInfoLoaded(ArrayList<AppInfo> loadedAppInfo) {
		LogUtil.i(LOG_TAG, "onAppInfoLoaded");
		AppInfoManager.GetInstance().SetAppInfo(loadedAppInfo);
		updateWidgetsOnAppLstUpdated();
	}
	
	
	private void updateWidgetsOnAppLstUpdated() {
		// A count of 0, for example after an unmount removes every listed app, shows the empty
		// view with the no_apps text.
		if (AppInfoManager.GetInstance().getAppCount() > 0) {
			mLstContent.setVisibility(View.VISIBLE);
			// Redraws the existing rows so they show the manager's updated data.
			mLstContent.invalidateViews();
			mEmpty.setVisibility(View.INVISIBLE);
		} else {
			mLstContent.setVisibility(View.INVISIBLE);
			mEmpty.setVisibility(View.VISIBLE);
			mEmptyText.setText(R.string.no_apps);			
		}
	}

}
