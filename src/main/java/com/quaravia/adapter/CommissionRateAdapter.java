/*
 * Lists CommisionRateBean goods with a picture, name, price and commission amount, with the prices
 * prefixed by ￥. The constructor sets up the shared Universal Image Loader instance and one set of
 * display options. Each bind fills the text views of a CommissionRateViewHolder and asks the
 * loader to put the goods image into its image view. Row clicks go through
 * CommissionRateClickListener to the constructor's listener.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quaravia.R;
import com.quaravia.bean.CommisionRateBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class CommissionRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private ArrayList<CommisionRateBean> items;
    OnItemClickListener listener;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public CommissionRateAdapter(Context context, ArrayList<CommisionRateBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The loader is a process-wide singleton, so it is initialised only if nothing has done so
        // yet. Its default configuration is built from the application context, which outlives any
        // single screen.
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        // Every state without a usable picture (loading, no address, failed load) shows
        // icon_default. Loaded images are kept in memory and on disk, decoded as RGB_565 at two
        // bytes per pixel instead of four, and scaled down to the size of the target view.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default)
                .showImageForEmptyUri(R.drawable.icon_default)
                .showImageOnFail(R.drawable.icon_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meishan_item_commision_rate, parent, false);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommissionRateViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof CommissionRateViewHolder) {
            // A new click listener is made on every bind; it carries only the adapter, not the
            // item.
            mHolder.itemView.setOnClickListener(new CommissionRateClickListener(this));

            CommisionRateBean itemBean = items.get(position);


            ((CommissionRateViewHolder) mHolder).nameView.setText("" + itemBean.getGoodsName());
            ((CommissionRateViewHolder) mHolder).priceView.setText("￥" + itemBean.getGoodsPrice());
            ((CommissionRateViewHolder) mHolder).amountView.setText("￥" + itemBean.getCommAmt());

            // With no image address the loader shows the empty-address image and drops a load still
            // running for this view, so a reused row loses its old picture.
            imageLoader.displayImage(itemBean.getGoodsImg(), ((CommissionRateViewHolder) mHolder).imageView, displayOptions);
        }
    }

}
