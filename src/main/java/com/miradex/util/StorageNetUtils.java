/*
 * Saves and loads a single Serializable object in an app-private file, and reports network state
 * from ConnectivityManager. Storage methods hide every exception: write returns false, and read
 * returns null.
 */
package com.miradex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StorageNetUtils {
	
	public static boolean writeSerializable(Context context, Serializable serObj, String filename) {
		boolean isSuccess = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any existing file of the same name.
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(serObj);
			oos.flush();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}finally{
			// Each close sits in its own empty catch. A null stream left by an earlier failure, or
			// a close error, is swallowed and does not change the returned flag.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e2) {
			}
		}
		return isSuccess;
	}
	
	public static Serializable readSerializable(Context context, String filename) {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = context.openFileInput(filename);
			ois = new ObjectInputStream(fis);
			// The caller casts to the concrete type. A missing file returns null silently, while
			// other errors print a trace first.
			return (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e2) {
			}
		}
		return null;
	}
	
	// network
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivityManager != null) {
				NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
				if (mNetworkInfo != null) {
					// Both the connected flag and the CONNECTED state must hold. A null context or
					// a null manager gives false.
					if (mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 是否是wifi
	 * @param context
	 * @return
     */
	public static boolean isWifiConnected(Context context) {
		// Context must be non-null here. The result checks only the active network's type, not
		// whether it is connected.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo activeInfo = cm.getActiveNetworkInfo();
			return activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
		} else {
			return false;
		}
	}
}
