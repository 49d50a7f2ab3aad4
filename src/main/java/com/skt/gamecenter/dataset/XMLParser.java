package com.skt.gamecenter.dataset;

import com.skt.gamecenter.exception.GeneralException;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.util.StringUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML 데이터를 {@link DataSet}으로 변환해주는 유틸리티 클래스.
 */
public class XMLParser {
	
	protected DataSet dataSet = null;
	private String mTagNameRoot = null; 		//rootTag 이름이다.
	/**
	 * Declared but never read or written in this class.
	 */
	protected HashMap<String, Boolean> mHasRepeatableElement = new HashMap<String, Boolean>();
	/**
	 * Keys are tag names registered through addHasChildElementTag; only key presence matters, the
	 * Boolean value is ignored.
	 */
	protected HashMap<String, Boolean> mHasChildElement = new HashMap<String, Boolean>();	//smsInfoList.smsInfoDetail과 같이 child가 있다면 DataItem의 addChild 값으로 셋팅해준다.

	/**
	 * childStartTagName이 등록되었는지 체크한다.
	 * @param tagName child tag name 
	 * @return 등록되어 있으면, return true, 그렇지 않으면 return false
	 */
	public boolean hasChildElement(String tagName){
		if( tagName != null ) {
			return mHasChildElement.containsKey(tagName);
		} else {
			return false;
		}
	}
	
	/**
	 * childStartTag이름을 등록한다.
	 * @param tagName child tag name
	 */
	public void addHasChildElementTag(String tagName){
		// Null and empty names are dropped, so hasChildElement never matches on them.
		if( tagName != null && tagName.length() > 0 ) {
			mHasChildElement.put(tagName, true);
		}
	}
	
	/**
	 * Parses the attribute of a tag;
	 *
	 * @param xpp the xml pull parser that has just encountered the tag.
	 * @param dataValue the item that receives the attributes
	 */
	private void parseAttribute(XmlPullParser xpp, DataItem dataValue)
	{
		if( dataValue != null )
		{
			int attrCount = xpp.getAttributeCount();
			for( int i = 0; i < attrCount; i++ )
				dataValue.setAttribute(xpp.getAttributeName(i), xpp.getAttributeValue(i));
		}
	}
	
	/**
	 * Must be set before parsingData; tag comparisons against a null root name throw in compareTo.
	 */
	public void setStartTagName(String sTag){
		mTagNameRoot = sTag;
	}
	
	/**
	 * XML 데이터를 읽어서 Parsing하여 {@link DataSet}타입으로 변환한다.
	 * @param is source to parse
	 * @param requestMethodName 로그에 남길 요청 메소드 이름
	 * @param reqIndex URL 값 앞에 붙이는 요청 인덱스
	 * @return {@link DataSet}에 Parsing된 결과 값이 저장된다.
	 * @throws GeneralException
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public DataSet parsingData(InputStream is, String requestMethodName,int reqIndex) throws GeneralException,XmlPullParserException, IOException {
        Log.i("GameCenter_Game_API", "[XmlDAOUtils.parsingData] requestMethodName=" + requestMethodName);
		// The whole stream is read as UTF-8 into memory first, with line breaks normalised to
		// "\n".
		BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuffer buf = new StringBuffer();
		
		String as;
		while((as = br.readLine()) != null){
			buf.append(as).append("\n");
		}
		
		String sInputString = buf.toString();
		String tagName = null;
		DataItem nfRepeatableDataItem = null;

		Stack<DataSet> stackDataSet = new Stack<DataSet>();
				
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware (true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput( new StringReader( sInputString ) );
        int eventType = xpp.getEventType();

        //childFirstElement 발견되었는지를 check
		boolean bChildFirstElement = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_TAG:	//tag의 시작
					tagName = xpp.getName();

					// Each root start tag replaces dataSet and pushes it, so only the last root
					// element ends up as the result.
					if( tagName.equals(mTagNameRoot) ) {
						dataSet = new DataSet();
						stackDataSet.push( dataSet ); //스택의 최상위레벨에는 절대 child데이터가 들어가서는 안된다. child데이터들은 childDataSet으로 관리되어야한다.
						
						//child tag이면 DataItem을 생성하지 않고 내려가고, child가 아닌 경우는 DataItem을 생성한다.
						if( hasChildElement(tagName)){
							DataItem nfDataValue = null;
							if( nfRepeatableDataItem != null ) {		//repeatable 테그인 경우 
								nfDataValue = nfRepeatableDataItem;		
								if( nfDataValue.getChildName() == null ){
									nfDataValue.setChildName(tagName);	//child 노드만 tagName으로 잡아준다.
								}
							} else {
								nfDataValue = new DataItem();	//repeatable아닌 tag
								DataSet dataSet = stackDataSet.peek();
								dataSet.set(tagName, nfDataValue);
								parseAttribute(xpp, nfDataValue);
							}
							
					    	//child 데이터를 저장할 DataSet을 생성하여 현재 상위 DataItem의 childList에 담는다.
					    	DataSet childDataSet = new DataSet();	//child tag인 경우만 child데이터를 관리하는 DataSet 객체를 생성한다.
					    	// Each occurrence of a child tag adds a new DataSet to the shared
					    	// item, giving one list entry per repeated element.
					    	nfDataValue.addChild( childDataSet );
					    	stackDataSet.push( childDataSet );
						} else {
							DataItem nfDataValue = new DataItem();	//repeatable아닌 tag
							DataSet dataSet = stackDataSet.peek();
							dataSet.set(tagName, nfDataValue);
							parseAttribute(xpp, nfDataValue);
						}
					} else if( tagName != null && tagName.compareTo(mTagNameRoot) != 0 ){   //child 노드는 1depth밑에 있다.
						
						DataItem nfDataValue;
						if( hasChildElement(tagName)) {
							if( stackDataSet.peek().get(tagName) == null )
							{
								bChildFirstElement = true;
								// Created once for each child tag name and stored under it; later
								// tags of the same name are added to that item.
								nfRepeatableDataItem = new DataItem();
								DataSet dataSet_ = stackDataSet.peek();
								dataSet_.set(tagName, nfRepeatableDataItem);
								parseAttribute(xpp, nfRepeatableDataItem);
							}
							nfRepeatableDataItem = stackDataSet.peek().get(tagName);
							
							if( nfRepeatableDataItem != null ) {					//repeatable 테그인 경우 
								nfDataValue = nfRepeatableDataItem;
								if( nfDataValue.getChildName() == null ){
									nfDataValue.setChildName(tagName);	//child 노드만 tagName으로 잡아준다.
								}
							} else {
								nfDataValue = new DataItem();	//repeatable아닌 tag
								DataSet dataSet = stackDataSet.peek();
								dataSet.set(tagName, nfDataValue);
								parseAttribute(xpp, nfDataValue);
							}
							
							//child 데이터를 저장할 DataSet을 생성하여 현재 상위 DataItem의 childList에 담는다.
							DataSet childDataSet = new DataSet();	//child tag인 경우만 child데이터를 관니하는 DataSet 객체를 생성한다.
							nfDataValue.addChild( childDataSet );
							stackDataSet.push( childDataSet );
						} else {
							nfDataValue = new DataItem();	//repeatable아닌 tag
							DataSet dataSet = stackDataSet.peek();
							dataSet.set(tagName, nfDataValue);
							parseAttribute(xpp, nfDataValue);
						}
					}

					break;
						
				case XmlPullParser.END_TAG:		//tag의 끝
					tagName = xpp.getName();
					//child dataSet에서 나올때 pop해야된다.
					if( hasChildElement(tagName) && !stackDataSet.isEmpty()) {
						stackDataSet.pop();
					}
			 		
					break;
			 	
				case XmlPullParser.TEXT:
					// tagName is the last start tag, so text after a closing tag is still credited
					// to it; whitespace-only text is skipped.
					if( tagName != null && tagName.compareTo(mTagNameRoot) != 0 && !xpp.isWhitespace() ) {
						String value = xpp.getText();

						//URL 값 앞에 요청 인덱스와 tag 이름을 붙인다.
						if (tagName.equals("url") && !StringUtility.isEmpty(value) && !value.equals("null")){
							value = reqIndex + "_" + "url|" + value;							
						}
						if (tagName.equals("rankImageUrl") && !StringUtility.isEmpty(value) && !value.equals("null")){
							value = reqIndex + "_" + "rankImageUrl|" + value;							
						}
						if (tagName.equals("imageUrl") && !StringUtility.isEmpty(value) && !value.equals("null")){
							value = reqIndex + "_" + "imageUrl|" + value;
						}
						if (tagName.equals("nationImageUrl") && !StringUtility.isEmpty(value) && !value.equals("null")){
							value = reqIndex + "_" + "nationImageUrl|" + value;
						}
						
						 //child dataSet에 넣는다. (Child노트만 들어간다. 2depth의 충첩은 지원하지 않는다
						if( value != null ) {
							DataItem dataValue = null;
							DataSet childDataSet = null;
							if( hasChildElement(tagName)) {//current dataSet is child dataSet.
								int dataSetStackSize = stackDataSet.size();
								//depth 2이상에서만 child데이터가 들어갈 수 있다.
								if( dataSetStackSize > 2 ) {
									childDataSet = stackDataSet.get(dataSetStackSize-1);
								}
							}

							if( !stackDataSet.isEmpty() ) {
								if( childDataSet == null ) {//value가 root tag밑에 있는 경우
									childDataSet = stackDataSet.peek();
								}
								
								// Text is stored only if a start tag already created the item in
								// the same set; otherwise it is dropped.
								dataValue = childDataSet.get(tagName);
								if( dataValue != null ) {
									dataValue.set(value);
								}
							}
						}
					} else {
						//tagName이 root tag이고, child가 없는 tag의 text를 parsing하기 위해서
						if( tagName != null && tagName.equals(mTagNameRoot) && !xpp.isWhitespace()
							&& mHasChildElement.size() == 0 ){
							String value = xpp.getText();
							
							if( value != null ) {
								DataItem dataValue = null;
								// Always false, so the first branch below never runs.
								boolean bParseChildTag = false;	//child tag name과 같을때는 child tag무시한다.
								DataSet childDataSet = null;
								
								if( !stackDataSet.isEmpty() ) {
									if( bParseChildTag ) {	//root tag밑에 root tag와 같은 이름의 child tag가 있는 구조인 경우
										dataValue = childDataSet.get(tagName);
									} else {
										childDataSet = stackDataSet.peek();
										dataValue = childDataSet.get(tagName);
									}
									
									if( dataValue != null ) {
										dataValue.set(value);
									}
								} 
							}
						} 
					}
			}
			
			eventType = xpp.next();
		}
		
		// Null if the root tag never appeared in the input.
		return dataSet;
	}

}
