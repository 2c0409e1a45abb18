/*
 * Callback that receives a row position and a text value. Its method is named onItemClick.
 */
package com.quaravia.view.recycler;

public interface OnItemLongClickListener {
	void onItemClick(int position, String data);
}
