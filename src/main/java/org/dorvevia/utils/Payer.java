/*
 * Common contract for carrier payment backends: set up once, then pay with result callbacks.
 */
package org.dorvevia.utils;

public interface Payer {
	
    //初始化
    void init();
    //支付
    void pay(String playerId, String productId, String productName, String payCode, int price, String serverId,
    		String orderId, Runnable cbSuccess, Runnable cbFail);

}
