/*
 * Lets the user edit the FTP server settings (port, a root directory under the SD card, session
 * encoding, optional login and auto start) and stores them in shared preferences. onCreate fills
 * the form from stored values or defaults, then attaches the save, cancel and login listeners,
 * which are separate classes that receive this activity. validateInput checks the form and reports
 * the first bad field. saveSettings writes the form back, and it parses the port and indexes
 * charsetNames directly, so it relies on input that validateInput has already accepted.
 * showControlActivity replaces this screen with the control screen.
 */
package com.teltator.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;
import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.filemanager.ftp.FTPServerService;
import com.teltator.util.CustomDialog;
import com.teltator.util.SDUtil;
import com.teltator.util.ShowMsg;

import java.io.File;

import org.swiftp.Defaults;

public class ServerConfigActivity extends Activity {

	EditText userNameEdit;
	EditText passwordEdit;
	EditText portEdit;
	EditText rootEdit;
	Spinner encodingSpinner;
	CheckBox loginCheckBox;
	CheckBox autoStartCheckBox;
	
	private LinearLayout saveLayout;
	private LinearLayout cancelLayout;
	

	SharedPreferencesHelper preferences;
	
	/**
	 * Spinner positions are indexes into this array, so onCreate and saveSettings convert between
	 * a stored charset name and a selected item through it; reordering the array changes which
	 * stored name selects which item.
	 */
	static final String[] charsetNames = new String[]{"GBK", "GB2312", "UTF-8", "UTF-16", "ISO-8859-1"}; 
	
	
	/**
	 * Returns true if the user supplied parameters are valid and can be used
	 * to run the server.
	 */
	final boolean validateInput() {
		// Check that port number is valid
		int port;
		// Empty or non-numeric text becomes -1 below, so it fails the same range check as an
		// out-of-range number.
		String stPort = portEdit.getText().toString().trim();
		try {
			port = Integer.valueOf(stPort);
		} catch (NumberFormatException e) {
			port = -1;
		}
		// Only ports from 1024 to 65535 are accepted: "21" and "70000" are rejected, while "2121"
		// passes.
		if (port < 1024 || port > 65535) {
			showMsg(getString(R.string.err_invalid_port), ShowMsg.MSG_WARNING_LEVEL);
			portEdit.requestFocus();
			return false;
		}
		
		// Check that the root dir, taken relative to the SD card, is an existing directory.
		String root = rootEdit.getText().toString().trim();
		// The root always resolves under the SD directory, and the leading slash only decides
		// whether a separator is inserted: "ftp" and "/ftp" both give <sd>/ftp.
		if (!root.startsWith("/")) {
			root = SDUtil.getSdDirectory() + "/" + root;
		} else {
			root = SDUtil.getSdDirectory() + root;
		}
		
		// Any exception from the File checks is reported the same way as a missing directory.
		try {
		    File file = new File(root);
		    if (!file.exists() || !file.isDirectory()) {
        		showMsg(getString(R.string.err_invalid_root_directory), ShowMsg.MSG_WARNING_LEVEL);
        		rootEdit.requestFocus();
        		return false;
		    }
		} catch (Exception e) {
            showMsg(getString(R.string.err_invalid_root_directory), ShowMsg.MSG_WARNING_LEVEL);
            rootEdit.requestFocus();
            return false;
		}
		// Credentials are checked only when login is enabled; each must be 6 to 8 letters, digits
		// or underscores, so "user_01" passes while "abc" and "user-01" fail.
		if (loginCheckBox.isChecked()) {
    		String user = userNameEdit.getText().toString().trim();
    		if (!user.matches("[0-9A-Za-z_]*") || user.length() > 8 || user.length() < 6) {
    			showMsg(getString(R.string.err_invalid_user), ShowMsg.MSG_WARNING_LEVEL);
    			userNameEdit.requestFocus();
    			return false;
    		}
    		String pass =passwordEdit.getText().toString().trim();
    		if (!pass.matches("[0-9A-Za-z_]*") || pass.length() > 8 || pass.length() < 6) {
    			showMsg(getString(R.string.err_invalid_pwd), ShowMsg.MSG_WARNING_LEVEL);
    			passwordEdit.requestFocus();
    			return false;
    		}
		}
		return true;
	}
	
	/**
	 * Stores the entered settings in the preferences.
	 */
	void saveSettings() {
		// Integer.valueOf throws on non-numeric text, so this method must run only after
		// validateInput has accepted the port.
		preferences.putValue("port", Integer.valueOf(portEdit.getText().toString().trim()).intValue());
		// Stores the root exactly as typed, not the SD-prefixed path that validateInput checked.
		preferences.putValue("root", rootEdit.getText().toString().trim());
		preferences.putValue("code", charsetNames[encodingSpinner.getSelectedItemPosition()]);
		// When login is off, the previously stored user and pass entries are left in place.
		if (loginCheckBox.isChecked()) {
			preferences.putValue("if_log", "true");
			preferences.putValue("user", userNameEdit.getText().toString().trim());
			preferences.putValue("pass", passwordEdit.getText().toString().trim());
		} else {
			preferences.putValue("if_log", "false");
		}
		if (autoStartCheckBox.isChecked()) {
			preferences.putValue("if_auto", "true");
		} else {
			preferences.putValue("if_auto", "false");
		}
		// A running server triggers an alert after the new settings have been written to
		// preferences.
		if (FTPServerService.isRunning()) {
			showMsg(getString(2131099783), ShowMsg.MSG_ALERT_LEVEL);
		}
	}
	
	/**
	 * Finishing this activity after starting the control screen keeps the two screens from
	 * stacking on each other.
	 */
	void showControlActivity() {
		Intent intent = new Intent();
		intent.setClass(this, ServerControlActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.server_config);
		
		preferences = new SharedPreferencesHelper(this);
		userNameEdit = (EditText) findViewById(R.id.userNameEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		portEdit = (EditText) findViewById(R.id.portEdit);
		rootEdit = (EditText) findViewById(R.id.rootEdit);
		encodingSpinner = (Spinner) findViewById(R.id.encodingSpinner);
		// The cancel handler goes on the view with id cfg_helpLayout and the save handler on
		// cfg_aboutLayout, so the handlers are matched to views by these ids.
		cancelLayout = (LinearLayout) findViewById(R.id.cfg_helpLayout);
		saveLayout = (LinearLayout) findViewById(R.id.cfg_aboutLayout);
		loginCheckBox = (CheckBox) findViewById(R.id.loginCheckBox);
		autoStartCheckBox = (CheckBox) findViewById(R.id.auto_start_checkBox);
		
        ArrayAdapter<String> adapter = new 
        		ArrayAdapter<String>(this, R.layout.simple_spinner, charsetNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        encodingSpinner.setPrompt(getString(R.string.encoding_choose));
        encodingSpinner.setAdapter(adapter);
		
        // Port and encoding fall back to Defaults, the root falls back to "/", the flags to
        // "false" and the credentials to empty strings.
        int portNumber = preferences.getInt("port", Defaults.portNumber);
        String root = preferences.getValue("root", "/");
        String encoding = preferences.getValue("code", Defaults.SESSION_ENCODING);
        String check = preferences.getValue("if_log", "false");
        String userName = preferences.getValue("user", "");
        String password = preferences.getValue("pass", "");
        String auto = preferences.getValue("if_auto", "false");
        // Any stored value other than "true" unchecks the box.
        if (check != null && !"".equals(check)) {
        	if ("true".equals(check)) {
        		loginCheckBox.setChecked(true);        		
        	} else {
        		loginCheckBox.setChecked(false);
        	}
        }
        if (auto != null && !"".equals(auto)) {
        	if ("true".equals(auto)) {
        		autoStartCheckBox.setChecked(true);        		
        	} else {
        		autoStartCheckBox.setChecked(false);
        	}
        }
        
        portEdit.setText("" + portNumber);
        if (root != null && !"".equals(root)) {
        	rootEdit.setText(root);
        	}
        if (encoding != null && !"".equals(encoding)) {
        	// Only an exact name match changes the selection, so an unknown stored charset leaves
        	// the spinner on its initial item.
        	for (int i = 0; i < charsetNames.length; i++) {
        		if (encoding.equals(charsetNames[i])) {
        			encodingSpinner.setSelection(i);
        		}
        	}
        }
        if (userName != null && !"".equals(userName)) {
        	userNameEdit.setText(userName);
        } else {
        	userNameEdit.setText("");
        }
        if (password != null && !"".equals(password)) {
        	passwordEdit.setText(password);
        } else {
        	passwordEdit.setText("");
        }
        
        // The listeners are attached after the form is filled, so the setChecked calls above do
        // not reach the login listener.
        loginCheckBox.setOnCheckedChangeListener(new ServerConfigCheckedListener(this));
        saveLayout.setOnClickListener(new ServerConfigSaveClickListener(this));
        cancelLayout.setOnClickListener(new ServerConfigCancelClickListener(this));
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back, not auto-repeats, opens the exit dialog, whose yes and no
		// buttons are handled by the two dialog listener classes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 创建退出对话框
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.warning_title));
			builder.setMessage(getString(R.string.warning_exit));
			builder.setPositiveButton(getString(R.string.exit_yes), new ServerConfigSaveDialogListener(this));
			builder.setNegativeButton(getString(R.string.exit_no), new ServerConfigCancelDialogListener(this));
			builder.create().show();
		}
		return false;
	}
	
	
	@Override
	public void onPause() {
	    super.onPause();
	    // Paired with the call in onResume for session analytics.
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	
	/**
	 * Used by validation and saving to show warnings and alerts on this activity.
	 */
	public void showMsg(String msg, int showMsgLevel) {
	    ShowMsg.showMsg(msg, showMsgLevel, this);
	}


}
