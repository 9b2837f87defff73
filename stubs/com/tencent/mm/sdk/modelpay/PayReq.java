// Stand-in for the WeChat SDK (see IWXAPI).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String prepayId;
}
