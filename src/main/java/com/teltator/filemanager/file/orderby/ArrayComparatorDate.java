/*
 * Orders files by last-modified time, oldest first; a null file compares equal to anything.
 */
package com.teltator.filemanager.file.orderby;

import java.io.File;
import java.util.Comparator;

public class ArrayComparatorDate implements Comparator<File>{

	//根据文件修改日期排序
    public int compare(File arg0, File arg1) {  
    	int iType = 0;
    	if(arg0==null || arg1==null){
    		return iType;  
    	}else
	        if (arg0.lastModified() > arg1.lastModified()) {  
	            iType = 1;  
	        } else if (arg0.lastModified() < arg1.lastModified()) {  
	            iType = -1;  
	        } else {  
	            iType = 0;  
	        }  
        return iType;  
    }  
}
