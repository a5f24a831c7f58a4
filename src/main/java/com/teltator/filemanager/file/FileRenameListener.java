/*
 * Reads the new name typed for a file and renames it within the same parent. When the target path
 * already exists under a different name, it first asks through a dialog whose buttons hand off to
 * the rename confirm and cancel listeners; otherwise it renames at once and reloads the current
 * listing.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

import com.teltator.filemanager.R;
import com.teltator.util.CustomDialog;

import java.io.File;

final class FileRenameListener implements DialogInterface.OnClickListener {
	
	final FileClickListener fileListener;

	FileRenameListener(FileClickListener fileClickListener){
		fileListener = fileClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		String sNewName = fileListener.nameEditText.getText().toString();
		
		String sParent = fileListener.file.getParentFile().getPath() + "/";
		
		// Paths are parent plus slash plus name, so parent /sdcard and name a.txt give
		// /sdcard/a.txt.
		String sNewPath = sParent + sNewName;
		
		File fTemp=new File(sNewPath);
		if(fTemp.exists()){//有重名文件
			// Typing the current name makes the target exist and match, so nothing happens and no
			// dialog appears.
			if(!sNewName.equals(fileListener.file.getName())){
				CustomDialog.Builder customBuilder = new CustomDialog.Builder(fileListener.activity);
		        customBuilder.setTitle(fileListener.getString(2131099706)).setMessage(fileListener.getString(2131099705))
		                  .setPositiveButton(fileListener.getString(2131099707), new FileRenameConfirmListener(this ,sNewPath))
		                  .setNegativeButton(fileListener.getString(2131099708), new FileRenameCancelListener(this)).create().show();
			}
		}else{
			File fTo = new File(sNewPath);
			// A failed rename shows the failure message; unlike the directory version, this
			// refreshes the current directory without an argument.
			if(!fileListener.file.renameTo(fTo)){
				fileListener.activity.showMsg(fileListener.getString(R.string.rename_err_alert));
			}
			
			fileListener.activity.getFileDir();
		}
	}
}
