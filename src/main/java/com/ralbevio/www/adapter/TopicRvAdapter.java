/*
 * Shows recommended topics in a RecyclerView, each row with an image, a title and an optional
 * description, and opens the topic detail screen when a row is tapped. initData appends items to a
 * list the adapter owns and redraws the whole list. onCreateViewHolder inflates a row whose views
 * ButterKnife binds in the holder constructor, and onBindViewHolder fills that row from the item
 * at its position. The tapped item itself goes into the intent under the key goods_details.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.activity.TopicDetailsActivity;
import com.ralbevio.www.bean.RecTopicBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicRvAdapter extends RecyclerView.Adapter<TopicRvAdapter.ViewHoldre> {
    private Context mContext;
    /**
     * This list is never reassigned, so getData hands callers the live list, and changing it
     * without a notify call leaves the screen out of step.
     */
    private List<RecTopicBean> data = new ArrayList<>();

    public TopicRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void initData(List<RecTopicBean> data) {
        // Appends rather than replaces, so calling it twice with the same three items shows six
        // rows.
        this.data.addAll(data);

        notifyDataSetChanged();
    }

    public List<RecTopicBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHoldre onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_topic_list, parent, false);
        return new ViewHoldre(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoldre holder, int position) {
        RecTopicBean recTopicBean = data.get(position);
        GlideUtils.loadImg(mContext, recTopicBean.getUrl(), holder.imgUrl);
        holder.tvName.setText(recTopicBean.getTitle());
        // The else branch clears text left over in a recycled row; without it, a row with no alt
        // text would show an earlier row's description.
        if (!TextUtils.isEmpty(recTopicBean.getAlt())) {
            holder.tvDesc.setText(recTopicBean.getAlt());
        } else {
            holder.tvDesc.setText("");
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TopicDetailsActivity.class);
            intent.putExtra("goods_details", recTopicBean);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public class ViewHoldre extends RecyclerView.ViewHolder {
        @BindView(R.id.img_url)
        ImageView imgUrl;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHoldre(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
