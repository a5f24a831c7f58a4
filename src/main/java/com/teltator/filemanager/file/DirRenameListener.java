/*
 * Reads the new name typed for a directory and renames it within the same parent. When the target
 * path already exists under a different name, it first asks through a dialog whose buttons hand
 * off to the rename confirm and cancel listeners; otherwise it renames at once and reloads the
 * parent listing.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

import com.teltator.filemanager.R;
import com.teltator.util.CustomDialog;

import java.io.File;

final class DirRenameListener implements DialogInterface.OnClickListener {
	
	final DirClickListener dirListener;

	DirRenameListener(DirClickListener dirClickListener){
		dirListener = dirClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		String sNewName = dirListener.nameEditText.getText().toString();
		
		String sParent = dirListener.file.getParentFile().getPath() + "/";
		
		// Paths are parent plus slash plus name, so parent /sdcard and name docs give
		// /sdcard/docs.
		String sNewPath = sParent + sNewName;
		
		File fTemp=new File(sNewPath);
		if(fTemp.exists()){//有重名文件
			// Typing the current name makes the target exist and match, so nothing happens and no
			// dialog appears.
			if(!sNewName.equals(dirListener.file.getName())){
				CustomDialog.Builder customBuilder = new CustomDialog.Builder(dirListener.activity);
		        customBuilder.setTitle(dirListener.getString(2131099695)).setMessage(dirListener.getString(2131099694))
		                  .setPositiveButton(dirListener.getString(2131099696), new DirRenameConfirmListener(this, sNewPath, sParent))
		                  .setNegativeButton(dirListener.getString(2131099697), new DirRenameCancelListener(this)).create().show();
			}
		}else{
			File fTo = new File(sNewPath);
			// A failed rename shows the failure message, and the listing is refreshed whether or
			// not the rename worked.
			if(!dirListener.file.renameTo(fTo)){
				dirListener.activity.showMsg(dirListener.getString(R.string.rename_err_alert));
			}
			
			dirListener.activity.getFileDir(sParent);
		}
	}
}
