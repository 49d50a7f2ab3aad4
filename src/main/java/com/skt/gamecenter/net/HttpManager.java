/*
 * Runs the game center's HTTP requests. A caller picks a request index and passes either a
 * key/value map or a prepared string, and getUrlContentWork starts a DataAsyncTask that builds a
 * GET or POST for that index, sends it off the main thread and parses the body as JSON or XML. The
 * index drives each choice: Packet gives the URL, isUsingHttpPostType and isUsingJSONType pick the
 * method and format, isAddLoginTokenAPI decides whether the login token is added, and
 * parsingResultData picks the XML tags. onPostExecute turns the outcome into onResponseData calls
 * on the given receiver, or on the one from InternalAccessor.R().getObjectData() when the receiver
 * is null. One shared HttpManager is kept in a static field, which cancelRequest and a cancelled
 * task clear.
 */
package com.skt.gamecenter.net;

import android.os.AsyncTask;
import android.os.Handler;

import com.skt.gamecenter.ConfigData;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.dataset.DataSet;
import com.skt.gamecenter.dataset.JSONParser;
import com.skt.gamecenter.dataset.ResponseValueData;
import com.skt.gamecenter.dataset.XMLParser;
import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.GeneralException;
import com.skt.gamecenter.log.Log;

import com.skt.gamecenter.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xmlpull.v1.XmlPullParserException;

public class HttpManager {

	/**
	 * First element of the argument array handed to DataAsyncTask.execute. doInBackground compares
	 * it with AsyncTaskpost to choose POST, and any other value gives GET.
	 */
	private static final int AsyncTaskpost =0;
	private static final int AsyncTaskget =1;

	/**
	 * Passed as the check flag of getUrlContentWork: true (httpCheck) sends the HashMap payload,
	 * and false (jsonCheck) sends the prepared string payload.
	 */
	private static final boolean httpCheck = true;
	private static final boolean jsonCheck = false;
	
	// SINGLETON CLASS
	private static HttpManager sHttpManager = null;
	
	/**
	 * Creates the shared instance on first use, and again after cancelRequest or onCancelled has
	 * set the field back to null.
	 */
	public static HttpManager getInstance() {
		
		if(sHttpManager == null) {
			Log.d("GameCenter_Game_API", "[HttpManager.getInstance] sHttpManager is null");
			sHttpManager = new HttpManager();
		}
		
		return sHttpManager;
		
	}
	
	/**
	 * Entry point for map-based requests. The work runs on a background task, and the result
	 * reaches the receiver later rather than through a return value.
	 */
	public void getUrlContent(ClientReceiver receiver, int reqIndex, HashMap<String, String> params) {
		
		Log.d("GameCenter_Game_API", "[HttpManager.getUrlContent]");
		
		try {
			
			getUrlContentWork(httpCheck, receiver, reqIndex, params, null, InternalAccessor.R().mMainThreadHandler);
			
		}
		catch(GeneralException ex) {
			Log.e("GameCenter_Game_API", "[HttpManager.getUrlContent] GeneralException : " + ex.getErrorCode() + ", " + ex.getAdditionalExceptionMessage());
			
			// Timeout, network IO and parse IO errors are reported with isDisconnect false, and
			// all other codes with true. onErrorOccurred only logs the flag, so in both cases the
			// receiver sees just the code and message.
			if(ex.getErrorCode() == ErrorCode.ERR_TIMEOUT_CODE || ex.getErrorCode() == ErrorCode.ERR_NETWORK_IO_CODE || ex.getErrorCode() == ErrorCode.ERR_PARSING_INTERNAL_IO_CODE) {
				onErrorOccurred(ex.getErrorCode(), ex.getAdditionalExceptionMessage(), false, reqIndex, receiver);
			}
			else
				onErrorOccurred(ex.getErrorCode(), ex.getAdditionalExceptionMessage(), true, reqIndex, receiver);
			
		}
		
	}

	/**
	 * Same as getUrlContent, but for requests whose payload is a prepared string. paramsHash is
	 * passed as null, so the task builds the request from the string.
	 */
	public void getUrlContentForJSON(ClientReceiver receiver, int reqIndex, String params) {
		
		Log.d("GameCenter_Game_API", "[HttpManager.getUrlContentForJSON]");
		
		try {
			
			getUrlContentWork(jsonCheck, receiver, reqIndex, null, params, InternalAccessor.R().mMainThreadHandler);
			
		}
		catch(GeneralException ex) {
			Log.e("GameCenter_Game_API", "[HttpManager.getUrlContentForJSON] GeneralException : " + ex.getErrorCode() + ", " + ex.getAdditionalExceptionMessage());
			
			if(ex.getErrorCode() == ErrorCode.ERR_TIMEOUT_CODE || ex.getErrorCode() == ErrorCode.ERR_NETWORK_IO_CODE || ex.getErrorCode() == ErrorCode.ERR_PARSING_INTERNAL_IO_CODE) {
				onErrorOccurred(ex.getErrorCode(), ex.getAdditionalExceptionMessage(), false, reqIndex, receiver);
			}
			else
				onErrorOccurred(ex.getErrorCode(), ex.getAdditionalExceptionMessage(), true, reqIndex, receiver);
			
		}
		
	}

	// httpcontent인 경우엔 hashmap을 파라메터로 보내지만 json인 경우엔 json string을 보낸다.
	public void getUrlContentWork(Boolean check,final ClientReceiver receiver, int reqIndex, HashMap<String, String> paramsHash, String paramsString, Handler handler) throws GeneralException {
		
		Log.d("GameCenter_Game_API", "[HttpManager.getUrlContentWork] ");

		try {
			// The index alone decides GET or POST, and check decides which payload slot is filled.
			// doInBackground reads the first five execute arguments by position (type, receiver,
			// index, map, string), so their order must not change.
			if(isUsingHttpPostType(reqIndex)){
				if(check){
					new DataAsyncTask().execute(AsyncTaskpost, receiver, reqIndex,paramsHash, null, handler);
				}else{
					new DataAsyncTask().execute(AsyncTaskpost, receiver, reqIndex, null, paramsString, handler);
				}
			}else{
				if(check){
					new DataAsyncTask().execute(AsyncTaskget, receiver, reqIndex,paramsHash, null, handler);
				}else{
					new DataAsyncTask().execute(AsyncTaskget, receiver, reqIndex, null, paramsString, handler);
				}
			}
			
		} 
		catch(Exception e) {
			// Any exception while starting the task is reported to the receiver as
			// ERR_UNKNOWN_CODE instead of being thrown to the caller.
			Log.e("GameCenter_Game_API", "[HttpManager.getUrlContentWork] Exception : " + e.toString());

			onErrorOccurred(ErrorCode.ERR_UNKNOWN_CODE, ErrorCode.ERR_UNKNOWN_MESG, true, reqIndex, receiver);

		}

	}

	/**
	 * A null receiver means the caller relies on the receiver previously stored in
	 * InternalAccessor.R().getObjectData().
	 */
	private void sendResult(String respCode, String respMsg, int reqIndex, ClientReceiver receiver) {
		// Error and status results carry no parsed data, so the last argument is always null here.
		Log.i("GameCenter_Game_API", "[HttpManager.sendResult] respCode=" + respCode + ", respMsg=" + respMsg);

		if(receiver == null) {
			ClientReceiver re = (ClientReceiver) InternalAccessor.R().getObjectData(); // 값이 설정됬던 REICEVER
			re.onResponseData(reqIndex, respCode, respMsg, null);
		}
		else
			receiver.onResponseData(reqIndex, respCode, respMsg, null);
		
		
	}


	/**
	 * Static so the background task can fetch the URL without an instance. The address comes
	 * entirely from Packet.sendParameterBuilder for the index.
	 */
	public static String getRequestUrl(int reqIndex) {
		
		String addr = null;

		addr = Packet.sendParameterBuilder(reqIndex);

		return addr;
	}
	

	/**
	 * Builds the query string from the map, URL-encoding values but not keys. For a token API with
	 * map {id=7}, it yields reqURL?id=7&token=<encoded token>. For a non-token API it yields
	 * reqURL?id=7&, with the separator left at the end. A null map adds no query and no token, and
	 * strParams is not read.
	 */
	private HttpGet makeHttpGet(Map<String, String> params, String strParams, String reqURL, int index) throws IOException, ConnectTimeoutException {
		
		StringBuffer buf = new StringBuffer();
		if(params != null){
			buf.append("?");

			Iterator<String> i = params.keySet().iterator();
			while(i.hasNext()) {
				String key = i.next();
				
				String encodedValue = URLEncoder.encode(String.valueOf(params.get(key)));
				String dataSet = String.format("%s=%s", key, encodedValue);
				buf.append( dataSet );
				buf.append( "&" );
				
			}
			
			// Add token value
			if(isAddLoginTokenAPI(index)) {
				
				Log.d("GameCenter_Game_API", "[HttpManager.makeHttpGet] getLoginToken=****");
				
				String encodedValue = URLEncoder.encode(String.valueOf(InternalAccessor.R().getLoginToken()));
				String dataSet = String.format("%s=%s", "token", encodedValue);
				buf.append( dataSet );
			}
			
			reqURL += buf.toString();
		}
		// The log masks the token by replacing everything after token= up to the next & with ****.
		Log.d("GameCenter_Game_API", "[HttpManager.makeHttpGet] newUrl="+reqURL.replaceAll("token=[^&]*", "token=****"));
		// The URL is turned into bytes with the platform default charset and decoded back as UTF-8
		// before HttpGet parses it.
		String reqDataUTF8 = new String(reqURL.getBytes(),"UTF-8");
		
		HttpGet httpGet = new HttpGet( reqDataUTF8  );
   
		return httpGet;
	}
	
	
	/**
	 * JSON indices send strParams as the body: the whole string is URL-encoded and labelled
	 * form-urlencoded, and a null string leaves the POST with no body. Other indices send the map
	 * as UTF-8 form fields, plus a token field for token APIs, and a null map again gives an empty
	 * POST. For example, index 41 is a POST but not JSON, so it takes the form-field path.
	 */
	private HttpPost makeHttpPost(Map<String, String> params, String strParams, String reqURL, int index) throws IOException {
				
		HttpPost request = new HttpPost( reqURL );

		if(isUsingJSONType(index)){
			if(strParams != null){
				
				StringEntity stringEntity = new StringEntity(URLEncoder.encode(strParams), "UTF-8");
				
				stringEntity.setContentType("application/x-www-form-urlencoded");
				request.setEntity( stringEntity ); //전달할 인수를 입력한다.
			}
		}else{
			if(params != null){
				ArrayList<NameValuePair> nameValue = new ArrayList<NameValuePair>();
	
				Iterator<String> i = params.keySet().iterator();
	
				while(i.hasNext()) {
					String key = i.next();
					nameValue.add(new BasicNameValuePair(key, String.valueOf(params.get(key))));
				}
				
				if(isAddLoginTokenAPI(index)) {
	
					Log.d("GameCenter_Game_API", "[HttpManager.makeHttpPost] getLoginToken=****");
					nameValue.add(new BasicNameValuePair("token", InternalAccessor.R().getLoginToken()));
				}
	
				request.setEntity( makeEntity(nameValue) );//아래 함수를 통해서 받은 엔티티를 request.setEntity()로 설정한다.
	
				return request;
			}
		}
		
		return request;
	}

	/**
	 * Wraps the pairs as a UTF-8 form entity. Every Java platform must support UTF-8, so the null
	 * result on the catch path is not expected in practice.
	 */
	private HttpEntity makeEntity(ArrayList<NameValuePair> nameValue) {
		
		HttpEntity result = null;
		
		try {
			
			result = new UrlEncodedFormEntity(nameValue, "UTF-8");
			
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		
		}
		
		return result;
		
	}


	/**
	 * Every error path funnels through here. isDisconnect is only logged, so the call reduces to
	 * sendResult with the error code as respCode.
	 */
	private void onErrorOccurred(String errCode, String errMsg, boolean isDisconnect, int reqIndex, ClientReceiver receiver) {

		Log.i("GameCenter_Game_API", "[HttpManager.onErrorOccurred] isDisconnect=" + isDisconnect);

		sendResult(errCode, errMsg, reqIndex, receiver);

	}

	
	/**
	 * Only drops the shared instance, so the next getInstance builds a new one. Tasks already
	 * started keep running and still deliver their results.
	 */
	public void cancelRequest() {
		Log.i("GameCenter_Game_API", "[HttpManager.cancelRequest]");
		
		sHttpManager = null;
	}
	
		
	/**
	 * Parses the response stream into ResponseValueData and checks that the method name in the
	 * reply matches Packet.IF_METHOD_NAME for the index. A null DataSet from either parser gives a
	 * null result, which onPostExecute reports as plain success. Every failure leaves as a
	 * GeneralException: a method-name mismatch, an XmlPullParserException, an IOException and any
	 * other exception each map to their own error code.
	 */
	private ResponseValueData parsingResultData(final InputStream resp, int reqIndex) throws GeneralException {

		try {
			
			Log.d("GameCenter_Game_API", "[HttpManager.parsingResultData] inputstream resp = " + resp);

			Utility utils = new Utility();
			ResponseValueData result = null;
			DataSet dataSet = null;
			
			if(isUsingJSONType(reqIndex)){
				//결과값 파싱 json
				JSONParser parserJSON = new JSONParser();
				// The parser is given the expected method name for the index, and the parsed
				// reply's method is then compared against that same name.
				dataSet = parserJSON.parsingData(resp, Packet.IF_METHOD_NAME[reqIndex], reqIndex);
				
				if(dataSet != null){
					result = new ResponseValueData( dataSet );
					Log.d("GameCenter_Game_API", "[HttpManager.parsingResultData] JSON result.getResMethod() = " + result.getResMethod());
					if(utils.compareMethodName(Packet.IF_METHOD_NAME[reqIndex], result.getResMethod())){
						
						return result;

					}else{
						throw new GeneralException(ErrorCode.ERR_PARSING_METHOD_DISMATCH_CODE, ErrorCode.ERR_PARSING_METHOD_DISMATCH_MESG);
					}	
				}else{
					return null;				
				}
			}else{
				XMLParser parserXML = new XMLParser();
				// XML replies are read from the message element. The indices below each register
				// one extra tag name through addHasChildElementTag; indices 12, 27 and 39 all
				// register user, and any index not listed registers none.
				parserXML.setStartTagName("message");
				
				if(reqIndex == 15)
					parserXML.addHasChildElementTag("friend");
				else if(reqIndex == 21 || reqIndex == 22)
					parserXML.addHasChildElementTag("invitation");
				else if(reqIndex == 25)
					parserXML.addHasChildElementTag("block");
				else if(reqIndex == 3 || reqIndex == 4)
					parserXML.addHasChildElementTag("image");
				else if(reqIndex == 38)
					parserXML.addHasChildElementTag("leaderboard");
				else if(reqIndex == 34 || reqIndex == 35)
					parserXML.addHasChildElementTag("achievement");
				else if(reqIndex == 32 || reqIndex == 33 || reqIndex == 37)
					parserXML.addHasChildElementTag("game");
				else if(reqIndex == 39 || reqIndex == 27)
					parserXML.addHasChildElementTag("user");
				else if (reqIndex == 8)
					parserXML.addHasChildElementTag("nation");
				else if (reqIndex == 46){
					parserXML.addHasChildElementTag("banner");
				}
				else if(reqIndex == 12)
					parserXML.addHasChildElementTag("user");
				else if(reqIndex == 14)
					parserXML.addHasChildElementTag("account");
				dataSet = parserXML.parsingData(resp, Packet.IF_METHOD_NAME[reqIndex], reqIndex);
			
				if(dataSet != null){
					result = new ResponseValueData( dataSet );
					Log.d("GameCenter_Game_API", "[HttpManager.parsingResultData] XML result.getResMethod() = " + result.getResMethod());
					if(utils.compareMethodName(Packet.IF_METHOD_NAME[reqIndex], result.getResMethod())){
						
						return result;
	
					}else{
						throw new GeneralException(ErrorCode.ERR_PARSING_METHOD_DISMATCH_CODE, ErrorCode.ERR_PARSING_METHOD_DISMATCH_MESG);		
					}
				}else{
					return null;
				}	
			}
	
		}
		catch(XmlPullParserException ex) {
			Log.e("GameCenter_Game_API", "[HttpManager.parsingResultData] XmlPullParserException=" + ex);
			
			throw new GeneralException(ErrorCode.ERR_PARSING_INTERNAL_CODE, ErrorCode.ERR_PARSING_INTERNAL_MESG);
		}
		catch(IOException ex) {
			Log.e("GameCenter_Game_API", "[HttpManager.parsingResultData] IOException=" + ex);
			
			throw new GeneralException(ErrorCode.ERR_PARSING_INTERNAL_IO_CODE, ErrorCode.ERR_PARSING_INTERNAL_IO_MESG);
		}
		catch(GeneralException ex) {
			// Caught here so that a method-name mismatch thrown above keeps its own code, instead
			// of being turned into ERR_UNKNOWN_CODE by the catch below. The exception is rebuilt
			// from its code and message.
			throw new GeneralException(ex.getErrorCode(), ex.getAdditionalExceptionMessage());
		}
		catch(Exception ex) {
			Log.e("GameCenter_Game_API", "[HttpManager.parsingResultData] 여기라고 진짜?");
			Log.e("GameCenter_Game_API", "[HttpManager.parsingResultData] Exception=" + ex);
			throw new GeneralException(ErrorCode.ERR_UNKNOWN_CODE, ErrorCode.ERR_UNKNOWN_MESG);
		}
	}
	

	/**
	 * Runs one request. doInBackground builds it, sends it, parses the body and returns one of the
	 * RESPONSE_ codes, and onPostExecute maps that code to receiver calls. receiver, reqIndex and
	 * getValue are written in the background and read in onPostExecute, which AsyncTask runs on
	 * the main thread after doInBackground returns.
	 */
	public class DataAsyncTask extends AsyncTask<Object, Object, Integer> {
		
		/**
		 * Outcome codes passed from doInBackground to onPostExecute. Every exception path, parse
		 * errors included, collapses into RESPONSE_ERR_EXCEPTION.
		 */
		private static final int RESPONSE_SUCCESS = 0;
		private static final int RESPONSE_ERR_EXCEPTION = 1;
		private static final int RESPONSE_ERR_HTTP_NOT_FOUND_MESG= 2;
		private static final int RESPONSE_ERR_HTTP_UNAUTHORIZED= 3;
		private static final int RESPONSE_ERR_HTTP_INTERNAL_SERVER_ERROR= 4;
		
		private ClientReceiver receiver;
		private int reqIndex;
		/**
		 * Parsed reply set by doInBackground. A null value together with RESPONSE_SUCCESS means
		 * the parser produced no DataSet.
		 */
		private ResponseValueData getValue = null;
		
		@Override
		protected Integer doInBackground(Object... params) {
			
			// Arguments are read by position, as getUrlContentWork placed them. Either index 3 or
			// index 4 is null, depending on the payload kind.
			int postcheck = (Integer)params[0];
			receiver = (ClientReceiver)params[1];
			reqIndex = (int)params[2];
			HttpResponse response = null;

			HashMap<String, String> paramsHashMap = (HashMap<String, String>)params[3];
			String paramsString = (String)params[4];

			// sets up parameters
			HttpParams basicHTTPParams = new BasicHttpParams();

			// Each task builds its own scheme registry, connection manager and client, so no
			// connections are pooled between requests. http uses port 80, and https uses 443 with
			// the default SSL socket factory.
			SchemeRegistry sch = new SchemeRegistry();
			sch.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			sch.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));


			ClientConnectionManager m = new ThreadSafeClientConnManager(basicHTTPParams, sch);
			DefaultHttpClient mHttpClient = new DefaultHttpClient(m , basicHTTPParams);
			// The retry handler retries up to ConfigData.getHttpRetryCount() times, and the true
			// flag allows retries even for requests already sent.
			mHttpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(ConfigData.getHttpRetryCount(), true));
			HttpParams httpParams = mHttpClient.getParams();
	    	// Connect and read timeouts both come from ConfigData, so changing them there affects
	    	// every request.
	    	HttpConnectionParams.setConnectionTimeout(httpParams, ConfigData.getHttpConnectionTimeout());		// still connection time
	    	HttpConnectionParams.setSoTimeout(httpParams, ConfigData.getHttpReadTimeout());					// still read time
	    	HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
	    	
			String addr = HttpManager.getRequestUrl(reqIndex);
			
			Log.d("GameCenter_Game_API", "[HttpManager.post] reqIndex=" + reqIndex + ", addr=" + addr);
			
			if(postcheck == AsyncTaskpost){
				HttpPost httpPost = null;
				// A NullPointerException or IOException while building the request ends the task
				// as RESPONSE_ERR_EXCEPTION before anything is sent.
				try{
					httpPost = new HttpPost(addr);
					httpPost = makeHttpPost(paramsHashMap, paramsString, addr, reqIndex);
				}
				catch (NullPointerException e) {
					
					Log.d("GameCenter_Game_API", "[HttpManager.post] NullPointerException : " + e);
					return RESPONSE_ERR_EXCEPTION;
					
				}catch (IOException e) {
	
					Log.d("GameCenter_Game_API", "[HttpManager.post] IOException : " + e);
					return RESPONSE_ERR_EXCEPTION;
				}
	
				try {
					
					// As in the GET branch, a POST IO failure ends the task as RESPONSE_ERR_EXCEPTION.
					response = mHttpClient.execute( httpPost );
					
				} catch (ClientProtocolException e) {
	
					e.printStackTrace();
					return RESPONSE_ERR_EXCEPTION;
	
				} catch (IOException e) {

					e.printStackTrace();
					return RESPONSE_ERR_EXCEPTION;
	
				}
				
			} else{
				HttpGet httpGet = null;
				
				// As in the POST branch, failures while building the GET end the task before any
				// network call.
				try {
					httpGet = new HttpGet(addr);
					httpGet = makeHttpGet(paramsHashMap, paramsString, addr, reqIndex);
		
				} catch (NullPointerException e) {
		
					Log.d("GameCenter_Game_API", "[HttpManager.get] NullPointerException : " + e);
					return RESPONSE_ERR_EXCEPTION;
					
				} catch (IOException e) {
					
					Log.d("GameCenter_Game_API", "[HttpManager.get] IOException : " + e);
					return RESPONSE_ERR_EXCEPTION;
		
				}
				
				try {
					response = mHttpClient.execute( httpGet );
		
				} catch (ClientProtocolException e) {
					
					e.printStackTrace();
					return RESPONSE_ERR_EXCEPTION;
					
				} catch (SocketTimeoutException e){
					// 소켓 타임아웃시 exception 처리
					e.printStackTrace();
					return RESPONSE_ERR_EXCEPTION;
				} catch (IOException e) {
		
					e.printStackTrace();
					return RESPONSE_ERR_EXCEPTION;
				}
				
			}

			// response is non-null here, because every failed execute path has already returned.
			try {
				
				final StatusLine statusLine = response.getStatusLine();
				Log.d("GameCenter_Game_API", "[HttpManager.getUrlContentWork] HTTP Status = " + statusLine.getStatusCode());
				
				// Non-200 codes map as follows: 404 gives NOT_FOUND, only 401 passes the test of
				// at least 401 and below 402, and 500 to 600 gives INTERNAL_SERVER_ERROR. Any
				// other status, such as 403 or 302, falls through, and its body is parsed like a
				// 200 reply.
				if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
					
					if(statusLine.getStatusCode() == HttpStatus.SC_NOT_FOUND)				
						return RESPONSE_ERR_HTTP_NOT_FOUND_MESG;
					else if(statusLine.getStatusCode() >= HttpStatus.SC_UNAUTHORIZED  && statusLine.getStatusCode() < HttpStatus.SC_PAYMENT_REQUIRED)
						return RESPONSE_ERR_HTTP_UNAUTHORIZED; // "401 UNAUTHORIZED" 
					else if(statusLine.getStatusCode() >= HttpStatus.SC_INTERNAL_SERVER_ERROR  && statusLine.getStatusCode() <= 600)
						return RESPONSE_ERR_HTTP_INTERNAL_SERVER_ERROR; // "500 INTERNAL_SERVER_ERROR"
					
				}
			} catch(NullPointerException e) {
				
		    	e.printStackTrace();
				return RESPONSE_ERR_EXCEPTION;
				
			}
			
		HttpEntity entity = response.getEntity();
			
			try {
				// A missing entity makes this call throw NullPointerException, which the catch
				// below turns into RESPONSE_ERR_EXCEPTION.
				InputStream resultData = entity.getContent();
								
				try {
					getValue = parsingResultData(resultData, reqIndex);
				} finally {
					// The stream is closed even when parsing throws, so the connection is released
					// before the error code is returned.
					resultData.close();
				}

			} catch (IllegalStateException e) {
				
				Log.e("GameCenter_Game_API", "[HttpManager.getUrlContentWork] entity.getContent() IllegalStateException : " + e);
				return RESPONSE_ERR_EXCEPTION;
				
			} catch (IOException e) {
				
	        	Log.e("GameCenter_Game_API", "[HttpManager.getUrlContentWork] entity.getContent() IOException : " + e);
				return RESPONSE_ERR_EXCEPTION;
	        	
			}catch (GeneralException e) {
				
				e.printStackTrace();
				return RESPONSE_ERR_EXCEPTION;
			} catch (NullPointerException e) {
				
				e.printStackTrace();
				return RESPONSE_ERR_EXCEPTION;
			}
			
			return RESPONSE_SUCCESS;
			
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			// Each error outcome is reported with isDisconnect true and reaches the receiver
			// through onErrorOccurred, where a null receiver falls back to the stored one.
			switch(result.intValue()){
			case RESPONSE_ERR_EXCEPTION:
				onErrorOccurred(ErrorCode.ERR_NETWORK_IO_CODE, ErrorCode.ERR_NETWORK_IO_MESG, true, reqIndex, receiver);
				break;
				
			case RESPONSE_ERR_HTTP_NOT_FOUND_MESG:
				onErrorOccurred(ErrorCode.ERR_HTTP_NOT_FOUND_CODE, ErrorCode.ERR_HTTP_NOT_FOUND_MESG, true, reqIndex, receiver);
				break;
				
			case RESPONSE_ERR_HTTP_UNAUTHORIZED:
				onErrorOccurred(ErrorCode.ERR_HTTP_UNAUTHORIZED_CODE, ErrorCode.ERR_HTTP_UNAUTHORIZED_MESG, true, reqIndex, receiver);
				break;
			
			case RESPONSE_ERR_HTTP_INTERNAL_SERVER_ERROR:		
				onErrorOccurred(ErrorCode.ERR_HTTP_INTERNAL_SERVER_ERROR_CODE, ErrorCode.ERR_HTTP_INTERNAL_SERVER_ERROR_MESG, true, reqIndex, receiver);
				break;
				
			case RESPONSE_SUCCESS:

				if(getValue != null){
					Log.d("GameCenter_Game_API", "[HttpManager.sendResult] svrResCode=" + getValue.getResCode() + ", svrResMsg=" + getValue.getResMsg());
					
					// With no receiver, a reply with data is delivered only for index 1 with
					// SUCCESS_CODE. The user info is stored, then the receiver from
					// getObjectData() gets index 2 (and the flag is cleared) if getIsSetUserInfo()
					// was set, or otherwise index 50 with the message login success. Any other
					// index or code is dropped here.
					if(this.receiver == null) {
						
						if(reqIndex == 1 && getValue.getResCode().equals(ErrorCode.SUCCESS_CODE)) {
							Log.d("GameCenter_Game_API", "[HttpManager.sendResult] mReceiver is null, getValue.getResCode() = " + getValue.getResCode());
							
							if(getValue.getResCode().equals(ErrorCode.SUCCESS_CODE))
								InternalAccessor.R().setUserInfo(getValue.getMdn(), getValue.getImageType(), 
										getValue.getImageUrl(), getValue.getImageGame(), getValue.getImageDesc(), 
										getValue.getImageDate(), getValue.getInvitationFlag(), getValue.getNation(),
										getValue.getSex(), getValue.getBirthday(), getValue.getComment(), getValue.getReceiveInvitationCount());

							if(InternalAccessor.R().getIsSetUserInfo()) {
								InternalAccessor.R().setIsSetUserInfo(false);
								ClientReceiver re = (ClientReceiver) InternalAccessor.R().getObjectData(); // 값이 설정됬던 REICEVER
								re.onResponseData(2, getValue.getResCode(), getValue.getResMsg(), null);
							}
							else {
								ClientReceiver re = (ClientReceiver) InternalAccessor.R().getObjectData(); // 값이 설정됬던 REICEVER
								re.onResponseData(50, getValue.getResCode(), "login success", null);
							}
						}
						
					}
					else {
						// A failed server code is passed on with the server's message and no data.
						// On success, the parsed ResponseValueData is handed over with the message
						// SUCCESS.
						if(getValue.getResCode().equals(ErrorCode.SUCCESS_CODE)) {
							// A successful request 2 is not passed to the receiver here; it
							// triggers InternalAccessor.R().getUserInfo() instead.
							if(reqIndex == 2) {
								InternalAccessor.R().getUserInfo();
							}
							else {
								receiver.onResponseData(reqIndex, getValue.getResCode(), "SUCCESS", getValue);
							}
						}
						else {
							receiver.onResponseData(reqIndex, getValue.getResCode(), getValue.getResMsg(), null);
						}
						
					}
				}
				else{
					// A null parse result still counts as success and is reported with
					// SUCCESS_CODE and SUCCESS_MESG, but no data.
					if(this.receiver == null) {
						ClientReceiver re = (ClientReceiver) InternalAccessor.R().getObjectData(); // 값이 설정됬던 REICEVER
						re.onResponseData(reqIndex, ErrorCode.SUCCESS_CODE, ErrorCode.SUCCESS_MESG, null);
					}
					else
						receiver.onResponseData(reqIndex, ErrorCode.SUCCESS_CODE, ErrorCode.SUCCESS_MESG, null);
				}

			}
		}

		// onCancelled도 onPostExecute()처럼 UIThread에서 동작한다.
		@Override
		protected void onCancelled() {
			// Clearing the shared instance here means the next getInstance call creates a new
			// HttpManager.
			super.onCancelled();
			
			sHttpManager = null;
			
		}
		
	} //public class DataAsyncTask extends AsyncTask
	
	public HttpResponse SendData() {
 
		return null;
	}

	
	/**
	 * The token is added for every index except the six listed. For example, index 5 gets no token
	 * while index 7 does.
	 */
	private boolean isAddLoginTokenAPI(int reqIndex) {
		
		boolean fResult = true;
		
		switch(reqIndex) {
			case 0:
			case 5:
			case 6:
			case 8:
			case 13:
			case 43:
				fResult = false;
				break;

		}
		
		return fResult;
		
	}
	
	/**
	 * Only these five indices use POST, and every other index is a GET.
	 */
	private boolean isUsingHttpPostType(int reqIndex) {
		
		boolean fResult = false;
		
		switch(reqIndex) {
		case 23:
		case 24:
		case 30:
		case 31:
		case 41:
			fResult = true;
			break;

		}
		
		return fResult;
		
	}
	
	/**
	 * These four indices use a string body and a JSON reply. Index 41 is a POST but still sends
	 * form fields and is parsed as XML.
	 */
	private boolean isUsingJSONType(int reqIndex) {
		
		boolean fResult = false;
		
		switch(reqIndex) {

		case 23:
		case 24:
		case 30:
		case 31:
			fResult = true;
			break;

		}
		
		return fResult;
		
	}
	
}
