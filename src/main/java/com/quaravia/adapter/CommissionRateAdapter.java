package com.quaravia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.b.d_2;
import com.quaravia.R;
import com.quaravia.bean.CommisionRateBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

/**
 * Lists commission items with name, price, commission amount and an optional image.
 */
public class CommissionRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private ArrayList<CommisionRateBean> items;
    OnItemClickListener listener;
    private com.d.a.b.g imageLoader;
    private d_2 displayOptions;

    public CommissionRateAdapter(Context context, ArrayList<CommisionRateBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The loader and display options are built once per adapter and shared by every row it
        // binds.
        imageLoader = com.d.a.b.g.a();
        displayOptions = new com.d.a.b.f()
                .a(R.drawable.icon_default)
                .b(R.drawable.icon_default)
                .c(R.drawable.icon_default)
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a(com.d.a.b.a.e.EXACTLY)
                .a();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meishan_item_commision_rate, parent, false);
        // Rows span the full width and wrap their content height.
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommissionRateViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof CommissionRateViewHolder) {
            mHolder.itemView.setOnClickListener(new CommissionRateClickListener(this));

            // Price and commission are shown with a ￥ prefix exactly as returned, so a price of
            // 9.9 becomes ￥9.9 and a null value becomes ￥null.
            CommisionRateBean itemBean = items.get(position);


            ((CommissionRateViewHolder) mHolder).nameView.setText("" + itemBean.getGoodsName());
            ((CommissionRateViewHolder) mHolder).priceView.setText("￥" + itemBean.getGoodsPrice());
            ((CommissionRateViewHolder) mHolder).amountView.setText("￥" + itemBean.getCommAmt());

            // With no image address the loader shows the empty-address image and drops a load still
            // running for this view, so a reused row loses its old picture.
            imageLoader.a(itemBean.getGoodsImg(), ((CommissionRateViewHolder) mHolder).imageView, displayOptions);
        }
    }

}
