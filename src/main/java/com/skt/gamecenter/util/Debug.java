/*
 * Debug output helpers for toasts and logcat, all gated by the compile-time flag _DEBUG_; setting
 * it to false turns every method here into a no-op.
 */
package com.skt.gamecenter.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Debug {
    public static final boolean _DEBUG_ = true;
    public static final boolean _FILE_DEBUG_ = false;
    
    public static final String DEBUGER_A = "@A";
    public static final String DEBUGER_B = "@B";
    public static final String DEBUGER_C = "@C";
    
    public static final String DEBUGER_MIN = "@tester";
    
    /************************************/
    /********** TOAST **********/
    /************************************/

    public static void toast(Context _Context, String str) {
        if (_DEBUG_) {
            Toast toast = Toast.makeText(_Context, str, Toast.LENGTH_SHORT);
            toast.show();
        }
    }//end toast()
    
    /**
     * Same as toast, but with the long display duration.
     */
    public static void toastLong(Context _Context, String str) {
        if (_DEBUG_) {
            Toast toast = Toast.makeText(_Context, str, Toast.LENGTH_LONG);
            toast.show();
        }
    }//end toastLong()
    
    /************************************/
    /********** LogCat **********/
    /************************************/

    public static void TestLog(Context _Context, String a_sOwner, String a_sLog) {
        if (_DEBUG_) {
            toast(_Context, a_sLog);
            print(a_sOwner, a_sLog);
        }
    }//end TestLog()
    
    /**
     * Writes at info level with a_sOwner as the tag; a null message is dropped rather than passed
     * to Log.i.
     */
    public static void print(String a_sOwner, String a_sLog) {
        if (_DEBUG_) {
            if (a_sLog != null) {
                Log.i(a_sOwner, a_sLog);
            }//end if
        }//end if
        
    }//end print()
    
}//end class
