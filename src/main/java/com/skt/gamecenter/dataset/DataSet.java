/*
 * A keyed record in the response tree in which each key maps to a DataItem, and those items may
 * hold lists of further DataSets. The typed getters look up the item and convert its string, and
 * they return the given default when the key or its value is missing. The keys "code" and "msg"
 * carry the response status that isSuccess and the message getter read. append merges a second
 * DataSet into this one, one level deep. The map is created on the first set or append, so until
 * then the count is 0 and every lookup returns null.
 */
package com.skt.gamecenter.dataset;

import com.skt.gamecenter.exception.ErrorCode;

import java.util.HashMap;
import java.util.Iterator;

/**
 * @brief 통신에서 수신한 Resultset을 사용하기위하여 재정의한 Data Object<br>
 * 		Tree 구조로 되어 있다.<br>
 * 
 * @ Data Structure<br>
		DataSet {items:HashMap<String, DataItem>} #root<br>
		 - DataItem {items:ArrayList<DataSet>}<br>
		   - DataSet {data1:DataItem, data2, data3}<br>
		   - DataSet {data1:DataItem, data2, data3}<br>
 */
public class DataSet {

	protected HashMap<String, DataItem> mDataValueMap = null;

	//constructor
	public DataSet() {
	}
	
    // ------------------------------------------------------------- resultset property
    public String getResponseCode() {
        return getString("code");
    }
    
    public boolean isSuccess() {
    	String rCode = getString("code");
        // compareTo equal to 0 means an exact text match; a missing code returns false.
        return (rCode != null && rCode.compareTo(ErrorCode.SUCCESS_CODE) == 0);
    }
    
    public String getResponseMessage() {
        return getString("msg");
    }

    // ------------------------------------------------------------- base
    public DataItem get(String key) {
        DataItem nfDataItem = null;
        if (mDataValueMap != null) {
            nfDataItem = mDataValueMap.get(key);
        }
        return nfDataItem;
    }
    
    public void set(String key, DataItem value) {
        if (mDataValueMap == null) {
            mDataValueMap = new HashMap<String, DataItem>();
        }
        mDataValueMap.put(key, value);
    }
    
    // ------------------------------------------------------------- item
    public int getCount() {
        int count = 0;
        if (mDataValueMap != null) {
            count = mDataValueMap.size();
        }
        return count;
    }
    
    public String getString(String key) {
        DataItem nfDataItem = get(key);
        // Returns null both for an unknown key and for an item that holds no value.
        return (nfDataItem != null)? nfDataItem.getString() : null;
    }
    
    public String getString(String key, String defValue) {
        String value = defValue;
        DataItem nfDataItem = get(key);
        if (nfDataItem != null) {
            if (nfDataItem.getString() != null) {
                value = nfDataItem.getString();
            }
        }
        return value;
    }
    
    public String getDateString(String key) {
    	return getDateString(key, null);
    }
    
    public String getDateString(String key, String defValue) {
        // This default is overwritten on the next line; it is restored only in the else branch
        // when the key has no value.
        String value = defValue;
        value = getString(key);
        if (value != null) {
        	// The text is cut at the last dot, so "12:30:45.0" becomes "12:30:45". Because pos
        	// must be above 0, a dot at index 0, as in ".5", is kept.
        	int pos = value.lastIndexOf(".");
        	if (pos > 0) {
        		value = value.substring(0, pos);
        	}
        } else {
        	value = defValue;
        }
        return value;
    }
    
    public boolean getBoolean(String key, boolean defValue) {
    	return getBoolean(key, "Y", defValue);
    }
    
    /**
     * The default applies only when the key is absent. Once the item exists, the result is true
     * only on an exact match, so "y" against trueValue "Y" gives false even when defValue is true.
     */
    public boolean getBoolean(String key, String trueValue, boolean defValue) {
        boolean boolValue = defValue;
        DataItem nfDataItem = get(key);
        if (nfDataItem != null) {
            String value = nfDataItem.getString();
            if (value != null && value.compareTo(trueValue) == 0) {
            	boolValue = true;
            } else {
            	boolValue = false;
            }
        }
        return boolValue;
    }
    
    /**
     * defValue is returned both when the key is absent and when the item's text does not parse.
     */
    public int getInt(String key, int defValue) {
        int value = defValue;
        DataItem nfDataItem = get(key);
        if (nfDataItem != null) {
            value = nfDataItem.getInt(defValue);
        }
        return value;
    }

    public double getDouble(String key, double defValue) {
        double value = defValue;
        DataItem nfDataItem = get(key);
        if (nfDataItem != null) {
            value = nfDataItem.getDouble(defValue);
        }
        return value;
    }
   
    public void remove(String key) {
        if (mDataValueMap != null) {
            mDataValueMap.remove(key);
        }
    }
    
    /**
     * Each item's attributes and children are cleared before the map is emptied. append puts the
     * source's item objects into this map, so clearing here also empties those items where the
     * other DataSet still holds them.
     */
    public void removeAll() {
        if (mDataValueMap != null) {
            Iterator itr = mDataValueMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = (String)itr.next();
                DataItem nfDataItem = mDataValueMap.get(key);
                if (nfDataItem != null) {
                    nfDataItem.removeAll();
                }
            }
            mDataValueMap.clear();
        }
    }
    
    // ------------------------------------------------------------- util
    protected boolean hasChildData(String key) {
        if (mDataValueMap != null && key != null) {
            DataItem nfDataItem = mDataValueMap.get(key);
            if (nfDataItem != null && nfDataItem.hasChild()) {
                return true;
            }
        }
        return false;
    }
    
    // ------------------------------------------------------------- cxn
    /** @brief 두개의 resultset을 합치는 기능(이어 붙이기)<br>
     *  			본 함수는 재귀호출하지 않고 1depth의 아이템만을 처리한다.<br>
     *  			child를 가진 아이템은 기존 아이템에 child와 attribute를 이어 붙이고,<br>
     *  			단일 아이템은 기존 아이템이 child를 가지고 있지 않을 때만 덮어쓴다.<br>
     */
    public void append(DataSet nfDataSet) {
        if (nfDataSet != null && nfDataSet.mDataValueMap != null) {
            // A non-empty map is merged key by key; when this map is null or empty, the other map
            // is copied whole further down.
            if (mDataValueMap != null && !mDataValueMap.isEmpty()) {
                Iterator itr = nfDataSet.mDataValueMap.keySet().iterator();
                while (itr.hasNext()) {
                    String key = (String)itr.next();
                    DataItem nfDataItem = nfDataSet.mDataValueMap.get(key);
                    if (nfDataItem != null) {
                        // For example, an existing "friend" item with 20 children plus an incoming
                        // one with 20 ends with 40. Attributes are merged, and the incoming values
                        // win on shared keys.
                        if (nfDataItem.hasChild()) {
                        	// In case of data item is multiple data
                            DataItem i = mDataValueMap.get(key);
                            if (i != null) {
                                int count = nfDataItem.getChildCount();
                                for (int j = 0; j < count; j++) {
                                    // Children are added as the same DataSet objects, not as
                                    // copies.
                                    i.addChild(nfDataItem.getChild(j));
                                }
                                i.setAttribute(nfDataItem);
                                
                            } else {
                                mDataValueMap.put(key, nfDataItem);
                            }
                            
                        } else if (hasChildData(key) == true) {
                            // 기존 아이템이 child 데이터를 가지고 있으면 제외한다.
                            continue;
                            
                        } else {
                        	// In case of single data item
                            mDataValueMap.put(key, nfDataItem);
                        }
                    }
                }
                
            } else {
                // The new map copies the keys, but its DataItem objects are the same instances as
                // in nfDataSet.
                mDataValueMap = new HashMap<String, DataItem>(nfDataSet.mDataValueMap);
            }
        }
    }
}
