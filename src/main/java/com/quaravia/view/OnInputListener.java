package com.quaravia.view;

import java.util.List;

/**
 * Told about FocusPhoneCode changes: onInput while boxes are empty, onSucess once all are filled.
 */
public interface OnInputListener {
	void onSucess(List<String> code);

	void onInput();
}
