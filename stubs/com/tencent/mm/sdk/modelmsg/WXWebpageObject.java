// Stand-in for the WeChat SDK (see IWXAPI).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
