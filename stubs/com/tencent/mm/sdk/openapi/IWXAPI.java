// Stand-in for the WeChat app and its SDK. WeChat counts as installed when the PackageManager knows
// com.tencent.mm; sent requests are kept in sent. A pay request is answered unpaid, unless a test
// sets paid, by starting the app's .wxapi.WXPayEntryActivity with the result.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IWXAPI {
	public static final List<BaseReq> sent = new CopyOnWriteArrayList<>();
	public static boolean paid;

	private final Context context;

	IWXAPI(Context context) {
		this.context = context;
	}

	/**
	 * Always returns true and registers nothing in this stub, unlike the WeChat SDK, whose
	 * registerApp registers the app id with WeChat and can return false.
	 */
	public boolean registerApp(String appId) {
		return true;
	}

	public boolean isWXAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public boolean sendReq(BaseReq req) {
		if (!isWXAppInstalled()) {
			return false;
		}
		sent.add(req);
		if (req instanceof PayReq) {
			Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
					.putExtra("errCode", paid ? 0 : -2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(answer);
		}
		return true;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (!intent.hasExtra("errCode")) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra("errCode", 0);
		handler.onResp(resp);
		return true;
	}
}
