/*
 * Wraps a parsed DataSet and reads the header values "method", "code" and "msg" from it, returning
 * null for each when the wrapped DataSet is null.
 */
package com.skt.gamecenter.dataset;

public class ResponseStatusData {
	protected DataSet mDataSet = null;
	
	public ResponseStatusData(DataSet dataSet) {
		mDataSet = dataSet;
	}
	
	public String getResMethod() {
		return (mDataSet != null)? mDataSet.getString("method") : null;
	}
	
	public String getResCode() {
		return (mDataSet != null)? mDataSet.getString("code") : null;
	}
	
	public String getResMsg() {
		return (mDataSet != null)? mDataSet.getString("msg") : null;
	}
	
}
