// Stand-in for the WeChat SDK (see IWXAPI).
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
	public String transaction;
}
