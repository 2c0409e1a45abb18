/*
 * Lists sales records with one row per bean, showing the receive date with dots inserted and the
 * total amount. Row taps reach the item click listener through SaleDataClickListener with a null
 * position.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.SaleDataBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.List;

public class SaleDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View itemView;

    private Context context;
    OnItemClickListener itemClickListener;
    private List<SaleDataBean> items;

    public SaleDataAdapter(Context context,
                            List<SaleDataBean> items, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null? 0: items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sale_data, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new SaleDataViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SaleDataViewHolder) {
            holder.itemView.setOnClickListener(new SaleDataClickListener(this));
            SaleDataBean data = items.get(position);
            // The date string is split at fixed offsets, characters 0-3, 4-5 and the rest, so
            // "ABCDEFGH" shows as "ABCD.EF.GH". A string shorter than six characters throws
            // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
            String time = data.getReceiveDate();

            ((SaleDataViewHolder)holder).dateText.setText(time.substring(0,4)+"."+time.substring(4,6)+"."+time.substring(6));
            ((SaleDataViewHolder)holder).amountText.setText(data.getTotalAmt()+"");

        }
    }
}
