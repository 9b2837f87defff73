/*
 * Receives WeChat's pay answer. onCreate hands its intent to the shared wxapi, whose handleIntent
 * calls onResp, and onResp passes the answer to WXPayPayer, which runs the waiting callback. The
 * activity finishes inside onCreate, so it never stays on screen.
 */
package org.dorvevia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.dorvevia.share.BSShareWeixin;
import org.dorvevia.utils.WXPayPayer;

/**
 * WeChat starts this activity with its answer to a pay request.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs BSShareWeixin.registerApp to have created wxapi before WeChat answers.
		BSShareWeixin.getInstance().wxapi.handleIntent(getIntent(), this);
		finish();
	}

	public void onReq(BaseReq req) {

	}

	public void onResp(BaseResp resp) {
		WXPayPayer.onPayResp(resp);
	}
}
