/*
 * Uses the tapped row's position directly as the activity's sort order, reloads the listing in
 * that order and closes the options dialog if one is open.
 */
package com.teltator.filemanager;

import android.view.View;
import android.widget.AdapterView;

final class SortOrderClickListener implements AdapterView.OnItemClickListener {
    final FileManagerActivity activity;

    SortOrderClickListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
    	activity.sortOrder = position;
    	activity.getFileDir();
        if(activity.optionDialog != null)
        	activity.optionDialog.close();
    }
}
