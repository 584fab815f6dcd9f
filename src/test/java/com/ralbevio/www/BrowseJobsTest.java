/*
 * Checks the browsing screens against data published through the backend's HTTP API. A seller
 * account posts listings, with photos uploaded by a hand-built multipart request. Usually a second
 * account then signs in and opens home, the hall, search, promoted plants, topics, categories,
 * help guides or the image viewer, and follows rows into detail screens. Lists fill from
 * asynchronous replies, so tests idle on adapter counts and lay views out with Steps.layout before
 * reading or clicking rows. opensSale links a clicked row to the backend id of the listing with
 * that name; several tests also drive refresh and load-more, including after a network failure.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.click;
import static com.ralbevio.www.Steps.enter;
import static com.ralbevio.www.Steps.layout;
import static com.ralbevio.www.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbevio.www.activity.AddSelectTypeActivity;
import com.ralbevio.www.activity.DivideActivity;
import com.ralbevio.www.activity.DivideDetailsActivity;
import com.ralbevio.www.activity.FlowActivity;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.ImageContentActivity;
import com.ralbevio.www.activity.ModelSaplingActivity;
import com.ralbevio.www.activity.OperateDetailsActivity;
import com.ralbevio.www.activity.QiugouDetailsActivity;
import com.ralbevio.www.activity.SeedlingsDetailsActivity;
import com.ralbevio.www.activity.SeekGoodsActivity;
import com.ralbevio.www.activity.SettingActivity;
import com.ralbevio.www.activity.TopicActivity;
import com.ralbevio.www.activity.TopicDetailsActivity;
import com.ralbevio.www.adapter.ChushouRvAdatper;
import com.ralbevio.www.adapter.ModelSaplingRvAdapter;
import com.ralbevio.www.adapter.QiugouRvAdapter;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.bean.ModelSaplingBean;
import com.ralbevio.www.bean.RecClassifyBean;
import com.ralbevio.www.bean.RecTopicBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.fragment.BussFrament;
import com.ralbevio.www.fragment.HomeFragment;
import com.ralbevio.www.fragment.SelfFragment;
import com.ralbevio.www.frame.utils.MyPopWindow;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.State;

/**
 * Home and browsing jobs: listings are published through the backend stand-in by another signed-in
 * user, then a new user browses them through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Test
    public void homeFeedShowsTheSectionsTheCityAndTheAreaTree() throws Exception {
        Steps.backend();
        // The seller publishes a sale (type "1") in class 18. A second number then signs in before
        // the home screen is built.
        publish(Steps.signIn("13200000001"), "1", "造型罗汉松", 18);
        Steps.signIn("13200000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.recy_data);
        // Once loaded, the feed holds five sections; positions 2 and 3 are checked below as the
        // plant section and the topics.
        Steps.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        // Reads the area tree back from shared preferences under this key as a serializable list,
        // which shows the home screen cached what it fetched.
        List<AreaInfo> areas = SharedPrefrenceUtils.getSerializableList(home, "asdfe151g32d1fg3d21f56da165df4a");
        assertEquals("广东省", areas.get(0).name);
        assertEquals("广州市", text(home, R.id.tv_dizhi));
        // A RecyclerView has no children until it is laid out, so getChildAt only works after this
        // call.
        layout(feed);
        assertEquals("造型树苗", text(feed.getChildAt(2), R.id.tv_type_name));
        assertEquals("推荐专题", text(feed.getChildAt(3), R.id.tv_type_name));
        // The second section holds the icon grid, and its fourth icon is expected to be the
        // company profile.
        RecyclerView icons = feed.getChildAt(1).findViewById(R.id.recy_class_icon);
        assertEquals("公司简介", text(icons.getChildAt(3), R.id.tv_icon_title));

        // the bottom buttons switch the tabs
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof HomeFragment && tabs.get(0).isVisible() && tabs.get(1).isHidden());
        click(home, R.id.rb_buss);
        assertTrue(tabs.get(1) instanceof BussFrament && tabs.get(1).isVisible() && tabs.get(0).isHidden());
        click(home, R.id.rb_self);
        assertTrue(tabs.get(3) instanceof SelfFragment && tabs.get(3).isVisible() && tabs.get(1).isHidden());

        home.findViewById(R.id.img_btn_add).performClick();
        Steps.next(home, AddSelectTypeActivity.class);

        // the home tab's view made again (as back from the back stack) shows each section once
        home.getSupportFragmentManager().beginTransaction().detach(tabs.get(0)).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tabs.get(0)).commitNow();
        Steps.idleUntil(() -> MyPopWindow.showing == 0);
        assertEquals(5, ((RecyclerView) tabs.get(0).getView().findViewById(R.id.recy_data)).getAdapter().getItemCount());

        // Back once warns; Back again within 2 s leaves the app
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back press only shows a warning toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", Steps.toast());
        assertFalse(home.isFinishing());
        Thread.sleep(2100); // the app reads the wall clock
        // More than 2 s have passed, so this press counts as a first press again; only the press
        // after it finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void hallListsSaleListingsAndPurchaseRequestsWithRefreshAndLoadMore() {
        Steps.backend();
        UserBean seller = Steps.signIn("13200000011");
        // Publishes eleven sales, one more than the first page of ten, so load-more has exactly
        // one row to add.
        for (int i = 1; i <= 11; i++) {
            publish(seller, "1", "大厅香樟" + i, 18);
        }
        publish(seller, "0", "大厅求购银杏", 18);
        Steps.signIn("13200000012");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_buss);
        BussFrament hall = (BussFrament) home.getSupportFragmentManager().getFragments().get(1);
        ViewPager pager = hall.getView().findViewById(R.id.view_page);
        TabLayout tabs = hall.getView().findViewById(R.id.tab_layout);
        // setIndicator takes dp, so the expected left margin is 10 times the system density in
        // pixels: for example 10 at density 1.0, or 20 at 2.0.
        BussFrament.setIndicator(tabs, 10, 10);
        View firstTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertEquals((int) (10 * Resources.getSystem().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) firstTab.getLayoutParams()).leftMargin);
        // Laying out the decor view makes the pager create its pages, whose fragments are then
        // read from the hall's child fragment manager.
        layout(home.getWindow().getDecorView());
        List<Fragment> pages = hall.getChildFragmentManager().getFragments();
        RecyclerView sales = pages.get(0).getView().findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> sales.getAdapter().getItemCount() == 10);
        // The test keeps this list reference and reads it after load-more and refresh, so the
        // adapter is expected to update this same list.
        List<BussBean> rows = ((ChushouRvAdatper) sales.getAdapter()).getData();
        // Newest first: the eleventh listing heads page one, and after load-more the first listing
        // lands at index 10.
        assertEquals("大厅香樟11", rows.get(0).getName());

        SmartRefreshLayout refresh = pages.get(0).getView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        Steps.idleUntil(() -> sales.getAdapter().getItemCount() > 10);
        assertEquals("大厅香樟1", rows.get(10).getName());
        // A refresh reloads page one only, bringing the list back to ten rows with the newest on
        // top.
        refresh.autoRefresh();
        Steps.idleUntil(() -> sales.getAdapter().getItemCount() == 10);
        assertEquals("大厅香樟11", rows.get(0).getName());

        layout(sales);
        sales.findViewHolderForAdapterPosition(0).itemView.performClick();
        opensSale(home, "大厅香樟11");

        // The second pager page holds purchase requests (type "0").
        pager.setCurrentItem(1);
        layout(home.getWindow().getDecorView());
        RecyclerView requests = pages.get(1).getView().findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> requests.getAdapter().getItemCount() > 0);
        layout(requests);
        View request = requests.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("大厅求购银杏", text(request, R.id.tv_name));
        request.performClick();
        QiugouDetailsActivity detail = Steps.next(home, QiugouDetailsActivity.class);
        Steps.idleUntil(() -> "大厅求购银杏".equals(text(detail, R.id.tv_name)));
    }

    @Test
    public void searchFindsListingsWhoseNamesHoldTheWord() {
        Steps.backend();
        UserBean seller = Steps.signIn("13200000021");
        publish(seller, "1", "搜索紫薇王", 18);
        publish(seller, "0", "求购紫薇王", 18);
        Steps.signIn("13200000022");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_search_content).performClick();
        SeekGoodsActivity seek = Steps.next(home, SeekGoodsActivity.class);
        layout(seek.getWindow().getDecorView());
        List<Fragment> tabs = seek.getSupportFragmentManager().getFragments();
        EditText word = seek.findViewById(R.id.et_seek);

        // A blank word made of spaces is rejected with a toast before any request is sent.
        enter(word, "  ");
        assertEquals("请输入搜索的苗木名称", Steps.toast());

        // Search tab 0 shows purchase requests and tab 1 shows sales. The word is entered again
        // after switching, so each tab runs its own search.
        RecyclerView requests = tabs.get(0).getView().findViewById(R.id.recyclerView);
        enter(word, "紫薇王");
        Steps.idleUntil(() -> requests.getAdapter().getItemCount() > 0);
        // Exactly one hit per tab: the word matches one listing of each type, and each tab lists
        // only its own type.
        assertEquals(1, requests.getAdapter().getItemCount());
        assertEquals("求购紫薇王", ((QiugouRvAdapter) requests.getAdapter()).getList().get(0).getName());

        ((ViewPager) seek.findViewById(R.id.view_page)).setCurrentItem(1);
        layout(seek.getWindow().getDecorView());
        RecyclerView sales = tabs.get(1).getView().findViewById(R.id.recyclerView);
        enter(word, "紫薇王");
        Steps.idleUntil(() -> sales.getAdapter().getItemCount() > 0);
        assertEquals(1, sales.getAdapter().getItemCount());
        layout(sales);
        View row = sales.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("搜索紫薇王", text(row, R.id.tv_name));
        row.performClick();
        opensSale(seek, "搜索紫薇王");

        // A word with no match empties the list and shows the no-data view.
        View noData = tabs.get(1).getView().findViewById(R.id.lin_no_data);
        enter(word, "没有这种苗木");
        Steps.idleUntil(() -> sales.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void promotedPlantsOpenTheirDetails() {
        Steps.backend();
        publish(Steps.signIn("13200000031"), "1", "推荐造型黑松", 18);
        Steps.signIn("13200000032");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.recy_data);
        Steps.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        layout(feed);
        RecyclerView plants = feed.getChildAt(2).findViewById(R.id.recy_data);
        // The first promoted plant may be a different listing from the one just published, so its
        // name is read from the row and passed to opensSale.
        View plant = plants.getChildAt(0);
        plant.performClick();
        opensSale(home, text(plant, R.id.tv_name));

        feed.getChildAt(2).findViewById(R.id.tv_btn_mover).performClick();
        ModelSaplingActivity more = Steps.next(home, ModelSaplingActivity.class);
        assertEquals("造型苗木", text(more, R.id.tv_toolbar));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        ModelSaplingRvAdapter adapter = (ModelSaplingRvAdapter) list.getAdapter();
        Steps.idleUntil(() -> adapter.getItemCount() > 0);
        // the most viewed come first: load more until the new plant shows
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        // Loads one page at a time. Each pass waits until the count exceeds its value before that
        // load, then checks again for the new plant.
        while (position(adapter.getData(), "推荐造型黑松") < 0) {
            int shown = adapter.getItemCount();
            refresh.autoLoadMore();
            Steps.idleUntil(() -> adapter.getItemCount() > shown);
        }
        int at = position(adapter.getData(), "推荐造型黑松");
        layout(list);
        // The target row may be off screen. Scrolling and laying out again creates its view holder
        // so it can be clicked.
        list.scrollToPosition(at);
        layout(list);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        opensSale(more, "推荐造型黑松");
    }

    @Test
    public void topicsListTheirListings() {
        Steps.backend();
        // The listing uses class 19, and the topic opened below, 庭院果树推荐, is expected to list it.
        publish(Steps.signIn("13200000041"), "1", "庭院石榴果树", 19);
        Steps.signIn("13200000042");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.recy_data);
        Steps.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        layout(feed);
        RecyclerView homeTopics = feed.getChildAt(3).findViewById(R.id.recy_data);
        homeTopics.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The home topic row passes its topic bean as the goods_details extra, and that bean
        // carries the title.
        assertEquals("工程绿化好苗", ((RecTopicBean) opened.getSerializableExtra("goods_details")).getTitle());

        feed.getChildAt(3).findViewById(R.id.tv_btn_mover).performClick();
        TopicActivity topics = Steps.next(home, TopicActivity.class);
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        // The topic list holds three topics in all.
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        assertEquals("庭院果树推荐", text(list.getChildAt(1), R.id.tv_name));
        list.getChildAt(1).performClick();
        TopicDetailsActivity topic = Steps.next(topics, TopicDetailsActivity.class);
        RecyclerView saplings = topic.findViewById(R.id.recyclerView);
        // Row 0 of the topic details is a WebView header, so listings start at row 1 and the count
        // must be greater than 1.
        Steps.idleUntil(() -> saplings.getAdapter().getItemCount() > 1);
        layout(saplings);
        assertNotNull(shadowOf((WebView) saplings.getChildAt(0).findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        View first = saplings.getChildAt(1);
        assertEquals("庭院石榴果树", text(first, R.id.tv_name));
        first.performClick();
        opensSale(topic, "庭院石榴果树");
    }

    @Test
    public void topicsRefreshAndLoadMoreAgainAfterANetworkFailure() {
        Steps.backend();
        Steps.signIn("13200000043");
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = topics.findViewById(R.id.refreshLayout);
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // After the failed refresh and load-more, the last load-more asks for a page beyond the
        // three topics. The 已滑动到底部 toast reports that nothing more came, and the count stays at 3.
        Steps.failsOfflineThenLoadsMore(refresh);
        Steps.idleUntil(() -> "已滑动到底部".equals(Steps.toast()));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void categoriesListTheirListings() {
        Steps.backend();
        publish(Steps.signIn("13200000051"), "1", "分类睡莲", 20);
        Steps.signIn("13200000052");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.recy_data);
        Steps.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        layout(feed);
        // The fifth feed section lists categories; its third row is expected to be 水生植物, opened
        // through the goods_details extra.
        RecyclerView homeClasses = feed.getChildAt(4).findViewById(R.id.recy_data);
        homeClasses.getChildAt(2).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DivideDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("水生植物", ((RecClassifyBean) opened.getSerializableExtra("goods_details")).getTitle());

        feed.getChildAt(4).findViewById(R.id.tv_btn_mover_list).performClick();
        DivideActivity classes = Steps.next(home, DivideActivity.class);
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        // The category list holds four entries.
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        layout(list);
        assertEquals("水生植物", text(list.getChildAt(2), R.id.tv_name));
        list.getChildAt(2).performClick();
        DivideDetailsActivity water = Steps.next(classes, DivideDetailsActivity.class);
        // The details toolbar takes the title of the category that was opened.
        assertEquals("水生植物", text(water, R.id.tv_toolbar));
        RecyclerView saplings = water.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> saplings.getAdapter().getItemCount() > 0);
        layout(saplings);
        View first = saplings.getChildAt(0);
        assertEquals("分类睡莲", text(first, R.id.tv_name));
        first.performClick();
        opensSale(water, "分类睡莲");
    }

    @Test
    public void helpGuidesOpenTheirDetails() {
        Steps.backend();
        Steps.signIn("13200000061");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The settings button is in the me tab, so that tab is selected first.
        click(home, R.id.rb_self);
        home.findViewById(R.id.rl_btn_setting).performClick();
        SettingActivity settings = Steps.next(home, SettingActivity.class);
        settings.findViewById(R.id.tv_flow).performClick();
        FlowActivity flow = Steps.next(settings, FlowActivity.class);
        RecyclerView list = flow.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        WebView first = list.getChildAt(0).findViewById(R.id.webview);
        assertEquals("<h4>如何发布出售信息？</h4>", shadowOf(first).getLastLoadDataWithBaseURL().data);
        // The guide row is a WebView, so a tap is sent to it as a DOWN and then an UP event at (5,
        // 5).
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        OperateDetailsActivity guide = Steps.next(flow, OperateDetailsActivity.class);
        WebView page = guide.findViewById(R.id.webview);
        // raw HTML with its charset (loadData would read it as percent-encoded ASCII)
        Steps.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("utf-8", shadowOf(page).getLastLoadDataWithBaseURL().encoding);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("填写名称、数量、价格"));
    }

    @Test
    public void categoriesListRecoversFromAFailedRefreshAndLoadMore() {
        Steps.backend();
        Steps.signIn("13200000081");
        DivideActivity classes = Robolectric.buildActivity(DivideActivity.class).setup().get();
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        Steps.failsOfflineThenLoadsMore(classes.findViewById(R.id.refreshLayout));
        // The categories screen uses the text 已滑到底部, not the 已滑动到底部 of topics, so each test
        // matches its own screen's toast.
        Steps.idleUntil(() -> "已滑到底部".equals(Steps.toast()));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryListingsRecoverFromAFailedRefreshAndLoadMore() {
        Steps.backend();
        UserBean seller = Steps.signIn("13200000082");
        // Eleven listings in class 21 fill the first page of ten, leaving one for the next page.
        for (int i = 1; i <= 11; i++) {
            publish(seller, "1", "草坪" + i, 21);
        }
        DivideActivity classes = Robolectric.buildActivity(DivideActivity.class).setup().get();
        RecyclerView categories = classes.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> categories.getAdapter().getItemCount() == 4);
        // The category 精美草坪 is expected to show the listings of class 21.
        Steps.clickRow(categories, "精美草坪");
        DivideDetailsActivity details = Steps.next(classes, DivideDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        Steps.failsOfflineThenLoadsMore(details.findViewById(R.id.refreshLayout));
        // After recovering, load-more adds exactly the eleventh row, which is the oldest listing,
        // 草坪1.
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("草坪1", ((ChushouRvAdatper) list.getAdapter()).getData().get(10).getName());
    }

    @Test
    public void promotedPlantsRecoverFromAFailedRefreshAndLoadMore() {
        Steps.backend();
        UserBean seller = Steps.signIn("13200000083");
        for (int i = 1; i <= 11; i++) {
            publish(seller, "1", "推荐" + i, 18);
        }
        ModelSaplingActivity more = Robolectric.buildActivity(ModelSaplingActivity.class).setup().get();
        ModelSaplingRvAdapter adapter = (ModelSaplingRvAdapter) ((RecyclerView) more.findViewById(R.id.recyclerView))
                .getAdapter();
        Steps.idleUntil(() -> adapter.getItemCount() == 10);
        Steps.failsOfflineThenLoadsMore(more.findViewById(R.id.refreshLayout));
        Steps.idleUntil(() -> adapter.getItemCount() > 10);
        // The backend decides the order of promoted plants, so the expected eleventh row is taken
        // as the first item of page 2, fetched directly.
        String second = Steps.post("Recommend/recPlant", "uid", seller.getId() + "", "token", seller.getToken(),
                "page", "2").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("name")
                .getAsString();
        assertEquals(second, adapter.getData().get(10).getName());
    }

    @Test
    public void imageViewerSwipesThroughAListingsPhotos() {
        Steps.backend();
        UserBean seller = Steps.signIn("13200000071");
        // The three uploaded photo tokens are joined with commas into imgs.
        Steps.post("Saplings/addSapling", "uid", seller.getId() + "", "token", seller.getToken(), "type", "1",
                "name", "看图红枫", "num", "5", "price", "120", "desc", "三张照片",
                "imgs", upload() + "," + upload() + "," + upload(),
                "province", "440000", "city", "440100", "county", "440106", "site", "", "classid", "18");
        UserBean viewer = Steps.signIn("13200000072");
        // The detail reply lists each image with an allurl, the address the viewer is given.
        JsonArray imgs = Steps.post("Saplings/sdetail", "uid", viewer.getId() + "", "token", viewer.getToken(),
                "sid", idOf("看图红枫") + "").getAsJsonObject("data").getAsJsonArray("imgs");
        ArrayList<String> photos = new ArrayList<>();
        for (JsonElement img : imgs) {
            photos.add(img.getAsJsonObject().get("allurl").getAsString());
        }
        // as OrderImgsRvAdapter opens it for the second photo
        Bundle bundle = new Bundle();
        bundle.putString("image_num", "more");
        bundle.putStringArrayList("images", photos);
        // Index 1 opens the second photo, so the title starts at 2/3.
        bundle.putInt("index", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageContentActivity.class).putExtras(bundle);
        ImageContentActivity viewerScreen = Robolectric.buildActivity(ImageContentActivity.class, intent).setup().get();
        TextView title = viewerScreen.findViewById(R.id.tv_title_bar_title);
        ViewPager pager = viewerScreen.findViewById(R.id.view_page_images);
        assertEquals("2/3", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // The title follows the pager: position p shows p+1 over the photo count, so 2 gives 3/3
        // and 0 gives 1/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", title.getText().toString());
        viewerScreen.findViewById(R.id.img_title_bar_back).performClick();
        assertTrue(viewerScreen.isFinishing());
    }

    /**
     * Offline, a refresh and then a load-more fail with the network toast; each must end its spinner, or the next
     * could not start. Back online, a load-more starts (for the page after the one shown).
     */
    private static int position(List<ModelSaplingBean> rows, String name) {
        // Linear search that returns the index of the first row with that name, or -1 when none
        // matches; the load-more loop runs while it returns -1.
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The sale listing's details open from the row just tapped and show its name. */
    private static void opensSale(Activity from, String name) {
        SeedlingsDetailsActivity detail = Steps.next(from, SeedlingsDetailsActivity.class);
        // The detail screen gets the listing id as a string extra. It must equal the backend id of
        // the listing with that name.
        assertEquals(idOf(name) + "", detail.getIntent().getStringExtra("id"));
        Steps.idleUntil(() -> name.equals(text(detail, R.id.tv_name)));
    }

    /** Uploads a photo as the app does (Login/upload, parts file and name) and returns its token. */
    private static String upload() {
        try {
            // nanoTime makes each upload use a different boundary string.
            String boundary = "----h5" + System.nanoTime();
            HttpURLConnection c = (HttpURLConnection) new URL(Steps.backend().baseUrl() + "Login/upload").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = c.getOutputStream()) {
                // Writes two parts, each opened by --boundary: the text field name=sapling, then
                // the file part photo.png as image/png. A blank line separates each part's headers
                // from its content.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\nsapling\r\n--"
                        + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"photo.png\"\r\n"
                        + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(Base64.getDecoder().decode(PNG));
                // The closing boundary has -- after it, which ends the multipart body.
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The reply's data.photo is the token that listings put into imgs.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("photo").getAsString();
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so the calling test fails at the upload.
            throw new AssertionError(e);
        }
    }

    /** A 1x1 green PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNg+M8AAAICAQB6Ze0vAAAAAElFTkSuQmCC";

    /** The id the stand-in gave the listing of that name. */
    private static int idOf(String name) {
        State state = Steps.backend().state;
        // Takes the first listing whose name matches, so the tests keep listing names distinct.
        synchronized (state) {
            for (State.Listing l : state.listings.values()) {
                if (l.name.equals(name)) {
                    return l.id;
                }
            }
        }
        // Reached only when no stored listing has that name.
        throw new AssertionError("no listing " + name);
    }

    /** Publishes as seller a listing of type ("1" sale, "0" purchase) in Guangzhou Tianhe. */
    private static JsonObject publish(UserBean seller, String type, String name, int classid) {
        // Quantity 20 and price 380 are fixed. The description appends a phrase to the name, and
        // the numeric fields are sent as strings.
        return Steps.post("Saplings/addSapling", "uid", seller.getId() + "", "token", seller.getToken(),
                "type", type, "name", name, "num", "20", "price", "380", "desc", name + "，冠幅饱满",
                "imgs", upload(), "province", "440000", "city", "440100", "county", "440106",
                "site", "天河路1号", "classid", classid + "");
    }
}
