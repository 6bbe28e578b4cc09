package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM billing SDK's listener (billing is not rebuilt here): the
 * callbacks that MMBillListener implements.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int code, HashMap map);

	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap map);

	void onUnsubscribeFinish(int code);
}
