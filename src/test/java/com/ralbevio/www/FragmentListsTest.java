/*
 * Robolectric tests that fill the backend through Steps.post with at least 11 listings or orders,
 * open the screen that hosts a paged list fragment and pass that fragment's view to
 * pagesOnAfterFailures. That helper waits for a first page of exactly 10 rows and lets
 * Steps.failsOfflineThenLoadsMore run the offline refresh and load-more. It then waits for more
 * than 10 rows and checks the text of the row at position 10. page and find locate a fragment's
 * view by walking the activity's fragment manager and, recursively, the child managers of added
 * fragments. publish and placeOrder create the data; publish reads the new listing's id back from
 * the backend state.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.click;
import static com.ralbevio.www.Steps.enter;
import static com.ralbevio.www.Steps.id;
import static com.ralbevio.www.Steps.layout;
import static com.ralbevio.www.Steps.text;
import static com.ralbevio.www.Steps.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.MyCollectActivity;
import com.ralbevio.www.activity.MyWatchRecordActivity;
import com.ralbevio.www.activity.ProfessionOrderActivity;
import com.ralbevio.www.activity.SeekGoodsActivity;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.fragment.ChushouFragment;
import com.ralbevio.www.fragment.MyCollectChushouFragment;
import com.ralbevio.www.fragment.MyCollectQiugouFragment;
import com.ralbevio.www.fragment.MyWatchChushouFragment;
import com.ralbevio.www.fragment.MyWatchQiugouFragment;
import com.ralbevio.www.fragment.OrderChildFragment;
import com.ralbevio.www.fragment.QiugouFragment;
import com.ralbevio.www.fragment.SeekChushouFragment;
import com.ralbevio.www.fragment.SeekQiugouFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The paged lists of the tabs and of the Me entries (hall, search, favourites, history, orders,
 * salesman orders): with the network gone a refresh and a load-more fail with the network toast,
 * and once it is back the next load-more runs and brings the page that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentListsTest {

    @Test
    public void hallAndSearchListsPageOnAfterANetworkFailure() {
        UserBean seller = Steps.signIn("13900000001");
        // Eleven of each kind, so the first page can hold only 10 and the 11th arrives only with a
        // load-more. The checks expect the first one published (suffix 1) at position 10, so these
        // lists put the newest first.
        for (int i = 1; i <= 11; i++) {
            publish(seller, 1, "断网香樟" + i);
            publish(seller, 0, "断网求购" + i);
        }
        Steps.signIn("13900000002");
        HomeActivity home = Steps.home();
        // Switching the tab and laying out the window makes that tab's fragments create their
        // views before page searches for them.
        click(home, R.id.rb_buss);
        layout(home.getWindow().getDecorView());
        pagesOnAfterFailures(page(home, ChushouFragment.class), "断网香樟1");
        pagesOnAfterFailures(page(home, QiugouFragment.class), "断网求购1");

        home.findViewById(R.id.tv_search_content).performClick();
        SeekGoodsActivity seek = Steps.next(home, SeekGoodsActivity.class);
        layout(seek.getWindow().getDecorView());
        EditText word = seek.findViewById(R.id.et_seek);
        // Entering the word runs the search on the tab currently shown. After the pager moves to
        // its second page, the word is entered again so that tab's fragment runs its own search.
        enter(word, "断网");
        pagesOnAfterFailures(page(seek, SeekQiugouFragment.class), "断网求购1");
        ((ViewPager) seek.findViewById(R.id.view_page)).setCurrentItem(1);
        layout(seek.getWindow().getDecorView());
        enter(word, "断网");
        pagesOnAfterFailures(page(seek, SeekChushouFragment.class), "断网香樟1");
    }

    @Test
    public void favouritesAndHistoryPageOnAfterANetworkFailure() {
        UserBean seller = Steps.signIn("13900000011");
        // Listings alternate by i % 2: even i are purchase requests (type 0), odd i are sales
        // (type 1). That gives each tab 11 items, and the oldest in each is the one with suffix 0
        // or suffix 1.
        int[] listings = new int[22];
        for (int i = 0; i < 22; i++) {
            listings[i] = publish(seller, i % 2, "断网收藏" + i);
        }
        UserBean me = Steps.signIn("13900000012");
        for (int sid : listings) {
            // Each listing is added to favourites and its detail is requested. The history checks
            // below expect every sdetail request to appear in the watch lists.
            Steps.post("Saplings/addCollect", "uid", me.getId() + "", "token", me.getToken(), "sid", sid + "");
            Steps.post("Saplings/sdetail", "uid", me.getId() + "", "token", me.getToken(), "sid", sid + "");
        }
        // The screen is built straight from its class instead of through a click on the home
        // screen.
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        layout(collect.getWindow().getDecorView());
        pagesOnAfterFailures(page(collect, MyCollectQiugouFragment.class), "断网收藏0");
        pagesOnAfterFailures(page(collect, MyCollectChushouFragment.class), "断网收藏1");
        MyWatchRecordActivity history = Robolectric.buildActivity(MyWatchRecordActivity.class).setup().get();
        layout(history.getWindow().getDecorView());
        pagesOnAfterFailures(page(history, MyWatchQiugouFragment.class), "断网收藏0");
        pagesOnAfterFailures(page(history, MyWatchChushouFragment.class), "断网收藏1");
    }

    @Test
    public void ordersShowOnceTheyArriveAndPageOnAfterANetworkFailure() {
        UserBean me = Steps.signIn("13900000021");
        HomeActivity home = Steps.home();
        click(home, R.id.rb_order);
        layout(home.getWindow().getDecorView());
        View all = page(home, OrderChildFragment.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // Waits for the empty first load to hide the list before any order exists, so the orders
        // placed next can only show up through the refresh below.
        Steps.idleUntil(() -> list.getVisibility() == View.INVISIBLE);
        for (int i = 1; i <= 11; i++) {
            placeOrder(me, "", "断网订单" + i);
        }
        // autoRefresh returns whether it started a refresh; a false result would leave the wait
        // below to time out instead of failing here.
        assertTrue(((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh());
        // Ten rows means the first page of the 11 orders arrived, and the list must then be
        // visible again.
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Order rows show their name in tv_sname, not in the tv_name that the shorter overload
        // uses.
        pagesOnAfterFailures(all, R.id.tv_sname, "断网订单1");
    }

    @Test
    public void salesmanOrdersPageOnAfterANetworkFailure() {
        String phone = "13900000031";
        JsonObject clerk = Steps.account(phone);
        // The phone code of type 3 is requested first, so applyClerk can send the code the backend
        // state recorded for that phone and type.
        Steps.post("Login/sendPhoneCode", "phone", phone, "type", "3");
        Steps.post("Users/applyClerk", "uid", id(clerk), "token", token(clerk), "uphone", phone,
                "code", Steps.backend().state.smsCode(phone, "3"), "truename", "断网代看", "idcard", "440106199001011234",
                "school", "华南农业大学", "major", "园林", "working_age", "2", "introduce", "十年苗木经验",
                "certification", "cert.jpg", "province", "440000", "city", "440100", "county", "440106");
        // The data of is_clerk carries the salesman's id, which becomes the cid of each order and
        // is later saved as the app's clerk bean.
        JsonObject is = Steps.post("Clerks/is_clerk", "uid", id(clerk), "token", token(clerk)).getAsJsonObject("data");
        UserBean customer = Steps.signIn("13900000032");
        for (int i = 1; i <= 11; i++) {
            placeOrder(customer, is.get("id").getAsString(), "断网代看" + i);
        }
        // The order matters: sign in as the salesman and save the clerk bean before the activity
        // is built, because the list is loaded during setup.
        Steps.signIn(clerk);
        IsClerkBean.saveClerkBean(RuntimeEnvironment.getApplication(), new Gson().fromJson(is, IsClerkBean.class));
        ProfessionOrderActivity orders = Robolectric.buildActivity(ProfessionOrderActivity.class).setup().get();
        layout(orders.getWindow().getDecorView());
        // The first fragment of the activity's own manager holds the order list.
        pagesOnAfterFailures(orders.getSupportFragmentManager().getFragments().get(0).getView(), R.id.tv_sname,
                "断网代看1");
    }

    // ------------------------------------------------------------------ helpers

    private static void pagesOnAfterFailures(View page, String eleventh) {
        // Listing rows show their name in tv_name.
        pagesOnAfterFailures(page, R.id.tv_name, eleventh);
    }

    /**
     * Once the page shows its first 10 rows: offline, a refresh and then a load-more each start and
     * fail with the network toast; online again, a load-more starts and its first row is the 11th.
     */
    private static void pagesOnAfterFailures(View page, int textId, String eleventh) {
        // The page must contain both a recyclerView and a refreshLayout.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Precondition: the first load shows exactly 10 rows; idleUntil keeps running the loopers
        // until the check holds.
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        Steps.failsOfflineThenLoadsMore(refresh);
        // More than 10 rows means the load-more after reconnecting appended its page.
        Steps.idleUntil(() -> list.getAdapter().getItemCount() > 10);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is laid out again after the append.
        layout(list);
        assertEquals(eleventh, text(list.findViewHolderForAdapterPosition(10).itemView, textId));
    }

    /** The view of the screen's (or one of its tabs') fragment of this class. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        // find returns null when no fragment of the type has a view, and that case fails here with
        // the class name.
        View v = find(screen.getSupportFragmentManager(), type);
        assertTrue("no " + type.getSimpleName(), v != null);
        return v;
    }

    /**
     * Depth-first search. A matching fragment that has no view yet is not returned, but its
     * children are still searched. Child managers are read only from added fragments, because
     * getChildFragmentManager throws on a fragment that is not attached.
     */
    private static View find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
            View v = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Publishes a listing through the stand-in (type 1 sale with a photo, 0 purchase request); its id. */
    private static int publish(UserBean user, int type, String name) {
        // An empty upload named net.png is stored so that a sale, which references that image, has
        // it available. The state is changed and read only while holding its monitor.
        synchronized (Steps.backend().state) {
            Steps.backend().state.uploads.put("net.png", new byte[0]);
        }
        // Only sales (type 1) send an image; purchase requests send an empty imgs.
        Steps.post("Saplings/addSapling", "uid", user.getId() + "", "token", user.getToken(), "type", type + "",
                "name", name, "num", "10", "price", "100", "desc", name, "province", "440000", "city", "440100",
                "county", "440106", "site", "苗圃一号", "imgs", type == 1 ? "net.png" : "", "classid", "2");
        synchronized (Steps.backend().state) {
            // The new listing's id is taken as the largest key after the post. For example, keys
            // {3, 7, 8} return 8, so this relies on each new listing getting the highest id.
            int last = 0;
            for (int sid : Steps.backend().state.listings.keySet()) {
                last = Math.max(last, sid);
            }
            return last;
        }
    }

    /** An unpaid order of the user, for the salesman cid when not empty. */
    private static void placeOrder(UserBean me, String cid, String sname) {
        // An empty cid leaves the order without a salesman; a salesman's id ties it to that
        // salesman's order list.
        Steps.post("See_Order/addOrder", "uid", me.getId() + "", "token", me.getToken(), "initiatora", "广东省",
                "initiatorb", "广州市", "initiatorc", "天河区", "initiatord", "天河路", "takera", "广东省",
                "takerb", "广州市", "takerc", "越秀区", "takerd", "北京路1号", "sname", sname, "mername", "张老板",
                "pay_type", "1", "cid", cid);
    }
}
