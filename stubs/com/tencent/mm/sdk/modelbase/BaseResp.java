// Stand-in for the WeChat SDK (see IWXAPI): errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
}
