/*
 * A node of the response tree that holds one string value, an optional map of string attributes,
 * and an optional list of child DataSet records under one child name. DataSet maps keys to these
 * items and items hold DataSets, so the two types nest to any depth. The numeric getters parse the
 * stored string on every call and return a caller-given default when the value is null or not a
 * number. The attribute map and the child list are created on first write, so every reader checks
 * them for null and treats a missing container as empty.
 */
package com.skt.gamecenter.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

//======================================================================	DataItem
public class DataItem {

	/**
	 * Values are always kept as text; setInt stores the decimal form, so 7 becomes "7".
	 */
	protected String mItemValue = null;
	protected HashMap<String, String> mItemAttributes = null;
	
	protected String mChildDataName = null;
	protected ArrayList<DataSet> mChildDataList = null;
	/*DataSet
	|- DataItem
		|-Attributes : HashMap<key:String, Value:String>
		|-Child Data : ArrayList<DataSet>
		   |-DataSet
		   |-DataSet
		   
	*/

	//constructor
	public DataItem() {
	}
	
	/**
	 * Returns the same string as getString, typed as Object.
	 */
	public Object get() {
		return mItemValue;
	}
	
    public void set(String value) {
    	mItemValue = value;
    }
    
    public void setInt(int value) {
    	mItemValue = Integer.toString(value);
    }
    
    public String getString() {
        return mItemValue;
    }
    
    public int getInt() {
        return getInt(0);
    }
    
    /**
     * Given defValue -1: "42" gives 42, while "4.2", "" and null give -1.
     */
    public int getInt(int defValue) {
        int value = defValue;
        if (mItemValue != null) {
            try {
                value = Integer.parseInt(mItemValue);
            } catch (NumberFormatException e) {
            	value = defValue;
            }
        }
        return value;
    }
    
    /**
     * Given defValue 0.0: "4.2" gives 4.2, and "x" or null give 0.0.
     */
    public double getDouble(double defValue) {
        double value = defValue;
        if (mItemValue != null) {
            try {
                value = Double.parseDouble(mItemValue);
            } catch (NumberFormatException e) {
            	value = defValue;
            }
        }
        return value;
    }
    
    // ------------------------------------------------------------- attribute
    public int getAttributeCount() {
    	int count = 0;
    	if (mItemAttributes != null) {
    		count = mItemAttributes.size();
    	}
    	return count;
    }
    
    public String getAttribute(String name) {
    	String value = null;
    	// A null name returns null without a lookup, the same result as an unknown name.
    	if ((mItemAttributes != null) && (name != null)) {
    		value = mItemAttributes.get(name);
    	}
    	return value;
    }
    
    /**
     * Reads an attribute, not the item's own value; a missing or non-numeric attribute gives 0.
     */
    public int getIntValue(String key) {
        return getIntAttribute(key, 0);
    }
    
    public int getIntAttribute(String key, int defValue) {
        int value = defValue;
        if ((mItemAttributes != null) && (key != null)) {
            String item = mItemAttributes.get(key);
            if (item != null) {
                try {
                    value = Integer.parseInt(item);
                } catch (NumberFormatException e) {
                	value = defValue;
                }
            }
        }
        return value;
    }
	
    public void setAttribute(String name, String value) {
    	// A null or empty name is ignored without error; a null value is stored as given.
    	if (name != null && name.length() > 0) {
    		if (mItemAttributes == null) {
    			mItemAttributes = new HashMap<String, String>();
    		}
    		mItemAttributes.put(name, value);
    	}
    }
    
    public void setAttribute(String name, int value) {
        setAttribute(name, Integer.toString(value));
    }
    
    /**
     * Copies every attribute of the other item into this one, and on a shared key the other item's
     * value wins. A count above zero guarantees that its map exists.
     */
    public void setAttribute(DataItem dataItem) {
        if ((dataItem != null) && (dataItem.getAttributeCount() > 0)) {
            Iterator itr = dataItem.mItemAttributes.keySet().iterator();
            while (itr.hasNext()) {
                String key = (String)itr.next();
                String value = dataItem.mItemAttributes.get(key);
                setAttribute(key, value);
            }
        }
    }
    
    // ------------------------------------------------------------- child
    public void addChild(DataSet data) {
    	if (mChildDataList == null) {
    		mChildDataList = new ArrayList<DataSet>();
    	}
    	// Accepts null and the same DataSet more than once; children keep the order in which they
    	// were added.
    	mChildDataList.add(data);
    }
    
	public boolean hasChild() {
		return (mChildDataList != null && mChildDataList.size() > 0);
	}
	
	public DataSet getChild(int index) {
		DataSet data = null;
		if (mChildDataList != null) {
			// An index outside 0 to size-1 returns null instead of throwing.
			if (index >= 0 && index < mChildDataList.size()) {
				data = mChildDataList.get(index);
			}
		}
		return data;
	}
    
    public DataSet getLastChild() {
    	DataSet data = null;
    	if (mChildDataList != null) {
    		int count = mChildDataList.size();
    		if (count > 0) {
    			data = mChildDataList.get(count - 1);
    		}
    	}
    	return data;
    }
    
    public int getChildCount() {
    	int count = 0;
    	if (mChildDataList != null) {
    		count = mChildDataList.size();
    	}
    	return count;
    }
    
    public String getChildName() {
    	return mChildDataName;
    }
    
    public void setChildName(String name) {
    	mChildDataName = name;
    }
    
    /**
     * Empties attributes and children but keeps the item's own value and its child name.
     */
    public void removeAll() {
    	if (mItemAttributes != null) {
    		mItemAttributes.clear();
    	}
    	if (mChildDataList != null) {
    		mChildDataList.clear();
    	}
    }
 
    public void remove(int index) {
    	if (mChildDataList != null) {
    		if (index >= 0 && index < mChildDataList.size()) {
    			// Children after the removed one move down one index; an index out of range does
    			// nothing.
    			mChildDataList.remove(index);
    		}
    	}
    }
}
