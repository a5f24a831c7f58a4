/*
 * Logging entry points for the archive helpers; both overloads have empty bodies.
 */
package com.teltator.util;

public class ZipLog {
	
	public static void log(String className,String methodName,String msg){
	}
	
	public static void log(String className,String msg){
	}
}
