/*
 * Lists delivery orders with one row per bean, showing customer name, phone, amount, pickup date,
 * order time and a collected-state label. The label comes from a single adapter-wide status
 * string, not from each bean, so every row shows the same state; setStatus switches it. A row tap
 * reaches the item click listener through DeliveryItemClickListener. A phone tap goes to a
 * PhoneClickListener built for that row's bean.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.view.recycler.OnItemClickListener;
import com.quaravia.view.recycler.OnItemLongClickListener;

import java.util.ArrayList;

public class DeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View itemView;

    private Context context;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    private ArrayList<DeliveryBean> items;
    /**
     * Defaults to "1", which labels every row as collected; any other value labels them all as not
     * collected.
     */
    private String status = "1";


    public DeliveryAdapter(Context context, ArrayList<DeliveryBean> items, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_delivery, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new ShopOrderViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopOrderViewHolder) {
            // Listeners are set on every bind because holders are reused across positions, and the
            // phone listener must carry the current row's bean.
            holder.itemView.setOnClickListener(new DeliveryItemClickListener(this));
            DeliveryBean bean = items.get(position);
            ((ShopOrderViewHolder) holder).phoneView.setOnClickListener(new PhoneClickListener(this, bean));
            // TextUtils.isEmpty covers both null and empty user names and leaves the name blank;
            // otherwise the value from getWxName is appended in parentheses, so names A and B show
            // as "A (B)".
            if (TextUtils.isEmpty(bean.getUserName())) {
                ((ShopOrderViewHolder) holder).nameView.setText("");
            } else {
                ((ShopOrderViewHolder) holder).nameView.setText(bean.getUserName() + " (" + bean.getWxName() + ")");
            }
            ((ShopOrderViewHolder) holder).phoneView.setText(""+bean.getUserMp());
            ((ShopOrderViewHolder) holder).priceView.setText("￥" + bean.getTransAmt());
            ((ShopOrderViewHolder) holder).receiveDateView.setText("提货日期: " + bean.getReceiveDate());
            ((ShopOrderViewHolder) holder).orderTimeView.setText("下单时间："+bean.getOrderTime());
            if(status.equals("1")){
                ((ShopOrderViewHolder)holder).collectStateView.setText("已领取");
            }else{
                ((ShopOrderViewHolder)holder).collectStateView.setText("未领取");
            }

        }
    }
    /**
     * Rows already on screen keep their old label until they are bound again, so a rebind such as
     * notifyDataSetChanged is needed after this call.
     */
    public void setStatus(String status){
        this.status = status;
    }
}
