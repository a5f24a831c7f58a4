/*
 * Orders files by extension: files without one come first, files sharing an extension fall back to
 * case-insensitive name, and the rest order by extension text.
 */
package com.teltator.filemanager.file.orderby;

import java.io.File;
import java.util.Comparator;

public class ArrayComparatorType implements Comparator<File>{

	//确定文件类型字符串
	private static String getFileExtension(File f) {  
	    // A name with no dot, as "README", or with a trailing dot, as "a.", gives an empty type.
	    if (f.getName().lastIndexOf(".") < 0)
	        return "";
	    // Takes the text after the last dot, lowercased, so Photo.JPG gives jpg and a.b.TXT gives
	    // txt.
	    return f.getName().substring(f.getName().lastIndexOf(".") + 1,  
	            f.getName().length()).toLowerCase(); 
	}
		
	public int compare(File arg0, File arg1) {  
    	int iType = 0;
    	if(arg0==null || arg1==null){
    		return iType;  
    	}else{
		    //确定文件的类型
			String sType1 = getFileExtension(arg0);   
			String sType2 = getFileExtension(arg1);  
			//无类型文件在前，否则按字符串排序
			if(sType1.isEmpty() && sType2.isEmpty()){
				return iType;
			}else{
				// Example: README against a.txt yields -1, so the file with no extension sorts
				// first.
				if(sType1.isEmpty())
					iType=-1;
				else if(sType2.isEmpty())
					iType=1;
				else
					if(sType1.equals(sType2)){
			    		// Same extension, as a.txt and B.txt, falls back to lowercased names,
			    		// giving a.txt first.
			    		return arg0.getName().toLowerCase().compareTo(arg1.getName().toLowerCase());  
					}else{	
						iType = sType1.toLowerCase().compareTo(sType2);  
					}
			}
    	}	
        return iType;  
    }  
}
