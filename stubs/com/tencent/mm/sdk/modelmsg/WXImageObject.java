// Stand-in for the WeChat SDK (see IWXAPI).
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject {
	public byte[] imageData;
	public String imageUrl;
}
