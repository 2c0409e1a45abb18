/*
 * Row click callback that receives the clicked view and a text value for the row.
 */
package com.quaravia.view.recycler;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View view, String data);
}
