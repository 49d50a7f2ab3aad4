package com.skt.gamecenter.env;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.GameCenterInternal;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

///////////////////////////////////////////////////////////////////////////////////////////
/// 모듈 명 : DeviceInfo.java                                                               ///
///									    ///
/// 설명  									    ///
/// - device에 대한 정보를 설정한다.                                                        ///
/// - phoneNumber, version, network, languge, wifi 여부등의 정보를 설정한다.	            ///
///////////////////////////////////////////////////////////////////////////////////////////
public class DeviceInfo {

    private String phoneNumber = "";
    private String terminalModel = "";
    private String terminalManufactrers = "";
    private String appVersion = "";
    private String packageName = "";
    private int versionCode = 0;
    private String osBuildVersion = "";
    private String simState = "";
    private String locale = "";
    private String countryIso = "";
    private boolean networkConnectionAvailable = false;
    private String networkCountryIso;
    private String MNC;

    PackageInfo packageInfo;
    NetworkInfo.State networkState;
    ConnectivityManager connectivityManager;

    private boolean isWifi = false;
    private boolean is3G = false;

    WifiManager wifiManager;

    Context context = GameCenterInternal.getInstance().getContext();
    TelephonyManager telephonyManager = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);

    public DeviceInfo(Context activity) {

        setPhoneNumber();
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        setVersionName();
        setPackageName();
        setVersionCode();

        setOsBuildVersion();
        setTerminalModel();
        setTerminalManufactrers();
        setSimState();
        setNetworkCountryIso();
        setLocale();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkState = NetworkInfo.State.DISCONNECTED;
        setNetworkConnectionAvailable();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        setIsWifi();
        setIs3G();
        setMNC();

    }

    /*
     * Device Phone Number
     * - get/setPhoneNumber
     */
    public void setPhoneNumber() {

        if (telephonyManager.getLine1Number() != null) {
            
            phoneNumber = telephonyManager.getLine1Number();

            if (phoneNumber.startsWith("+82")) {
                phoneNumber = String.format("0%s", phoneNumber.substring(3));
            }

        } else {
            phoneNumber = "";
        }
    }

    public String getPhoneNumber() {
 
        return phoneNumber;
    }
    
    /*
     * Device Terminal Model
     * - get/setTerminalModel
     */
    public void setTerminalModel() {
    	
        terminalModel = android.os.Build.MODEL;
    }

    public String getTerminalModel() {
    	
        return terminalModel;
    }

    /*
     * Device Version Name
     * - get/setVersionName
     */
    public void setVersionName() {
    	
        appVersion = packageInfo.versionName;
    }

    public String getVersionName() {
    	
        return appVersion;
    }
    
    /*
     * Device Package Name
     * - get/setPackageName
     */
    public void setPackageName() {
    	
        packageName = packageInfo.packageName;
    }

    public String getPackageName() {
    	
        return packageName;
    }

    /*
     * Device Version Code
     * - get/setVersionCode
     */
    public void setVersionCode() {
    	
        versionCode = packageInfo.versionCode;
    }

    public int getVersionCode() {
    	
        return versionCode;
    }
    
     /*
     * Device Os Build Version
     * - get/setOsBuildVersion
     */
    public void setOsBuildVersion() {
    	
        osBuildVersion = android.os.Build.VERSION.RELEASE;
    }

    public String getOsBuildVersion() {

        return osBuildVersion;
    }

    /*
     * Device Manufactrers
     * - get/setTerminalManufactrers
     */
    public void setTerminalManufactrers() {
        terminalManufactrers = android.os.Build.MANUFACTURER;
    }

    public String getTerminalManufactrers() {
        return terminalManufactrers;
    }

    /*
     * Device SIM State
     * - get/setSIMState
     */
    public void setSimState() {
        simState = "" + telephonyManager.getSimState();
    }

    public String getSimState() {
        return simState;
    }


    public void setNetworkCountryIso() {
        networkCountryIso = "" + telephonyManager.getNetworkCountryIso();
    }

    public String getNetworkCountryIso() {
        return networkCountryIso;
    }

    /*
     * SIM MNC 
     * - get/setMNC
     */
    public void setMNC() {
        String simOperator = telephonyManager.getSimOperator();
        
        if (simOperator != null) {
            if (simOperator.length() > 0) {
                MNC = simOperator.substring(3);
            }
        }
    }

    public String getMNC() {
        return MNC;
    }


    /*
     * Device setLocale 
     * - get/setLocale
     */
    public void setLocale() {
        Locale lo = Locale.getDefault();
        locale = lo.getLanguage();
    }

    public String getLocale() {
        
        return locale;
    }

    /*
     * SIM CountryISO 
     * - get/setCountryIso
     */
    public void setCountryIso() {
    	
        countryIso = telephonyManager.getNetworkCountryIso();
    }
    
    public String getCountryIso() {
    	
    	return convertAlpha2ToAlpha3(countryIso);
    }
    
 
    /*
     * Network Available 
     * - get/setNetworkConnectionAvailable
     */
    public void setNetworkConnectionAvailable() {
        
        networkConnectionAvailable = false;

        if (connectivityManager != null) {
            if (connectivityManager.getActiveNetworkInfo() != null) {
                networkState = connectivityManager.getActiveNetworkInfo().getState();
            }
        }	
        
        if (networkState == NetworkInfo.State.CONNECTED) {
            networkConnectionAvailable = true;
        } else {
            networkConnectionAvailable = false;
        }
    }

    public boolean getNetworkConnectionAvailable() {
        return networkConnectionAvailable;
    }
    
    
    /*
     * Device convertAlpha2ToAlpha3 
     * - ISO alpha-2 -> alpha-3 Code
     */
    public String convertAlpha2ToAlpha3(String a2Str) {
    	
        Locale locale = new Locale("en", a2Str);
        String result = locale.getISO3Country().toString();

        return result;
    }
    
    
    /*
     * Device set Is Wifi 
     * - get/setIsWifi
     */
    public void setIsWifi() {
        setWifi3G();
    }

    public boolean getIsWifi() {
        return isWifi;
    }
    

    /*
     * Device Is3G 
     * - get/setIs3G
     */
    public void setIs3G() {
        setWifi3G();
    }

    public boolean getIs3G() {
        return is3G;
    }

    /*
     * Device setWifi3G
     * - get/setWifi3G
     */
    public void setWifi3G() {
        if (getNetworkConnectionAvailable()) {
            
        	// Wifi 정보를 가져옴..
        	WifiInfo wInfo = wifiManager.getConnectionInfo();

            if (wifiManager.isWifiEnabled() && (wInfo.getSSID() != null)
                    && connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
                is3G = false;
            } else {
                isWifi = false;
                is3G = true;
            }
        } else {
            isWifi = false;
            is3G = false;
        }
    }
    
    
     /*
     * Get Phone Book List
     */
    public static Map<String, String> getPhoneBookList() {
        
    	
    	Map<String,String> result = new HashMap<String, String>();

        Cursor cursor = InternalAccessor.R().getContext().getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);

        while (cursor.moveToNext()) {
            int phone_idx = cursor.getColumnIndex(Phone.NUMBER);
            int name_idx = cursor.getColumnIndex(Phone.DISPLAY_NAME);
            
            String phone = cursor.getString(phone_idx);
            String name = cursor.getString(name_idx);
            result.put(name, phone);
        }

        cursor.close();

        return result;
    }
    
    /*
     * Get Json Phone Book List
     */
    public static String getJsonPhoneBookList(String userId){
        Map<String,String> map = getPhoneBookList();

        int mapIter = 0;

        String result = "{\"userId\":\"" + userId + "\",\"token\":\"" + InternalAccessor.R().getLoginToken()
                + "\",\"friendList\":[";

        Set<String> set = map.keySet();
        Iterator<String> iter = set.iterator();

        while (iter.hasNext()) {
        	String key = iter.next();
            mapIter++;

            String tempMdn = map.get(key).replace("-", "");
            result += "{\"name\":" + JSONObject.quote(key) + ",\"mdn\":" + JSONObject.quote(tempMdn) + "},";
        }

        String temp = result.subSequence(result.length() - 1, result.length() ).toString();
        if( temp.equals(",")){
            result	= result.substring(0, result.length() - 1);
        }
        
        result += "]}";
        if(mapIter < 1){
            result = null;
        }

        return result;
    }

    /*
     * Get Phone Book List Sort
     */
    public static List<String> getPhoneBookListSort(String asc) {

    	List<String> result = new ArrayList<String>();

        String oemSortOrder = "";
        if ((asc != null) && (!asc.equals("")) ) {
            if (asc.equals("ASC")) {
                oemSortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
            } else {
                oemSortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED DESC";
            }
        } else {
            oemSortOrder = Phone.DISPLAY_NAME  + " COLLATE LOCALIZED ASC";
        }

        Cursor cursor = InternalAccessor.R().getContext().getContentResolver().query(Phone.CONTENT_URI, null, null,
                null, oemSortOrder);

        while (cursor.moveToNext()) {
            int phone_idx = cursor.getColumnIndex(Phone.NUMBER);
            int name_idx = cursor.getColumnIndex(Phone.DISPLAY_NAME);
            
            String phone = cursor.getString(phone_idx);
            String name = cursor.getString(name_idx).replace("\"", " ").replace("%", " ");
            
            // 휴대폰 번호(01로 시작)만 포함
            if(phone.regionMatches(0, "01", 0, 2)){
                result.add("{\"name\":"+ JSONObject.quote(name) +",\"mdn\":"+ JSONObject.quote(phone) +"},");
            }
            
        }

        cursor.close();

        return result;
    }
    
    /*
     * Get Json Phone Book List Sort
     */
    public static String getJsonPhoneBookListSort(String asc){
        List<String> map = getPhoneBookListSort(asc);

        String result = "{\"userKey\":\"" +	 InternalAccessor.R().getUserKey() + "\",\"token\":\"" + InternalAccessor.R().getLoginToken()
            + "\",\"channelID\":\"" +  GameCenter.getGameId() + "\",\"friendList\":[";
	
        StringBuilder sb = new StringBuilder(result);
      
        for (int j = 0; j < map.size(); j++)
        {
            sb.append(map.get(j));
	    
        }
        
        
        result =  sb.toString();

        String temp = result.subSequence(result.length() - 1, result.length() ).toString();
        if( temp.equals(",")){
            result	= result.substring(0, result.length() - 1);
        }

        result += "]}";

        if(map.size() < 1)
        {
            result = null;
        } else
        {
            // 토큰과 연락처는 로그에 남기지 않음
            Log.i("getJsonPhoneBookListSort json", "friendList size: " + map.size());
	    
        }

        return result;
    }
}
