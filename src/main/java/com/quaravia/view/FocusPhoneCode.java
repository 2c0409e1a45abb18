/*
 * Builds a row of four equal single-character EditTexts, each watched so that a filled box passes
 * focus on and every change is reported. report reads all the boxes. It calls onSucess with the
 * four characters in box order once each box holds one, and onInput otherwise. clearCode raises
 * the clearing flag so its own edits neither move focus nor report.
 */
package com.quaravia.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Four one-character boxes for a pickup code. Typing a character moves on to the next box.
 */
public class FocusPhoneCode extends LinearLayout {
	private static final int SIZE = 4;
	private final List<EditText> boxes = new ArrayList<EditText>();
	private OnInputListener listener;
	private boolean clearing = false;

	public FocusPhoneCode(Context context) {
		this(context, null);
	}

	public FocusPhoneCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < SIZE; i++) {
			final int index = i;
			EditText box = new EditText(context);
			// The length filter caps each box at one character, so a second keystroke in a filled
			// box is dropped instead of spilling into the next box.
			box.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
			box.setSingleLine(true);
			box.setGravity(Gravity.CENTER);
			box.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (clearing) {
						return;
					}
					// Focus moves forward only when the box gained text. Deleting leaves focus
					// where it is, and the last box has nowhere to pass it.
					if (s.length() > 0 && index + 1 < SIZE) {
						boxes.get(index + 1).requestFocus();
					}
					report();
				}
			});
			boxes.add(box);
			// A width of 0 with weight 1 splits the row evenly among the four boxes.
			addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setOnInputListener(OnInputListener listener) {
		this.listener = listener;
	}

	/** Empties every box and puts the focus on the first. */
	public void clearCode() {
		clearing = true;
		for (EditText box : boxes) {
			box.setText("");
		}
		clearing = false;
		// No report follows clearing, so the listener is not told that the code was emptied.
		boxes.get(0).requestFocus();
	}

	private void report() {
		if (listener == null) {
			return;
		}
		List<String> pieces = new ArrayList<String>();
		for (EditText box : boxes) {
			if (box.getText().length() > 0) {
				pieces.add(box.getText().toString());
			}
		}
		if (pieces.size() == SIZE) {
			// Example: boxes "1","2","3","4" give ["1","2","3","4"]. With the third box empty only
			// three pieces are collected, and onInput is called instead.
			listener.onSucess(pieces);
		} else {
			listener.onInput();
		}
	}
}
