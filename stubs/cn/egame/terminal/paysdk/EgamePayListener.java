// Stand-in for China Telecom's billing SDK (no billing service here).
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void payCancel(String payCode);
	void payFailed(String payCode, int errorCode);
	void paySuccess(String payCode);
}
