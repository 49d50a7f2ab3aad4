/*
 * Forwards a URL from page script to the WebViewActivity it was built with.
 */
package com.prisario.toa.google;

public class JavaScriptInterface
{
    WebViewActivity m_WebView;

    public JavaScriptInterface(WebViewActivity browser) {
        m_WebView = browser;
    }

    public void funcToDo(String url)
    {
    	m_WebView.excuteWebBrowserNormal(url);
    }
}
