/*
 * Orders files by length in bytes, smallest first; a null file compares equal to anything.
 */
package com.teltator.filemanager.file.orderby;

import java.io.File;
import java.util.Comparator;

public class ArrayComparatorSize implements Comparator<File>{

	public int compare(File arg0, File arg1) {  
    	int iType = 0;
    	if(arg0==null || arg1==null){
    		return iType;  
    	}else
	        if (arg0.length() > arg1.length()) {  
	            iType = 1;  
	        } else if (arg0.length() < arg1.length()) {  
	            iType = -1;  
	        } else {  
	            iType = 0;  
	        }  
        return iType;  
    }   
}
