/*
 * Reads a whole JSON response from a stream and builds a DataSet tree from it. The "resultStatus"
 * object must contain method, code and msg, which become items on the root; otherwise a
 * GeneralException with the node-missing code is thrown. Each object in the "returnValue" array
 * becomes a child DataSet under one "friend" item on the root, filled with the field list chosen
 * by requestMethodName. A stack of DataSets decides where values go: the root stays at the bottom
 * and each new record is pushed on top, so a peek always reaches the record being filled. The
 * finished root is also kept in the dataSet field.
 */
package com.skt.gamecenter.dataset;

import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.GeneralException;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.util.StringUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 서버에서 response로 받은 JSON message를 DataSet으로 변환한다.<br>
 */	
public class JSONParser {
	public static String[] JSON_HEADER_NAMES = {"method","code","msg"};
	/**
	 * Per-method field lists; each listed field must exist in every returned object, and the
	 * "imageUrl" field gets the request index as a prefix.
	 */
	public static String[] JSON_VALUE_NAMES_PHONEBOOK = {"name","mdn","isJoin", "id", "imageUrl", "friendFlag"};
	public static String[] JSON_VALUE_NAMES_NATEON = {"name","isJoin", "id", "imageUrl", "email", "friendFlag"};
	public static String[] JSON_VALUE_NAMES_SNS = {"name","isJoin", "id", "imageUrl", "friendFlag"};
	
	protected DataSet dataSet = null;	

	public JSONParser() {
	}

	/**
     * @param is
     * @return resultset
     */
	public DataSet parsingData(InputStream is, String requestMethodName, int reqIndex) throws GeneralException, JSONException, IOException {
		Log.d("GameCenter_Game_API", "[JSONParser.parsingData] requestMethodName=" + requestMethodName);
		
		// Without a charset argument, InputStreamReader decodes with the platform default charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuffer buf = new StringBuffer();
		String str;
		
		// readLine drops the line breaks, so the lines are joined into one string. JSON still
		// parses because line breaks outside strings are only whitespace.
		while((str = br.readLine()) != null ) {
			buf.append(str);
		}
		
	    String sInputString = new String(buf.toString());
	    
	    
	    Stack<DataSet> stackDataSet = new Stack<DataSet>(); //root = this dataSet

	    // Throws JSONException when the text is not a JSON object.
	    JSONObject jsonobj = new JSONObject(sInputString);
	    
	    dataSet = new DataSet();
	   
	    // resultset 에 tree 구조를 생성한다.
	    DataSet childDataSet_ = dataSet;
	    stackDataSet.push(childDataSet_);
	    DataItem nfDataValue = null;
	    DataItem nfRepeatableDataItem = null;
	    
	    DataSet dataSet_;
	    JSONObject result;
	    
	    
	    // " header node "
	    
	    if(!jsonobj.isNull("resultStatus")) {
	    	result = jsonobj.getJSONObject("resultStatus");
	    	
		    if(result.has("method") && result.has("code") && result.has("msg")) {

		    	// An empty DataItem is registered under the key first and gets its value once it
		    	// has been read.
		    	for(int j=0; j < JSON_HEADER_NAMES.length; j++){
		    		nfDataValue = new DataItem();
					
					dataSet_ = stackDataSet.peek();
					dataSet_.set(JSON_HEADER_NAMES[j].toString(), nfDataValue);
					
					// check for string 
					String value = result.getString(JSON_HEADER_NAMES[j].toString());
					
					if (value != null) {
						int index = 0;
						//case for stackDataSet > 0
						for (int i = index; i < stackDataSet.size(); i++) {
							dataSet_ = stackDataSet.peek();
							
							nfDataValue = dataSet_.get(JSON_HEADER_NAMES[j].toString());
							if (nfDataValue != null) {
								nfDataValue.set(value);
							}
						}
							
					} // end if
		    		
		    	}

		    } else {
		    	throw new GeneralException(ErrorCode.ERR_PARSING_NODE_NOT_EXIST_CODE, ErrorCode.ERR_PARSING_NODE_NOT_EXIST_MESG);
		    }
		  
	    } else {
	    	throw new GeneralException(ErrorCode.ERR_PARSING_NODE_NOT_EXIST_CODE, ErrorCode.ERR_PARSING_NODE_NOT_EXIST_MESG);
	    }
	    
	    
	    // " data node "
	    
	    if(jsonobj.has("returnValue")) {
	    	JSONArray list = jsonobj.getJSONArray("returnValue"); 	// jsonobj Object(0) -> returnvalue(0) -> friend(0), ..,  
	    	
	    	int size = list.length();
	    	for(int i = 0; i < size; i++) {
	    		result = list.getJSONObject(i);
	    		
	    		// The "friend" item is created only for the first element, and later elements add
	    		// children to that same item; an empty array adds no "friend" key at all.
	    		if(i == 0) {
	    			nfRepeatableDataItem = new DataItem();
	    			
					dataSet_ = stackDataSet.peek();
					dataSet_.set("friend", nfRepeatableDataItem); 			// friend 아이템 등록
					
	    		}
	    		
	    		// friend(i)의 데이터 companonet
	    		if (nfRepeatableDataItem != null) {
					nfDataValue = nfRepeatableDataItem; 
					
					if (nfDataValue.getChildName() == null) { 		// same param child element : keyName(=friend)
						nfDataValue.setChildName("friend");
					}
					
				} else {
					nfDataValue = new DataItem();
					
					dataSet_ = stackDataSet.peek();
					dataSet_.set("friend", nfDataValue);
				}

	    		// top of nfDataSet stack
	    	  	childDataSet_ = new DataSet();
	    	  	nfDataValue.addChild(childDataSet_); 				// add friend stack to friend(i)
	    	  						
	    		// The stack is never popped, so after n records it holds the root plus n records,
	    		// and a peek returns the newest one.
	    		stackDataSet.push(childDataSet_); 					// push friend(i) stack
	    	  	
	    	  	String[] JSON_VALUE_NAMES = (String[])null;
	    	  	
	    	  	// The names are compared with == by reference; string literals with the same text
	    	  	// are one shared instance, so passing a literal matches. Any other name leaves the
	    	  	// array null, so the loop below needs one of these four names whenever returnValue
	    	  	// has elements.
	    	  	if(requestMethodName == "getPhonebookFriendList2") {
	    	  		JSON_VALUE_NAMES = JSON_VALUE_NAMES_PHONEBOOK;
	    	  		
	    	  	} else if(requestMethodName == "getNateCyFriendList2"){
	    	  		JSON_VALUE_NAMES = JSON_VALUE_NAMES_NATEON;
	    	  		
	    	  	} else if(requestMethodName == "getFacebookFriendList2" || requestMethodName == "getTwitterFriendList2") { 
	    	  		JSON_VALUE_NAMES = JSON_VALUE_NAMES_SNS;
	    	  	}
	    	  	
	    	  	for(int j=0; j < JSON_VALUE_NAMES.length; j++){

	    			nfDataValue = new DataItem();
					
					dataSet_ = stackDataSet.peek();
					dataSet_.set(JSON_VALUE_NAMES[j].toString(), nfDataValue);
					
					// check for string 
					String value = result.getString(JSON_VALUE_NAMES[j].toString());
					
					// imageUrl 값이 있으면 요청 index를 앞에 붙인다.
					if(JSON_VALUE_NAMES[j].toString().equals("imageUrl") && !StringUtility.isEmpty(value) && !value.equals("null")) {
						value = reqIndex + "_" + "imageUrl|" + value;
					}
					
					if(value != null) {
						
						if(j == 0) { //name
							int stSize = stackDataSet.size();
			
							if (stSize > 2) {
								DataSet d = stackDataSet.get(stSize - 1);
								
							}
						}
						
						int index = 0;
						//case for stackDataSet > 0
						for (int k = index; k < stackDataSet.size(); k++) { 
							dataSet_ = stackDataSet.peek();
							
							nfDataValue = dataSet_.get(JSON_VALUE_NAMES[j].toString()); //KeyWord는 Stack에서 위에서 부터 확인한다.
							if (nfDataValue != null) {
								nfDataValue.set(value);
							}
						}
							
					} // end if
					

				} // end for
	    		
	    	} // end for
	    	
	    }
		
    // The root holds the header items and, when the array had elements, the "friend" list.
    return dataSet;
	}
	
}
