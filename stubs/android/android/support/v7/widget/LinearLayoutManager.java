// Stands in for android.support.v7.widget.LinearLayoutManager: the plain RecyclerView always lays its
// rows out as a vertical list, so this only keeps the constructor and the orientation constants.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
