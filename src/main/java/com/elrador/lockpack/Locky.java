/*
 * Provides static helpers that switch the keep-screen-on window flag, request garbage collection
 * and list installed package names, logging each step through quickLog. setContext must be called
 * first, since setWakeLock, clearWakeLock and getPackages all read the shared staticActivity.
 */
package com.elrador.lockpack;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.WindowManager;

import java.util.List;

public class Locky {
	public Locky() {
		
	}
	
	public static int quickLog(String logtext){
		Log.i("Unity Locky",logtext);
		return 1;
	}

	/**
	 * Stays null until setContext runs, so calling any method that reads it earlier throws
	 * NullPointerException.
	 */
	public static Activity staticActivity;
	
	public static int setContext(Activity mainActivity){
		quickLog("Setting window context...");
		staticActivity = mainActivity;
		quickLog("Setting window context complete...");
		return 0;
	}
	
	public static int setWakeLock(){
		quickLog("Setting wakelock.");
        // Window flags are changed on the UI thread, so the "complete" log below can print before
        // the flag is applied.
        staticActivity.runOnUiThread(new Runnable() {
           public void run() {
        	   staticActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
           }
       });
        quickLog("Setting wakelock complete.");
		return 1;
	}
	
	public static int clearWakeLock(){
		quickLog("Clearing wakelock.");
        staticActivity.runOnUiThread(new Runnable() {
           public void run() {
        	   staticActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
           }
       });
        quickLog("Clearing wakelock complete.");
		return 1;
	}

	public static int runGarbageCollector(){
		quickLog("Running gc.");
		System.gc();
		quickLog("Running gc complete.");
		return 1;
	}	
	
	// Returns the installed package names as a comma-terminated list
	public static String getPackages(){
		String outputpackages="";
		// Only packageName is read from each entry.
		List<PackageInfo> packList = staticActivity.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
    	for (int i=0; i < packList.size(); i++)
    	{
    		PackageInfo packInfo = packList.get(i);
    		// Each name gets a trailing comma, so packages a and b give "a,b,".
    		outputpackages+=packInfo.packageName+",";
    	}
    	return outputpackages;
	}
}
