// Stand-in for the WeChat SDK (see IWXAPI).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public Object mediaObject;
	public byte[] thumbData;
	public String title;
	public String description;
}
