/*
 * Shows a list of images given as string references, one ImageView per row. initData appends the
 * references and redraws. Each bind hands the reference at that position to GlideUtils, along with
 * the row's image view. No click handling is attached to the rows.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class QuoteDetailsRvAdapter extends RecyclerView.Adapter<QuoteDetailsRvAdapter.ViewHolder> {

    private Context mContext;
    private List<String> imgs = new ArrayList<>();

    public QuoteDetailsRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends, so two calls with 3 references each give 6 rows, and any repeated reference appears
     * twice.
     */
    public void initData(List<String> strings) {
        this.imgs.addAll(strings);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_quote_details_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtils.loadImg(mContext,imgs.get(position),holder.imgImgs);
    }

    @Override
    public int getItemCount() {
        // Returns the number of references held, and an empty list gives 0 rows.
        return imgs.size()>0?imgs.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_imgs)
        ImageView imgImgs;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
