/*
 * Reads game data files into byte arrays, looking first for an app resource and then for an asset
 * with the same path. A name such as ./data/Map.bin becomes data/res_map: the prefix is stripped,
 * the base name is lowercased, the extension is dropped and res_ is prepended, and this name is
 * looked up as a drawable. If the id is 0, the asset data/Map.bin is opened instead. init must run
 * first to fetch Resources and AssetManager, and every method reuses the single static stream
 * field mIS.
 */
package com.solsatra.android.ANMP.GloftGANG;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.InputStream;

public class GLResLoader
{
    private static native void nativeInit(int callbackReason);
    
    static final int RES_LOAD_SLEEP_TIME = 20;
    
    static InputStream mIS;
    static Resources mRes;
    static AssetManager mAssets;
    
    static void init()
    {
        nativeInit(0);
        mRes = GameRenderer.mContext.getResources();
        mAssets = GameRenderer.mContext.getAssets();
        mIS = null;
    }
    
    /**
     * Returns the byte count reported by available(), or 0 if neither source opens. A resource
     * that is found but fails to open returns 0 without trying the asset.
     */
    private static int getResourceLength(String resName)
    {                
        int resId = 0;
        int resSize = 0;
        String path = null;
        
        if(resName.startsWith(".//"))
            resName = resName.substring(3);
        else if(resName.startsWith("./"))
            resName = resName.substring(2);
        
        resName = resName.trim();               
        
        // For example, gfx/Hero.PNG gives base hero, and a/b.c.d gives b, because the first dot
        // ends the base name.
        String baseName = resName.substring(resName.lastIndexOf('/')+1).toLowerCase();
        int idx = baseName.indexOf('.');
        if(idx != -1)
            baseName = baseName.substring(0, idx);
        
        // With no '/', lastIndexOf gives -1, so the directory part is empty: Hero.png maps to
        // res_hero.
        path = resName.substring(0, resName.lastIndexOf('/') + 1) + "res_"+ baseName;
        
        resId = mRes.getIdentifier(path, "drawable", GameRenderer.mContext.getPackageName());
        mIS = null;
        if(resId != 0)
        {
            try
            {
                mIS = mRes.openRawResource(resId);
                if(mIS != null)
                {
                    resSize = mIS.available(); 
                    mIS.close();
                    mIS = null;
                    return resSize;
                }
            }
            catch(Exception ex)
            {
                return 0;
            }
        }
        
        try
        {
            mIS = mAssets.open(resName, AssetManager.ACCESS_STREAMING);
            resSize = mIS.available();
            mIS.close();
            mIS = null;
            return resSize;
        }
        catch(Exception ex)
        {}
        
        return 0;
    }
    
    /**
     * Reads the whole resource, or else the asset, into a new array sized by available(), and
     * returns null on failure. A failing resource returns null directly without the asset
     * fallback.
     */
    public static byte[] getResourceFull(String resName)
    {
        byte resData[] = null;
        
        if(resName.startsWith(".//"))
            resName = resName.substring(3);
        else if(resName.startsWith("./"))
            resName = resName.substring(2);
        
        resName = resName.trim();
        
        String baseName = resName.substring(resName.lastIndexOf('/')+1).toLowerCase();
        int idx = baseName.indexOf('.');
        if(idx != -1)
            baseName = baseName.substring(0, idx);       
        
        final String path = resName.substring(0, resName.lastIndexOf('/') + 1) + "res_"+ baseName;
        
        int resId = mRes.getIdentifier(path, "drawable", GameRenderer.mContext.getPackageName());
        
        mIS = null;
        if(resId != 0)
        {
            try
            {
                mIS = mRes.openRawResource(resId);
          
                if(mIS != null)
                {
                    int resSize = mIS.available();
                    resData = new byte[resSize];
                    mIS.read(resData, 0, resSize);
                    mIS.close();
                    mIS = null;
                    return resData;
                }
            }
            catch(Exception ex)
            {
                return null;
            }
        }
        
        try
        {
            mIS = mAssets.open(resName, AssetManager.ACCESS_RANDOM);
            final int resSize = mIS.available();
            resData = new byte[resSize];
            mIS.read(resData, 0, resSize);
            mIS.close();
            mIS = null;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            resData = null;
        }
        
        return resData;
    }
    
    
    /**
     * Opens the raw resource id as given, with no name mapping and no asset fallback.
     */
    public static byte[] getResourceFull(int resID)
    {
                  
        byte resData[] = null;
         
        try
        {
           mIS = mRes.openRawResource(resID);
            
           final int resSize = mIS.available();
           resData = new byte[resSize];
           
           mIS.read(resData, 0, resSize);
           mIS.close();
           mIS = null;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            resData = null;
        }
        
        return resData;
    }
    
    /**
     * Uses the caller's Context instead of the Resources cached by init, so it does not depend on
     * init.
     */
    public static byte[] getRawResource(int resId, Context context) 
    {
        byte resData[] = null;
        
        try
        {
            mIS = context.getResources().openRawResource(resId);
            
            final int resSize = mIS.available();
            resData = new byte[resSize];
            
            mIS.read(resData, 0, resSize);
            mIS.close();
            mIS = null;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            resData = null;
        }
        
        return resData;
    }

    /**
     * Returns length bytes starting at offset from the mapped resource or asset; the array always
     * has length elements. The asset path returns null on any failure.
     */
    private static byte[] getResourceBytes(String resName, int offset, int length)
    {
        byte[] resData = null;
        
        if(resName.startsWith(".//"))
            resName = resName.substring(3);
        else if(resName.startsWith("./"))
            resName = resName.substring(2);
        
        resName = resName.trim();       

        String baseName = resName.substring(resName.lastIndexOf('/')+1).toLowerCase();
        int idx = baseName.indexOf('.');
        if(idx != -1)
            baseName = baseName.substring(0, idx);
        
        final String path = resName.substring(0, resName.lastIndexOf('/') + 1) + "res_"+ baseName;
        
        int resId = mRes.getIdentifier(path, "drawable", GameRenderer.mContext.getPackageName());
    
        mIS = null;
        if(resId != 0 )
        {
            try
            {
                mIS = mRes.openRawResource(resId);
                // Skip bytes before reading res data
                if(mIS != null)
                {
                    resData = new byte[length];
                    // On the resource path, skip runs even when offset is 0.
                    mIS.skip(offset);
                    mIS.read(resData, 0, length);
                    mIS.close();
                    mIS = null;
                    return resData;
                }           
            }
            catch(Exception ex)
            {
                return null;
            }
        }
        
        try
        {
            mIS = mAssets.open(resName, AssetManager.ACCESS_RANDOM);
            
            {
                resData = new byte[length];
                // Skip bytes before reading res data
                if(offset > 0)
                    mIS.skip(offset);
                mIS.read(resData, 0, length);
                mIS.close();
                mIS = null;
                return resData;
            }
        }
        catch(Exception ex)
        {
        }
        
        return null;
    }
    
    /* Generic */
    public static String getString(int resId, Context context)
    {
        String value = null;
        
        try
        {
            value = context.getResources().getString(resId);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            value = null;
        }
        
        return value;
    }
}
