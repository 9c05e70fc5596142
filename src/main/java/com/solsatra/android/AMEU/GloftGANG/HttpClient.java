/*
 * Opens a URL connection and returns its response stream, logging each stage and timing it with
 * Utils timers. The connection is kept in a field so that disconnect or close can end it later.
 * Each call to getInputStream replaces that field, so only the latest connection can be
 * disconnected.
 */
package com.solsatra.android.AMEU.GloftGANG;

import android.util.Log;

import com.solsatra.android.ANMP.GloftGANG.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient {

	public static final int CONNECTION_TIME_OUT = 25000;
	
    HttpURLConnection conn;
    
    public InputStream getInputStream(String url) throws IOException, SocketTimeoutException {
		URL aURL = new URL(url);
		Utils.initTimer("Open Connection");
		Log.e("getInputStream", "conn = (HttpURLConnection) aURL.openConnection();");
		conn = (HttpURLConnection) aURL.openConnection();
		Log.e("getInputStream", "DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
		Utils.endTimer("Open Connection");
		
		// Only the connect timeout of 25000 ms is set, and it must be set before connect; reads
		// have no timeout here.
		conn.setConnectTimeout(CONNECTION_TIME_OUT);
		
		Utils.initTimer("connected time");
		Log.e("getInputStream", "conn.connect();");
		conn.connect();
		Log.e("getInputStream", "DONE !!! conn.connect();");
		Utils.endTimer("connected time");

		Utils.initTimer("Load time");
		Log.e("getInputStream", "InputStream is = conn.getInputStream();");
		// For HttpURLConnection, an error status such as 404 makes this throw an IOException
		// instead of returning a stream.
		InputStream is = conn.getInputStream();
		Log.e("getInputStream", "DONE !!! InputStream is = conn.getInputStream();");
		Utils.endTimer("Load time");
		
		return is;
	}

    /**
     * close also drops the reference, while disconnect leaves it so it can be called again.
     */
    public void close() {
    	disconnect();
		conn = null;
    }
	
    public void disconnect() {
    	if(conn != null) {
    		conn.disconnect();
    	}
    }
}
