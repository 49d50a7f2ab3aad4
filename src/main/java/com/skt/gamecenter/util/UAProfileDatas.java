/*
 * Fetches a UA profile string by two independent routes: getUAProfileData reads the first line of
 * a fixed system file and cuts it to 25 characters, while getOtherUAProfileData posts the device
 * model, a telecom id derived from the mobile network code and the game id to server interface 47
 * and returns the UACD field of its XML reply. Both methods catch their checked exceptions, print
 * the stack trace and fall back to an empty or partial result instead of throwing.
 */
package com.skt.gamecenter.util;

import android.os.Build;

import com.skt.gamecenter.ConfigData;
import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.dataset.DataSet;
import com.skt.gamecenter.dataset.ResponseValueData;
import com.skt.gamecenter.dataset.XMLParser;
import com.skt.gamecenter.exception.GeneralException;
import com.skt.gamecenter.net.Packet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xmlpull.v1.XmlPullParserException;

public class UAProfileDatas {
	
	/**
	 * Returns "" if the file cannot be opened; after a later failure it returns whatever was last
	 * assigned to UAProfileData.
	 */
	public static String getUAProfileData(){
		
		String UAProfileData = "";
		
		String filePath = "/system/skt/ua/uafield.dat";
		
		File file = new File(filePath);
		
		if(file != null){
			
			try{
				FileReader fr = new FileReader(file);
				
				if(fr != null){
					
					BufferedReader bufred = new BufferedReader(fr);
					
					if(bufred != null)
					{
						UAProfileData = bufred.readLine();
						if (UAProfileData == null) UAProfileData = "";
						// Keeps only the first 25 characters; a shorter line throws, and the
						// generic catch then returns the line as read ("" for an empty file).
						UAProfileData = UAProfileData.substring(0, 25);

						bufred.close();
						fr.close();

					}
				}
				
			} catch (FileNotFoundException e){
				UAProfileData = "";
				e.printStackTrace();
				
			} catch (IOException e){
				e.printStackTrace();				
			}catch(Exception e){
				e.printStackTrace();
			}

		}
		

		return UAProfileData;
	}
	
	
	public static String getOtherUAProfileData(){
		String UAProfileDataFromServer = "";
		
		String strModelName = Build.MODEL;	
		XMLParser mParser;
		DataSet tXmlPacket;
		ResponseValueData rvData = null;		
		try {			
			HttpClient httpclient;
			HttpPost httppost = null;
			// The interface number 47 must match the one given to the parser below, which uses it
			// to pick the method name from Packet.IF_METHOD_NAME.
			String reqURL = Packet.sendParameterBuilder(47);
			HttpResponse response = null;
			
			// create HttpClient ; Set TimeOut value
			httppost= new HttpPost(reqURL);
		
			httpclient = new DefaultHttpClient();
			final HttpParams params = httpclient.getParams();
			// The same configured timeout bounds both connecting and waiting for data.
			HttpConnectionParams.setConnectionTimeout(params, ConfigData.getHttpConnectionTimeout());
			HttpConnectionParams.setSoTimeout(params, ConfigData.getHttpConnectionTimeout());
			
			ArrayList<NameValuePair> orgParams = new ArrayList<NameValuePair>();
			HttpEntity httpEntity;
			
			String telecomNumber = "";
			
			// mobile network code -> telecom id expected by the server
			switch(InternalAccessor.R().getMncNumber())
			{
			case 5 : telecomNumber = "1";
				break;
			case 8 : telecomNumber = "2";
				break;
			case 6 : telecomNumber = "3";
				break;
				default :
					telecomNumber = "";
				break;					
			}
			
			orgParams.add(new BasicNameValuePair("modelNo",strModelName));
			orgParams.add(new BasicNameValuePair("telecom", telecomNumber));
			orgParams.add(new BasicNameValuePair("channelID", GameCenter.getGameId()));
			
			
			// The parameters go into the POST body as a UTF-8 form encoding.
			httpEntity = new UrlEncodedFormEntity(orgParams,"UTF-8");
			httppost.setEntity(httpEntity);
			
			response = httpclient.execute(httppost);
			

		StatusLine st = response.getStatusLine();
		
		// Any status other than 200 leaves the result as "" without reading the body.
		if(st.getStatusCode() == 200 ){
		
			mParser = new XMLParser();
			HttpEntity resEntity = response.getEntity();
		
			InputStream is = resEntity.getContent();
		    // Parsing starts from the "message" element of the reply.
		    mParser.setStartTagName("message");
			tXmlPacket = mParser.parsingData(is,Packet.IF_METHOD_NAME[47], 47);
	
		    is.close();		
		    
		    rvData = new ResponseValueData(tXmlPacket);
		
		    if(rvData != null){
		    	UAProfileDataFromServer = rvData.getUACD();
		    }
		}
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}catch (ClientProtocolException e){
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		} catch (XmlPullParserException e){
			e.printStackTrace();
		} catch (GeneralException e){
			e.printStackTrace();
		}
		return UAProfileDataFromServer;
	}
}
