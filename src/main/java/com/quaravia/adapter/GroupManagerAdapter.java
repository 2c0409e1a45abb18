/*
 * Lists group entries with one row per bean. Each row shows a pickup time, a validity range built
 * from shelf time and deadline, the sold amount against the group price, and a status label. The
 * bean's type picks the status text and the colors of both the status and the sold amount. Row
 * taps reach the item click listener through GroupManagerClickListener, which passes no position.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.GroupManagerBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class GroupManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View itemView;

    private Context context;
    OnItemClickListener itemClickListener;
    private ArrayList<GroupManagerBean> items;

    public GroupManagerAdapter(Context context,
                               ArrayList<GroupManagerBean> items, OnItemClickListener itemClickListener) {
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
                .inflate(R.layout.item_group_manager, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new GroupManagerViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GroupManagerViewHolder) {
            holder.itemView.setOnClickListener(new GroupManagerClickListener(this));

            // Fields come straight from the bean; the validity text joins shelf time and deadline
            // with a hyphen, so values X and Y show as "X-Y".
            GroupManagerBean bean = items.get(position);
            ((GroupManagerViewHolder)holder).receiveDateText.setText("提货时间: " + bean.getReceiveDate());
            ((GroupManagerViewHolder)holder).validityText.setText(bean.getShlfTime() + "-" + bean.getGoodsDeadline());
            ((GroupManagerViewHolder)holder).soldAmountText.setText("已售金额: ￥" + bean.getTransPrice());
            ((GroupManagerViewHolder)holder).groupPriceText.setText("/成团金额：￥" + bean.getPrice());
            // Concatenating with an empty string lets the check work whatever type getType
            // returns; a null type becomes the text null and falls to the last branch.
            String type = bean.getType()+"";
            // Types "1" and "2" each get their own label and one color shared by status and sold
            // amount. Any other value gets a third label, with the status in its own color and the
            // sold amount in the "1" color. Every branch sets both colors, so a reused holder
            // never keeps the previous row's color.
            if(type.equals("1")){
                ((GroupManagerViewHolder) holder).statusText.setText("拼团中");
                ((GroupManagerViewHolder) holder).statusText.setTextColor(Color.parseColor("#e83b29"));
                ((GroupManagerViewHolder)holder).soldAmountText.setTextColor(Color.parseColor("#e83b29"));
            }else if(type.equals("2")){
                ((GroupManagerViewHolder) holder).statusText.setText("已成团");
                ((GroupManagerViewHolder) holder).statusText.setTextColor(Color.parseColor("#3cbc66"));
                ((GroupManagerViewHolder)holder).soldAmountText.setTextColor(Color.parseColor("#3cbc66"));
            }else{
                ((GroupManagerViewHolder) holder).statusText.setText("未成团");
                ((GroupManagerViewHolder) holder).statusText.setTextColor(Color.parseColor("#333333"));
                ((GroupManagerViewHolder)holder).soldAmountText.setTextColor(Color.parseColor("#e83b29"));
            }
        }
    }
}
