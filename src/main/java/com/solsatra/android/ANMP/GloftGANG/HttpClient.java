/*
 * Opens an HTTP connection to a URL and returns its response stream. It sets a 25-second connect
 * timeout and logs and times each stage with Utils timers. The connection is kept in a field, so
 * the caller can tear it down with close() or disconnect() after reading. Each call replaces that
 * field, so one instance tracks only its most recent connection.
 */
package com.solsatra.android.ANMP.GloftGANG;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient {

	public static final int CONNECTION_TIME_OUT = 25000;
	HttpURLConnection conn;

	public InputStream getInputStream(String url) throws IOException,
			SocketTimeoutException {
		URL aURL = new URL(url);
		Utils.initTimer("Open Connection");
		Log.e("getInputStream","conn = (HttpURLConnection) aURL.openConnection();");
		conn = (HttpURLConnection) aURL.openConnection();
		Log.e("getInputStream","DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
		Utils.endTimer("Open Connection");

		// This limits only how long establishing the connection may take; reading uses the default
		// read timeout.
		conn.setConnectTimeout(CONNECTION_TIME_OUT);// time out in 25 seconds
		Utils.initTimer("connected time");
		Log.e("getInputStream","conn.connect();");
		conn.connect();
		Log.e("getInputStream","DONE !!! conn.connect();");
		Utils.endTimer("connected time");
		// InputStream, which will be used to read the requested data.
		Utils.initTimer("Load time");
		Log.e("getInputStream","InputStream is = conn.getInputStream();");
		// Throws IOException on network failure or an HTTP error status, and conn stays set so
		// close() can still disconnect it.
		InputStream is = conn.getInputStream();
		Log.e("getInputStream","DONE !!! InputStream is = conn.getInputStream();");
		Utils.endTimer("Load time");
		return is;

	}

	public void close() {
		disconnect();
		// Once conn is cleared, a later disconnect() does nothing.
		conn = null;
	}

	public void disconnect() {
		if (conn != null) {
			conn.disconnect();
		}
	}
}
