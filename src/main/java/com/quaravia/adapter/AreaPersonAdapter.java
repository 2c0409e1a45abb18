/*
 * Shows a list of AreaPersonBean rows in a RecyclerView, each with an organisation name and a sale
 * count followed by the character 人. The adapter inflates one layout per row, and
 * AreaPersonViewHolder finds its two text views. Every bound row gets an AreaPersonClickListener
 * that hands clicks to the OnItemClickListener given to the constructor.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.AreaPersonBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class AreaPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private ArrayList<AreaPersonBean> items;
    OnItemClickListener listener;

    public AreaPersonAdapter(Context context, ArrayList<AreaPersonBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        if (items == null)
            return 0;
        return items.size();
    }

    /**
     * Every row uses one layout, so the view type is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout rules
        // without being added to it; RecyclerView attaches the row itself.
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meisan_item_area_persons, parent, false);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AreaPersonViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof AreaPersonViewHolder) {
            mHolder.itemView.setOnClickListener(new AreaPersonClickListener(this));

            // Values are joined to strings, so a null name shows as the text null and a sale count
            // of 12 shows as 12人.
            AreaPersonBean itemBean = items.get(position);

            ((AreaPersonViewHolder) mHolder).nameView.setText("" + itemBean.getOrgName());
            ((AreaPersonViewHolder) mHolder).detailView.setText(itemBean.getSaleNum() + "人");
        }
    }

}
