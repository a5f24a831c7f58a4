/*
 * Turns a spinner selection into a sort order: the selected position goes to the registered
 * callback, which then refreshes. setMyActivity must be called first; until then, selections are
 * ignored.
 */
package com.teltator.filemanager.file.orderby;

import android.view.View;
import android.widget.AdapterView;

import com.teltator.filemanager.i.orderByCallBack;

/**  
 * 排序监听器，重写onItemSelected方法 
 */  
public class SpinnerOrderByListener implements AdapterView.OnItemSelectedListener{
	
	private orderByCallBack orderCallBack=null;
	  
    @Override  
    public void onItemSelected(AdapterView<?> parent, View view,   
            int position, long id) {  
    	if(orderCallBack!=null){
	        // The order is set before reFresh so the refresh uses the newly chosen position.
	        orderCallBack.setOrder_By(position);  
	        orderCallBack.reFresh();  
    	}
    }  

    @Override  
    public void onNothingSelected(AdapterView<?> arg0) {  
	}
    
    public SpinnerOrderByListener setMyActivity(orderByCallBack myActivity){
    	orderCallBack = myActivity;
    	return this;
    }
}
