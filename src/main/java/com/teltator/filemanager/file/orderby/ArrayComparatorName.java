/*
 * Orders files by name, ignoring case by lowercasing both; a null compares equal, so a.txt
 * precedes B.txt.
 */
package com.teltator.filemanager.file.orderby;

import java.io.File;
import java.util.Comparator;

public class ArrayComparatorName implements Comparator<File>{

	//根据文件名排序（不区分大小写）
    public int compare(File arg0, File arg1) {  
    	if(arg0==null || arg1==null){
    		return 0;  
    	}else{
    		return arg0.getName().toLowerCase().compareTo(arg1.getName().toLowerCase());  
    	}
    }  
}
