/*
 * Lists messages, each row showing a title, issue time, body text, a read icon and a fold-state
 * icon. The bean's letter-showing flag decides whether the body is visible and which state icon
 * appears, and the read status picks the read icon. Row taps reach the item click listener through
 * MessageClickListener with a null position. Nothing in this adapter changes the flag itself.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.MessageBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View itemView;

    private Context context;
    OnItemClickListener itemClickListener;
    private ArrayList<MessageBean> items;

    public MessageAdapter(Context context,
                            ArrayList<MessageBean> items, OnItemClickListener itemClickListener) {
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
                .inflate(R.layout.item_message, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new MessageViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MessageViewHolder) {
            holder.itemView.setOnClickListener(new MessageClickListener(this));
            MessageBean bean = items.get(position);
            // Both branches set the body visibility and the icon, so a recycled holder always
            // reflects the current bean rather than the row it showed before.
            if (bean.getLetterShowing()) {
                ((MessageViewHolder) holder).contentText.setVisibility(View.VISIBLE);
                ((MessageViewHolder) holder).stateIcon.setImageResource(R.drawable.flod);
            } else {

                ((MessageViewHolder) holder).contentText.setVisibility(View.GONE);
                ((MessageViewHolder) holder).stateIcon.setImageResource(R.drawable.open);
            }
            // getReadStat must not be null, since equals is called on it; only the exact string
            // "1" shows the read icon.
            if(bean.getReadStat().equals("1")) {
                ((MessageViewHolder) holder).readIcon.setImageResource(R.drawable.message_read);
            }else{
                ((MessageViewHolder) holder).readIcon.setImageResource(R.drawable.message_unread);
            }
            ((MessageViewHolder)holder).titleText.setText(bean.getTitle()+"");
            ((MessageViewHolder)holder).issueTimeText.setText(bean.getIssueTime()+"");
            ((MessageViewHolder)holder).contentText.setText(bean.getContent()+"");
        }
    }
}
