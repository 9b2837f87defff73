/*
 * Robolectric tests of the pay paths. Each test starts a fresh AppActivity, drives
 * BSPay.buyProduct or the platform's buyGood, and reads what reached the native side after settle.
 * The SDK paid flags decide success or failure; because they, NativeSide.calls and IWXAPI.sent are
 * all static, start resets every one of them.
 */
package org.dorvevia;

import static org.junit.Assert.assertEquals;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.unicom.dcLoader.Utils;

import java.util.List;

import org.dorvevia.share.BSShareWeixin;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	@Before
	public void start() {
		NativeSide.calls.clear();
		IWXAPI.sent.clear();
		setPaid(false);
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	private static void setPaid(boolean paid) {
		// The chained assignment gives all four SDK flags the same value.
		GameInterface.paid = Utils.paid = EgamePay.paid = IWXAPI.paid = paid;
	}

	private List<String> buy(int method, String payCode) throws Exception {
		NativeSide.calls.clear();
		AppActivity.pay.buyProduct(method, "player", "gem", "Gem", payCode, 600, "s1", "order1");
		// Method 6 sends a WeChat pay request whose answer is an activity start that Robolectric
		// only records, so it is played here before settling.
		if (method == 6) {
			NativeSide.startAnswer();
		}
		return NativeSide.settle();
	}

	@Test
	public void initReachesTheCarriers() {
		AppActivity.pay.init();
		AppActivity.platform.setAppIdAndKeySMS();
		// Counts only initializeApp lines, because the resume in start can log onResume under the
		// same tag; the test expects two in all from init and setAppIdAndKeySMS.
		assertEquals(2, ShadowLog.getLogsForTag("GameInterface").stream().filter(log -> log.msg.startsWith("initializeApp")).count());
		assertEquals(2, ShadowLog.getLogsForTag("Unipay").size());
	}

	@Test
	public void buyProductReportsEachPayMethodsOutcome() throws Exception {
		NativeSide.installWeChat();
		// WeChat must be installed and registered first, or method 6 fails at sendReq whatever
		// paid says.
		BSShareWeixin.getInstance().registerApp("wxappid");
		for (int method : new int[] {2, 3, 4, 6}) {
			setPaid(false);
			assertEquals(List.of("onPayFail on GLThread"), buy(method, "code" + method));
			setPaid(true);
			// Each method reports exactly once per purchase: fail when unpaid, success when paid.
			assertEquals(List.of("onPaySuccess on GLThread"), buy(method, "code" + method));
		}
		// The first request sent comes from method 6's unpaid round and carries the order id as
		// its prepay id.
		assertEquals("order1", ((PayReq) IWXAPI.sent.get(0)).prepayId);
	}

	@Test
	public void payFailsWhenTheSdkThrowsOrWeChatIsMissing() throws Exception {
		setPaid(true);
		// An empty pay code makes EgamePay.pay throw, and a fail is still expected with every paid
		// flag set.
		assertEquals(List.of("onPayFail on GLThread"), buy(4, ""));
		// Method 5 is expected to fail as well, even with every paid flag set.
		assertEquals(List.of("onPayFail on GLThread"), buy(5, "alipay"));
		BSShareWeixin.getInstance().registerApp("wxappid");
		NativeSide.calls.clear();
		// WeChat is not installed in this test, so sendReq returns false and the fail arrives with
		// no activity start to play.
		AppActivity.pay.buyProduct(6, "player", "gem", "Gem", "code", 600, "s1", "order1");
		assertEquals(List.of("onPayFail on GLThread"), NativeSide.settle());
	}

	private static List<String> buyGood(String method) throws Exception {
		NativeSide.calls.clear();
		AppActivity.platform.buyGood("s1", "gem", "order1", 600, 1, method);
		return NativeSide.settle();
	}

	@Test
	public void buyGoodPaysWithTheNamedCarrier() throws Exception {
		for (String method : new String[] {"Mobile", "Unicom", "Net"}) {
			setPaid(true);
			// A success reports the product id, here gem; a failure reports fail.
			assertEquals(List.of("PlatformBuyGood=gem on GLThread"), buyGood(method));
			setPaid(false);
			assertEquals(List.of("PlatformBuyGood=fail on GLThread"), buyGood(method));
		}
		// The method name is matched case-sensitively: lowercase mobile picks no carrier, and
		// nothing reaches the native side.
		assertEquals(List.of(), buyGood("mobile"));
	}
}
