/*
 * Drives the home screen's RecyclerView, where each row is a whole section built from one inner
 * list of beans. getItemViewType reads the class of a section's first bean to pick a code from 1
 * to 5. onCreateViewHolder inflates the matching holder for that code, and onBindViewHolder casts
 * the section back to its bean type and hands it to the holder's init. init builds a nested
 * adapter and wires its clicks. Icon taps are routed out through the listener set by
 * setOnIcomClickListener, and the other sections start activities directly from the shared
 * context.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.DivideActivity;
import com.ralbevio.www.activity.DivideDetailsActivity;
import com.ralbevio.www.activity.ModelSaplingActivity;
import com.ralbevio.www.activity.SeedlingsDetailsActivity;
import com.ralbevio.www.activity.TopicActivity;
import com.ralbevio.www.activity.TopicDetailsActivity;
import com.ralbevio.www.bean.BannerBean;
import com.ralbevio.www.bean.HomeIconBean;
import com.ralbevio.www.bean.PlantBean;
import com.ralbevio.www.bean.RecClassifyBean;
import com.ralbevio.www.bean.RecTopicBean;
import com.ralbevio.www.frame.utils.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class HomeDataAdapter extends RecyclerView.Adapter{
  Context context;
  /**
   * Raw list of sections in which each element must be a non-empty List, because getItemViewType
   * casts each one and reads its element 0.
   */
  List list;
  /**
   * The icon holders' click callbacks read this field when a tap happens, so it needs to be set
   * before the user taps an icon.
   */
  private onIcomClickListener onIcomClickListener;

  public HomeDataAdapter(Context context, List list) {
    this.context = context;
    this.list = list;
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;

    switch (viewType) {
      case 1://轮播图
        viewHolder = new ViewBannerHoleder(LayoutInflater.from(context).inflate(R.layout.banner_layout, parent, false));
        break;
      case 2://icon图
        viewHolder = new ViewIconHolder(LayoutInflater.from(context).inflate(R.layout.grid_layout, parent, false));
        break;
      case 3://造型苗
        viewHolder = new ViewZaoxingHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_zaoxing_item, parent, false));
        break;
      case 4://推荐专题
        // Topic sections use the same layout as case 3, which is why ViewTuijianHolder binds the
        // same four ids as ViewZaoxingHolder.
        viewHolder = new ViewTuijianHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_zaoxing_item, parent, false));
        break;
      case 5://推荐分类
        viewHolder = new ViewTuijianClassHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_tuijian_item, parent, false));
        break;
    }

    return viewHolder;
  }

  @Override
  public int getItemViewType(int position) {
    // Only the first element is inspected, so a section should hold one bean type. For example,
    // sections [banners], [icons], [plants] give codes 1, 2, 3, and position 1 is then inflated
    // from grid_layout as a ViewIconHolder.
    List beans = (List) list.get(position);
    if (beans.get(0) instanceof BannerBean){
      return 1;
    }else if (beans.get(0) instanceof HomeIconBean){
      return 2;
    }else if (beans.get(0) instanceof PlantBean){
      return 3;
    }else if (beans.get(0) instanceof RecTopicBean){
      return 4;
    }else if (beans.get(0) instanceof RecClassifyBean){
      return 5;
    }

    return 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Re-derives the code from the same method that chose the holder in onCreateViewHolder, so
    // each cast below matches the holder class created for that code.
    switch (getItemViewType(position)) {
      case 1://轮播图
        List<BannerBean> beans = (List<BannerBean>) list.get(position);
        setBanner((ViewBannerHoleder) holder, beans);
        break;
      case 2://icon图
        List<HomeIconBean> iconBeans = (List<HomeIconBean>) list.get(position);
        ((ViewIconHolder)holder).init(iconBeans);
        break;
      case 3://造型苗
        List<PlantBean> plantBeans = (List<PlantBean>) list.get(position);
        ((ViewZaoxingHolder)holder).init(plantBeans);
        break;
      case 4://推荐专题
        List<RecTopicBean> topicBeans = (List<RecTopicBean>) list.get(position);
        ((ViewTuijianHolder)holder).init(topicBeans);
        break;
      case 5://推荐分类
        List<RecClassifyBean> classifyBeans = (List<RecClassifyBean>) list.get(position);
        ((ViewTuijianClassHolder)holder).init(classifyBeans);
        break;
    }

    // The final section gets new RelativeLayout params, with the values 15 for the left, top and
    // right margins and 80 + 20 for the bottom, each passed through DensityUtil.dip2px. With five
    // sections this applies at position 4 only.
    if (position == list.size() - 1) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      int bottom = DensityUtil.dip2px(context, 80 + 20);
      int left = DensityUtil.dip2px(context, 15);
      int top = left;
      int right = left;
      params.setMargins(left, top, right, bottom);
      holder.itemView.setLayoutParams(params);
    }
  }

  /**
   * Configures the carousel before start(). setImages receives the BannerBean objects themselves,
   * so the GlideImageLoader set just above is handed each BannerBean as its path argument.
   */
  public void setBanner(ViewBannerHoleder holeder, List<BannerBean> beans) {
    holeder.banner.setBannerStyle(1);
    holeder.banner.setImageLoader(new GlideImageLoader());
    holeder.banner.setImages(beans);
    holeder.banner.setBannerAnimation(Transformer.DepthPage);
    holeder.banner.isAutoPlay(true);
    holeder.banner.setDelayTime(1500);
    holeder.banner.setIndicatorGravity(6);
    holeder.banner.start();
  }

  @Override
  public int getItemCount() {
    if (list != null) {
      return list.size();
    }
    return 0;
  }


  /**
   * Carousel row; ButterKnife.bind fills banner through
   * HomeDataAdapter$ViewBannerHoleder_ViewBinding.
   */
  class ViewBannerHoleder extends RecyclerView.ViewHolder {
    @BindView(R.id.banner)
    Banner banner;

    public ViewBannerHoleder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
  /**
   * Image loader for the banner that casts path to BannerBean, which matches what setBanner passes
   * to setImages, and loads that bean's getUrl() into the page's ImageView with Glide.
   */
  public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
      BannerBean model = (BannerBean) path;
      //用Glide加载图片，数据源是网址以便加载图片
      Glide.with(context).load(model.getUrl()).into(imageView);
    }
  }

  class ViewIconHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recy_class_icon)
    RecyclerView recyClassIcon;

    public ViewIconHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Builds a new HomeIconAdapter on every bind and shows the icons four per row. Nested
     * scrolling is turned off for this inner grid.
     */
    public void init(List<HomeIconBean> list) {
      HomeIconAdapter iconAdapter = new HomeIconAdapter(context, list);
      recyClassIcon.setAdapter(iconAdapter);
      recyClassIcon.setLayoutManager(new GridLayoutManager(context, 4));
      recyClassIcon.setNestedScrollingEnabled(false);
      iconAdapter.setOnClick(new HomeIconAdapter.OnClick() {
        @Override
        public void onIconClick(HomeIconBean iconBean) {
          // Routes by exact title match. The three fixed titles go to onCreateLookClick,
          // onPrefessionClick and onReplaceClick, and any other title, including null, falls
          // through to onCompanyClick.
          if ("创建代看".equals(iconBean.getTitle())) {
            onIcomClickListener.onCreateLookClick(iconBean);
          } else if ("业务员".equals(iconBean.getTitle())) {
            onIcomClickListener.onPrefessionClick(iconBean);
          } else if ("代看大厅".equals(iconBean.getTitle())) {
            onIcomClickListener.onReplaceClick(iconBean);
          }else{
          onIcomClickListener.onCompanyClick(iconBean);
          }
        }
      });
    }
  }

  /**
   * Takes effect for icon holders that are already bound as well, because the field is read at
   * click time rather than captured in init.
   */
  public void setOnIcomClickListener(HomeDataAdapter.onIcomClickListener onIcomClickListener) {
    this.onIcomClickListener = onIcomClickListener;
  }

  /**
   * Callbacks for the icon grid; ViewIconHolder.init chooses which one fires from the tapped
   * icon's title.
   */
  public interface onIcomClickListener {
    void onCreateLookClick(HomeIconBean homeIconBean);
    void onPrefessionClick(HomeIconBean homeIconBean);
    void onCompanyClick(HomeIconBean homeIconBean);
    void onReplaceClick(HomeIconBean homeIconBean);
  }

  /**
   * Section for PlantBean items shown in a two-column grid. Both its header button and its item
   * taps start activities directly rather than going through the adapter's listener.
   */
  class ViewZaoxingHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_btn_mover)
    TextView tvBtnMover;
    @BindView(R.id.img_goto)
    ImageView imgGoto;


    public ViewZaoxingHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Set once here because this header text doesn't depend on the bound list.
      tvTypeName.setText("造型树苗");
    }

    public void init(List<PlantBean> list) {
      HomeModeAdapter modeAdapter = new HomeModeAdapter(context, list);
      recyData.setAdapter(modeAdapter);
      // Opens ModelSaplingActivity with no extras. Each bind replaces the previous click lambda.
      tvBtnMover.setOnClickListener(view -> {
        Intent intent = new Intent(context, ModelSaplingActivity.class);
        context.startActivity(intent);
      });

      recyData.setNestedScrollingEnabled(false);
      recyData.setLayoutManager(new GridLayoutManager(context,2));

      modeAdapter.setOnClick(new HomeModeAdapter.OnClick() {
        @Override
        public void onItemClick(String id) {
          // An item tap passes only the plant id string, under the key "id", to
          // SeedlingsDetailsActivity.
          Intent intent = new Intent(context, SeedlingsDetailsActivity.class);
          intent.putExtra("id", id);
          context.startActivity(intent);
        }
      });

    }
  }

  /**
   * Topic section whose items scroll in a single horizontal row.
   */
  class ViewTuijianHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_btn_mover)
    TextView tvBtnMover;
    @BindView(R.id.img_goto)
    ImageView imgGoto;


    public ViewTuijianHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      tvTypeName.setText("推荐专题");
    }

    public void init(List<RecTopicBean> list) {

      recyData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

      HomeTuijianAdapter homeTuijianAdapter = new HomeTuijianAdapter(context, list);
      recyData.setAdapter(homeTuijianAdapter);

      // Left enabled here, unlike the grid sections, which disable nested scrolling.
      recyData.setNestedScrollingEnabled(true);

      tvBtnMover.setOnClickListener(view -> {
        Intent intent = new Intent(context, TopicActivity.class);
        context.startActivity(intent);
      });

      homeTuijianAdapter.setOnClick(new HomeTuijianAdapter.OnClick() {
        @Override
        public void onItemClick(RecTopicBean topiBean) {
          Intent intent = new Intent(context, TopicDetailsActivity.class);
          // The whole RecTopicBean goes to TopicDetailsActivity under "goods_details". The
          // classify holder uses the same key for a RecClassifyBean, so each receiving activity
          // decides the bean type.
          intent.putExtra("goods_details", topiBean);
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * Classification section shown in a two-column grid. Its header text isn't set in code, and its
   * "more" view is bound from tv_btn_mover_list.
   */
  class ViewTuijianClassHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_btn_mover_list)
    TextView tvBtnMoverList;

    public ViewTuijianClassHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void init(List<RecClassifyBean> classifyBeans) {
      HomeTuijianClassAdapter tuijianClassAdapter = new HomeTuijianClassAdapter(context, classifyBeans);
      recyData.setAdapter(tuijianClassAdapter);
      recyData.setLayoutManager(new GridLayoutManager(context, 2));
      recyData.setNestedScrollingEnabled(false);
      tvBtnMoverList.setOnClickListener(view ->{
        // Opens DivideActivity with no extras, while an item tap below sends the tapped
        // RecClassifyBean to DivideDetailsActivity.
        Intent intent = new Intent(context, DivideActivity.class);
        context.startActivity(intent);
      });

      tuijianClassAdapter.setOnClick(new HomeTuijianClassAdapter.OnClick() {
        @Override
        public void onItemClick(RecClassifyBean recClassifyBean) {
          Intent intent = new Intent(context, DivideDetailsActivity.class);
          intent.putExtra("goods_details", recClassifyBean);
          context.startActivity(intent);
        }
      });
    }
  }
}
