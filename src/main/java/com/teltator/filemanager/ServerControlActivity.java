/*
 * Shows whether the FTP server is running and how the device is connected, and lets the user start
 * or stop the server or open the configuration screen. updateUi pulls the state from
 * FTPServerService's static queries, and it runs on create, start and resume and is also reachable
 * through the handler, which is registered with UiUpdater. The handler is registered in onCreate,
 * onStart and onResume and unregistered in onPause, onStop and onDestroy. The wifi receiver is
 * registered only in onResume and unregistered only in onPause, so those two calls must stay
 * paired. updateUi also stops the service when there is no network or no local address. An ad
 * banner is added in onCreate only while the stored ad click count is zero or less.
 */
package com.teltator.filemanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdView;

import com.umeng.analytics.MobclickAgent;
import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.filemanager.ftp.FTPServerService;
import com.teltator.util.ZipLog;

import java.net.InetAddress;

import org.swiftp.Globals;
import org.swiftp.MyLog;
import org.swiftp.UiUpdater;

/**
 * This Activity lets the user:
 * <li> Start/Stop FTP server connection
 * <li> Show Network Infomation
 * <li> Configure the Server
 *
 */
public class ServerControlActivity extends Activity  {
    /**
     * Set in onCreate, so it is null before then.
     */
    SharedPreferencesHelper preferences = null;

	TextView serverStatusLabel;
	private TextView addressText;
	private TextView runningHintText;
    private TextView stoppedHintText;
    
	private LinearLayout toggleLayout;
	private LinearLayout configLayout;
	
    /**
     * Created only when the ad click count allows it; otherwise it stays null.
     */
    DomobAdView adView;
    LinearLayout adLayout;
	
	// Primarily for debugging
	protected MyLog log = new MyLog(getClass().getName());
	
	// Receives UI update messages registered with the UiUpdater.
	public Handler handler = new ServerControlHandler(this);
	
	/**
	 * The listener classes receive this activity so they can call back into it.
	 */
	View.OnClickListener configClickListener = new ServerControlRefreshListener(this);
	   
	View.OnClickListener toggleClickListener = new ServerControlStartStopListener(this);
	   
	
	// Wifi action listener
	BroadcastReceiver wifiReceiver = new ServerControlWifiReceiver(this);
	
	/**
	 * Finishing after starting the configuration screen mirrors
	 * ServerConfigActivity.showControlActivity, so only one of the two screens is on the stack.
	 */
	void showConfigActivity() {
		Intent intent = new Intent();
		intent.setClass(this, ServerConfigActivity.class);
		startActivity(intent);
		finish();
	}
	
	// Warns the user when the external storage is not mounted.
	void checkStorageState() {
		String storageState = Environment.getExternalStorageState();
		// Any state other than mounted, such as removed or shared, triggers the centred toast.
		if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
			log.i("Warning due to storage state " + storageState);
			Toast toast = Toast.makeText(this, 2131099762, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		// The title bar must be removed before the content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		setContentView(R.layout.server_control);
		// Set the singleton context to this activity if none is set yet
		if (Globals.getContext() == null)
			Globals.setContext(this);
		
		serverStatusLabel = (TextView)findViewById(R.id.serverStatusLabel);
		addressText = (TextView)findViewById(R.id.addressText);
		runningHintText = (TextView)findViewById(R.id.runningHintText);
		stoppedHintText = (TextView)findViewById(R.id.stoppedHintText);
		
		toggleLayout = (LinearLayout) findViewById(R.id.toggleLayout);
		toggleLayout.setOnClickListener(toggleClickListener);
		configLayout = (LinearLayout) findViewById(R.id.configLayout);
		configLayout.setOnClickListener(configClickListener);
		
		// Syncs the views with the service state before any update messages arrive.
		updateUi();
        // Listen for UI update intent broadcasts from our server service
        UiUpdater.registerClient(handler);
        preferences = new SharedPreferencesHelper(this);
        
        // A missing key reads as 0, so the banner appears until the stored count becomes positive.
        int clickCount = preferences.getInt("ad_click_count", 0);
        if (clickCount <= 0) {
            ZipLog.log("ServerControlActivity", "ad click count:" + clickCount);
            adLayout = (LinearLayout) findViewById(R.id.adLayout);
            // 添加Domob 手机广告
            adView = new DomobAdView
            (this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_PLACEMENT_ID", "320x50");
            adView.setAdEventListener(new ServerControlAdListener(this));
            
            // The banner keeps its own size and is centred horizontally.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(params);
            adLayout.addView(adView);
        }

	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        UiUpdater.unregisterClient(handler);
    }
	
	// Return to the file manager on back
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the file manager and finishes this screen instead of leaving it on the
		// stack.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setClass(this, FileManagerActivity.class);
			this.startActivity(intent);
			this.finish();
		}
		if(keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
			
		}
		return false;
	}

	
	@Override
	public void onPause() {
	    super.onPause();
	    UiUpdater.unregisterClient(handler);
	    log.l(Log.DEBUG, "Unregistered for wifi updates");
	    // unregisterReceiver throws if the receiver is not registered; onResume always precedes
	    // onPause, so the registration made there covers this call.
	    unregisterReceiver(wifiReceiver);
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		UiUpdater.registerClient(handler);
		updateUi();
        log.l(Log.DEBUG, "Registered for wifi updates");
        // Connectivity changes are received along with wifi state changes, so switching between
        // wifi and mobile data also refreshes the screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, filter);
        MobclickAgent.onResume(this);
	}

	// Sometimes the server can be started/stopped indepdendently of this activity, so
	// we need to sync the UI to the server service's state as defined by
	// the UiUpdater every time this activity comes back into focus.
	@Override
	public void onStart()
	{
		super.onStart();
		UiUpdater.registerClient(handler);
		updateUi();
	}
	@Override
	public void onStop()
	{
		super.onStop();
		UiUpdater.unregisterClient(handler);	
	}
   
	// Sync the app's UI to the current state as defined in the FTPServerService class.
	public void updateUi() {
		log.l(Log.DEBUG, "Updating UI", true);
		String iconUrl = "";
		// The network label depends on the connection type, and only for wifi is the SSID appended
		// to the text.
		boolean wifiConnected = FTPServerService.isNetworkAvailable();
        if (wifiConnected) {
            switch (FTPServerService.getNetType()) {
                case ConnectivityManager.TYPE_WIFI:
                    WifiManager wifiMgr = (WifiManager)getSystemService(WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                    String netType = wifiInfo != null ? wifiInfo.getSSID() : null;
                    iconUrl = getString(R.string.wifi_connected_to) + netType;
                    break;

                case ConnectivityManager.TYPE_ETHERNET:
                    iconUrl = getString(R.string.eth_connected_to);
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    iconUrl = getString(R.string.gprs_access_to);
                    break;
                default:
                    iconUrl = getString(R.string.wifi_connected);
            }
        } else {
        	iconUrl = getString(R.string.wifi_not_connected);
        }
		TextView netStatusText = (TextView) findViewById(R.id.netStatusText);
		netStatusText.setText(iconUrl);
		ImageView netStatusImage = (ImageView) findViewById(R.id.netStatusImage);
		netStatusImage.setImageResource(wifiConnected ? R.drawable.status_net_connected : R.drawable.status_net_disconnected);		
		
		// Read once here; the no-network branch below queries the service again before stopping
		// it.
		boolean serverIsRunning = FTPServerService.isRunning();
		if (serverIsRunning) {
			log.l(Log.DEBUG, "updateUi: server is running", true);
			// Display the address at which the server can be reached
			InetAddress serverAddress = FTPServerService.getLocalIpAddress();
			// Without a local address the service is stopped and the address cleared, but
			// serverIsRunning stays true for the rest of this pass.
			if (serverAddress != null) {
				String ip = ":" + FTPServerService.getPort();
				int port = FTPServerService.getPort();
				addressText.setText("ftp://" + serverAddress.getHostAddress() + (port==21 ? "" : ip));
			} else {
				Context appContext = this.getApplicationContext();
				Intent serverService = new Intent(appContext, FTPServerService.class);
				appContext.stopService(serverService);
				addressText.setText("");
			}
		}

		// With no network the toggle is disabled, shows the not-connected text without an icon,
		// and any running service is stopped.
		toggleLayout.setEnabled(wifiConnected);
		TextView toggleText = (TextView)findViewById(R.id.toggleText);
        if (wifiConnected) {
            toggleText.setText(serverIsRunning ? R.string.stop_service : R.string.start_service);
            toggleText.setCompoundDrawablesWithIntrinsicBounds(serverIsRunning ? R.drawable.ftp_stop : R.drawable.ftp_start, 0, 0, 0);
            toggleText.setTextColor(serverIsRunning ? getResources().getColor(R.color.green) : getResources().getColor(R.color.black));
        } else {
            if (FTPServerService.isRunning()) {
                Context appContext = this.getApplicationContext();
                Intent serverService = new Intent(appContext, FTPServerService.class);
                appContext.stopService(serverService);
            }
            toggleText.setText(R.string.wifi_not_connected);
            toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            toggleText.setTextColor(Color.GRAY);
        }
		
		// The address becomes INVISIBLE and keeps its space, while the hint not in use is GONE and
		// collapses.
		addressText.setVisibility(serverIsRunning ? View.VISIBLE : View.INVISIBLE);
		runningHintText.setVisibility(serverIsRunning ? View.VISIBLE : View.GONE);
		stoppedHintText.setVisibility(serverIsRunning ? View.GONE : View.VISIBLE);
	}
}
