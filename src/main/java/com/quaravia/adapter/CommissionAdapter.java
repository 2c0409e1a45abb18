/*
 * Shows one row per monthly commission bean: a header with the month and an arrow icon, above a
 * nested RecyclerView that lists that month's transactions through TransListAdapter. Each bind
 * builds a fresh nested adapter, layout manager and divider for the row. It then sets the row's
 * open state, with only position 0 open, and stores that state in the bean's show flag. A tap on
 * the header goes to a CommissionExpandListener, which flips the same flag and the row's views
 * together.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.MyCommisionBean;
import com.quaravia.view.recycler.DividerItemDecoration;
import com.quaravia.view.recycler.OnItemLongClickListener;

import java.util.ArrayList;

public class CommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    private View itemView;

    private Context context;
    private ArrayList<MyCommisionBean> items;
    private OnItemLongClickListener clickListener;

    public CommissionAdapter(Context context,
                               ArrayList<MyCommisionBean> items, OnItemLongClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null? 0: items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_commission, parent, false);
        // Replaces the inflated params so the row spans the parent's width and wraps its content's
        // height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new CommissionViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CommissionViewHolder) {
            // Marking the holder non-recyclable keeps it out of RecyclerView's recycled pool, so
            // its nested list and listeners are not handed to another position.
            holder.setIsRecyclable(false);
            MyCommisionBean dto = items.get(position);
            ((CommissionViewHolder)holder).monthText.setText(dto.getMonth()+"");
            ArrayList<MyCommisionBean.TransListEntity> entityArrayList = dto.getTransList();
            // The bean's transaction list may be null, which TransListAdapter treats as empty;
            // taps on those rows go to a CommissionItemClickListener tied to this adapter.
            TransListAdapter transListAdapter = new TransListAdapter(context, entityArrayList, new CommissionItemClickListener(this));
            // SafeLinearLayoutManager lays the nested rows out vertically from top to bottom.
            LinearLayoutManager linearLayoutManager = new SafeLinearLayoutManager(this, context, LinearLayoutManager.VERTICAL, false);
            ((CommissionViewHolder)holder).transRecycler.setLayoutManager(linearLayoutManager);
            ((CommissionViewHolder)holder).transRecycler.addItemDecoration(
                    new DividerItemDecoration(context, R.drawable.divider_shape));
            ((CommissionViewHolder)holder).transRecycler.setAdapter(transListAdapter);
            // The first row is always bound expanded and the others collapsed, and the bean flag is
            // set to match so the first tap toggles what is shown.
            if(position == 0 ){
                ((CommissionViewHolder)holder).transRecycler.setVisibility(View.VISIBLE);
                dto.setShow(true);
                ((CommissionViewHolder)holder).arrowIcon.setImageResource(R.drawable.upward);
            }else{
                ((CommissionViewHolder)holder).transRecycler.setVisibility(View.GONE);
                dto.setShow(false);
                ((CommissionViewHolder)holder).arrowIcon.setImageResource(R.drawable.expand_more);
            }
            // recyclerView的展开与隐藏
            ((CommissionViewHolder) holder).headerLayout.setOnClickListener(new CommissionExpandListener(this, dto, holder));
        }
    }


}
