/*
 * Declares social login by app id, user info lookup and invites.
 */
package org.dorvevia.social;

public interface BSSocial {
	void initWithAppId(String appId);
	boolean isLogin();
	void login();
	void queryUserInfo();
	void invite();
}
