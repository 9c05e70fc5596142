package com.solsatra.android.AMJP.GloftGANG;

import android.util.Log;

import com.solsatra.android.ANMP.GloftGANG.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * The HttpClient class defined for create a connection to server for download some
 * resource (file).
 * 
 */
public class HttpClient {
    
    /**
     * The Constant CONNECTION_TIME_OUT is a constant specific time out when we open connection
     * now is 25000 milisecond or 25 secound
     */
    public static final int CONNECTION_TIME_OUT = 25000;
    
    /**
     * The conn OOP object support for connecting to download URL
     */
    HttpURLConnection conn;

    
    /**
     * Instantiates a new http client just default
     */
    public HttpClient(){
        
    };
    
    /**
     *  To open InputStream to read the resource from the download URL 
     *  
     * @param url : URL which point to a specific download URL
     * 
     * @return instance InputStream to read from the URL
     * 
     * @throws IOException : when the connection can not proceed
     * 
     * @throws SocketTimeoutException : when the connection time over CONNECTION_TIME_OUT
     */
    public InputStream getInputStream( String url ) throws IOException, SocketTimeoutException  {
    	
        // The connection is kept in conn so close() and disconnect() can release it. A second call
        // replaces conn without disconnecting the earlier one.
        InputStream is = null;
        URL aURL = new URL(url); 
        Utils.initTimer("Open Connection");
        Log.e("getInputStream","conn = (HttpURLConnection) aURL.openConnection();");
        conn = (HttpURLConnection) aURL.openConnection();
        Log.e("getInputStream","DONE !!! conn = (HttpURLConnection) aURL.openConnection();");
        Utils.endTimer("Open Connection");

        // Timeout = 25 secound
         conn.setConnectTimeout(CONNECTION_TIME_OUT);
         
        Utils.initTimer("connected time");
        Log.e("getInputStream","conn.connect();");
        // Each phase is bracketed by a Utils timer with its own label, so init and end labels must
        // match.
        conn.connect(); // blocking while connecting
        Log.e("getInputStream","DONE !!! conn.connect();");
        Utils.endTimer("connected time");

        Utils.initTimer("Load time"); 
        Log.e("getInputStream","InputStream is = conn.getInputStream();");
        is =  conn.getInputStream();
        Log.e("getInputStream","DONE !!! InputStream is = conn.getInputStream();");
        Utils.endTimer("Load time");

        // The caller owns the stream and should close it, then call close() to drop the
        // connection.
        return is;
    }
    
    /**
     * Close HttpURLConnection stream
     */
    public void close(){
        disconnect();
        // Cleared after disconnecting, so later disconnect() calls do nothing.
        conn = null;
    }
    
    /**
     * Disconnect from URL connection if it exist
     */
    public void disconnect(){
        if( conn != null ){
            conn.disconnect();    
        }
    }

}
