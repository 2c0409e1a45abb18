package com.quaravia.callback;

/**
 * Buttons of the OK and OK/cancel dialogs, with the request code the dialog was shown with.
 */
public interface DialogCallback {
	void dialogOK(int requestCode);

	void dialogCancel(int requestCode);
}
