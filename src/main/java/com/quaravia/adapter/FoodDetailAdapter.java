/*
 * Lists the FoodDetailBean goods of one order: name, price, bought count, an optional net weight
 * line, and a commission amount or a refund mark in its place. Each bind fills a
 * FoodDetailViewHolder from the bean at that index and sets which views are visible. Because held
 * rows are reused, every view that one branch hides is shown again by the other branch. Row clicks
 * go through FoodDetailClickListener to the constructor's listener.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.FoodDetailBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class FoodDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private ArrayList<FoodDetailBean> items;
    OnItemClickListener listener;

    public FoodDetailAdapter(Context context, ArrayList<FoodDetailBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meishan_item_food_detail, parent, false);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FoodDetailViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof FoodDetailViewHolder) {
            mHolder.itemView.setOnClickListener(new FoodDetailClickListener(this));

            FoodDetailBean itemBean = items.get(position);
            ((FoodDetailViewHolder) mHolder).nameView.setText("" + itemBean.getGoodName());
            ((FoodDetailViewHolder) mHolder).priceView.setText("￥" + itemBean.getGoodOrgPrice());
            ((FoodDetailViewHolder) mHolder).specView.setText("x " + itemBean.getBuyNum());

            // An empty or null net weight hides the line entirely rather than showing a bare 净含量:
            // label. A weight such as 500g is shown after the label, and the view is made visible
            // again.
            if(TextUtils.isEmpty(itemBean.getNetweight())){
                ((FoodDetailViewHolder) mHolder).netweightView.setVisibility(View.GONE);
            }else{
                ((FoodDetailViewHolder) mHolder).netweightView.setText("净含量:" + itemBean.getNetweight());
                ((FoodDetailViewHolder) mHolder).netweightView.setVisibility(View.VISIBLE);
            }

            ((FoodDetailViewHolder) mHolder).amountView.setText("￥" + itemBean.getCommAmt());

            // A refund state of 1, whether a number or a string, shows the refund view and hides
            // both amount views. Any other value, null included, shows the amounts instead.
            if(("" + itemBean.getRefundStat()).equals("1")){
                ((FoodDetailViewHolder) mHolder).refundView.setVisibility(View.VISIBLE);
                ((FoodDetailViewHolder) mHolder).amountView.setVisibility(View.GONE);
                ((FoodDetailViewHolder) mHolder).refundAmountView.setVisibility(View.GONE);
            }else{
                ((FoodDetailViewHolder) mHolder).refundView.setVisibility(View.GONE);
                ((FoodDetailViewHolder) mHolder).amountView.setVisibility(View.VISIBLE);
                ((FoodDetailViewHolder) mHolder).refundAmountView.setVisibility(View.VISIBLE);
            }

        }
    }

}
