/*
 * Shows a list of image URLs as thumbnails loaded through GlideUtils. initData copies the given
 * list into imgs, which this adapter owns, and then redraws. Tapping a thumbnail starts
 * ImageContentActivity with every current URL and the tapped index.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.activity.ImageContentActivity;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderImgsRvAdapter extends RecyclerView.Adapter<OrderImgsRvAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Raw list. Each element is cast to String on bind and on click, so a non-String entry throws
     * ClassCastException there rather than in initData.
     */
    private List imgs = new ArrayList();

    public OrderImgsRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears before adding, so repeat calls replace the images rather than append. A null list
     * throws at addAll after imgs has already been emptied.
     */
    public void initData(List list) {
        imgs.clear();
        imgs.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_daikan_imgs, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        String url = (String) imgs.get(position);
        GlideUtils.loadImg(mContext, url, viewHolder.imgImgs);
        // The listener keeps position from bind time, but copies the whole list when the click
        // happens. So the viewer gets the current images and opens at that position.
        viewHolder.imgImgs.setOnClickListener(view -> {
            ArrayList<String> photos = new ArrayList<>();
            for (int index = 0; index < imgs.size(); index++) {
                photos.add((String) imgs.get(index));
            }
            Intent intent = new Intent(mContext, ImageContentActivity.class);
            Bundle bundle = new Bundle();
            // The extras carry "image_num" set to "more", the URL list under "images", and the
            // starting position under "index".
            bundle.putString("image_num", "more");
            bundle.putStringArrayList("images", photos);
            bundle.putInt("index", position);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Returns imgs.size(), which is zero for an empty list.
        return imgs.size() > 0 ? imgs.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_imgs)
        ImageView imgImgs;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
