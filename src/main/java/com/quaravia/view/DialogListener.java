/*
 * Callbacks for a dialog being shown or hidden, and for its cancel and OK buttons with their
 * request code.
 */
package com.quaravia.view;

public interface DialogListener {
	void onDialogShown();

	void onDialogHidden();

	void dialogCancel(int requestCode);

	void dialogOK(int requestCode);
}
