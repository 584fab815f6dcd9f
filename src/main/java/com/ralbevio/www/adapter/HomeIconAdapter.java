/*
 * Shows the home screen's icon entries, one HomeIconBean per cell, each with its title text and an
 * image loaded through GlideUtils from getIcon(). HomeDataAdapter's ViewIconHolder creates this
 * adapter, places it in a four-column grid and passes an OnClick that picks the action from the
 * tapped bean's title. Taps are only wired if onClick is already set when a cell is bound.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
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
import com.ralbevio.www.bean.HomeIconBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.List;

public class HomeIconAdapter extends RecyclerView.Adapter<HomeIconAdapter.ViewHolder> {
  Context context;
  List<HomeIconBean> list;
  OnClick onClick;

  public void setOnClick(OnClick onClick) {
    this.onClick = onClick;
  }

  public HomeIconAdapter(Context context, List<HomeIconBean> list) {
    this.context = context;
    this.list = list;
  }

  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_icon_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    HomeIconBean iconBean =list.get(position);
    holder.tvIconTitle.setText(iconBean.getTitle());
    GlideUtils.loadImg(context,iconBean.getIcon(),holder.imgIcon);

    // The check runs on each bind, so a callback set after a row was bound reaches that row only
    // once it is bound again. The lambda captures this position's bean.
    if (onClick != null) {
      holder.itemView.setOnClickListener(v ->
          onClick.onIconClick(iconBean));
    }
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty, giving zero cells.
    if (list != null) {
      return list.size();
    }
    return 0;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_icon_title)
    TextView tvIconTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnClick {
    void onIconClick(HomeIconBean iconBean);
  }
}
