/*
 * Opens an HTTP connection for a URL and hands back its response stream, logging and timing each
 * phase with paired Utils timers. The connection stays in conn so the caller can end it later with
 * disconnect or close. A second getInputStream call replaces it.
 */
package com.solsatra.android.AMUK.GloftGANG;

import android.util.Log;

import com.solsatra.android.ANMP.GloftGANG.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/*
 * This class performs the HTTP calls. 
 */

public class HttpClient
{
	/**
	 * In milliseconds, so connecting may take up to 25 seconds.
	 */
	public static final int  CONNECTION_TIME_OUT = 25000;
	
	HttpURLConnection conn;
	
	public InputStream getInputStream(String url) throws IOException, SocketTimeoutException
	{
		InputStream is;

		URL aURL = new URL(url);

		Utils.initTimer("Open Connection");
		
		Log.e("getInputStream", "conn = (HttpURLConnection) aURL.openConnection();");
		conn = (HttpURLConnection) aURL.openConnection();
		Log.e("getInputStream", "DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
		Utils.endTimer("Open Connection");
		// Set after openConnection but before connect, which is where it takes effect.
		conn.setConnectTimeout(CONNECTION_TIME_OUT);

		Utils.initTimer("connected time");
		
		Log.e("getInputStream", "conn.connect();");
		conn.connect();
		Log.e("getInputStream", "DONE !!! conn.connect();");

		Utils.endTimer("connected time");

		Utils.initTimer("Load time");
		Log.e("getInputStream", "InputStream is = conn.getInputStream();");
		is = conn.getInputStream();
		Log.e("getInputStream", "DONE !!! InputStream is = conn.getInputStream();");
		
		Utils.endTimer("Load time");

		return is;
	}
	
	public void close(){
		disconnect();
        // Clearing conn makes any later close or disconnect call do nothing.
        conn = null;
	}
	
	public void disconnect()
	{
		if(conn!=null){
			conn.disconnect();
		}
	}
}
