/*
 * Drives the app's listing screens end to end under Robolectric against the backend object from
 * Steps.backend(). Tests read that backend's shared state inside synchronized (backend.state) to
 * check what the screens sent. Each test signs users in and seeds listings through publish, which
 * posts Saplings/addSapling directly. It then opens screens either by building an activity from an
 * intent or by following the intent the previous screen started, through Steps.next and
 * openFromMe. Steps.idleUntil sits between assertions so asynchronous replies are applied before
 * rows, texts or toasts are read, and the helpers script lists, popups, the camera and the
 * gallery.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.click;
import static com.ralbevio.www.Steps.home;
import static com.ralbevio.www.Steps.layout;
import static com.ralbevio.www.Steps.pickArea;
import static com.ralbevio.www.Steps.popup;
import static com.ralbevio.www.Steps.text;
import static com.ralbevio.www.Steps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ralbevio.www.activity.AddSelectTypeActivity;
import com.ralbevio.www.activity.CreateDaiKanClientActivity;
import com.ralbevio.www.activity.GotoQuoteActivity;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.MyChushouActivity;
import com.ralbevio.www.activity.MyChushouDetailsActivity;
import com.ralbevio.www.activity.MyChushouMoreActivity;
import com.ralbevio.www.activity.MyCollectActivity;
import com.ralbevio.www.activity.MyQiuGouMoreActivity;
import com.ralbevio.www.activity.MyQiugouActivity;
import com.ralbevio.www.activity.MyQiugouDetailsActivity;
import com.ralbevio.www.activity.MyWatchRecordActivity;
import com.ralbevio.www.activity.QiugouDetailsActivity;
import com.ralbevio.www.activity.SeedlingsDetailsActivity;
import com.ralbevio.www.activity.StartBuyActivity;
import com.ralbevio.www.activity.StartSellActivity;
import com.ralbevio.www.adapter.ChushouRvAdatper;
import com.ralbevio.www.adapter.MyCollectChushouRvAdatper;
import com.ralbevio.www.adapter.MyCollectQiugouRvAdapter;
import com.ralbevio.www.adapter.MyWatchQiugouRvAdapter;
import com.ralbevio.www.adapter.QiugouRvAdapter;
import com.ralbevio.www.bean.UserBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.Backend;
import stubserver.State.Listing;

/**
 * Each test signs in with its own phone numbers, and newest() filters by uid, so a fresh user
 * makes newest() return the listing that test just posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingJobsTest {

    /**
     * The seller publishes two type-1 listings with the same classid 18, so the first one's detail
     * should offer only the second as similar; a second user then favourites, unfavourites, calls
     * and books.
     */
    @Test
    public void viewASaleListingFavouriteItCallTheSellerAndBookAnInspection() {
        Backend backend = Steps.backend();
        UserBean seller = Steps.signIn("13300000101");
        int sid = publish(seller, 1, "红叶石楠", 18);
        int other = publish(seller, 1, "金叶女贞", 18);
        UserBean me = Steps.signIn("13300000102");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeedlingsDetailsActivity.class)
                .putExtra("id", sid + "");
        // setup() runs create, start and resume; the detail arrives asynchronously, so the bound
        // name is the sign that the reply was applied.
        SeedlingsDetailsActivity detail = Robolectric.buildActivity(SeedlingsDetailsActivity.class, intent).setup().get();
        Steps.idleUntil(() -> text(detail, R.id.tv_name).equals("红叶石楠"));
        // "120" is the price publish always sends, and the phone shown is the number the seller
        // signed in with.
        assertEquals("120", text(detail, R.id.tv_price));
        assertEquals("13300000101", text(detail, R.id.tv_phone));
        // publish attaches exactly one photo to a type-1 listing, so the banner holds one child.
        assertEquals(1, ((Banner) detail.findViewById(R.id.banner)).getChildCount());
        RecyclerView similar = detail.findViewById(R.id.recyclerView);
        // The viewed listing is not among its own similar items; only the other listing with the
        // same classid appears.
        assertEquals(List.of("金叶女贞"), rows(similar, R.id.tv_name));

        // Each tap on the favourite icon toggles, so the counter and the user's favourites set in
        // the backend must move together: 0 to 1, then back to 0.
        detail.findViewById(R.id.img_collect).performClick();
        Steps.idleUntil(() -> text(detail, R.id.tv_collectnum).equals("1"));
        synchronized (backend.state) {
            assertTrue(backend.state.favourites.get(me.getId()).contains(sid));
        }
        detail.findViewById(R.id.img_collect).performClick();
        Steps.idleUntil(() -> text(detail, R.id.tv_collectnum).equals("0"));
        synchronized (backend.state) {
            assertFalse(backend.state.favourites.get(me.getId()).contains(sid));
        }

        detail.findViewById(R.id.img_phone).performClick();
        PopupWindow popup = popup();
        assertEquals("13300000101", text(popup.getContentView(), R.id.tv_phone));
        popup.getContentView().findViewById(R.id.tv_callPhone).performClick();
        // without the call permission the app asks for it; the user taps again once granted
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        popup.getContentView().findViewById(R.id.tv_callPhone).performClick();
        // Once the permission is granted, the second tap dials with a tel: URI built from the
        // shown number.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13300000101", call.getDataString());
        popup.dismiss();

        detail.findViewById(R.id.tv_create_look).performClick();
        Steps.next(detail, CreateDaiKanClientActivity.class);
        // A similar row opens another detail, whose "id" extra must be the other listing's id as a
        // string, the same form this test used for its own intent.
        row(similar, R.id.tv_name, "金叶女贞").performClick();
        assertEquals(other + "", Steps.next(detail, SeedlingsDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * A purchase request has type 0 and no photo; its detail screen takes the id under "sid", not
     * "id" as the sale detail does.
     */
    @Test
    public void viewAPurchaseRequestFavouriteItCallTheBuyerAndQuote() {
        Backend backend = Steps.backend();
        UserBean buyer = Steps.signIn("13300000201");
        int sid = publish(buyer, 0, "求购香樟", 0);
        UserBean me = Steps.signIn("13300000202");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiugouDetailsActivity.class)
                .putExtra("sid", sid + "");
        QiugouDetailsActivity detail = Robolectric.buildActivity(QiugouDetailsActivity.class, intent).setup().get();
        Steps.idleUntil(() -> text(detail, R.id.tv_name).equals("求购香樟"));
        assertEquals("13300000201", text(detail, R.id.tv_phone));
        // "100" is the quantity publish always sends.
        assertEquals("100", text(detail, R.id.tv_num));

        // The favourite state is read from the activity's field, not from views; see collected().
        detail.findViewById(R.id.tv_collect).performClick();
        Steps.idleUntil(() -> collected(detail));
        synchronized (backend.state) {
            assertTrue(backend.state.favourites.get(me.getId()).contains(sid));
        }
        detail.findViewById(R.id.tv_collect).performClick();
        Steps.idleUntil(() -> !collected(detail));
        synchronized (backend.state) {
            assertFalse(backend.state.favourites.get(me.getId()).contains(sid));
        }

        detail.findViewById(R.id.img_phone).performClick();
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.tv_callPhone).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        popup.getContentView().findViewById(R.id.tv_callPhone).performClick();
        assertEquals("tel:13300000201", shadowOf(detail).getNextStartedActivity().getDataString());
        popup.dismiss();

        // Drains the main looper so work posted by the popup and its dismissal has run before the
        // quote button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_goto_baojia).performClick();
        GotoQuoteActivity quote = Steps.next(detail, GotoQuoteActivity.class);
        // The quote screen receives the listing id as a string under "goods_details".
        assertEquals(sid + "", quote.getIntent().getStringExtra("goods_details"));
    }


    /**
     * The network drops before the detail loads: the screen should only show a failure toast, and
     * taps on favourite, phone and booking must open nothing.
     */
    @Test
    public void saleListingTappedBeforeItsDetailArrives() {
        int sid = publish(Steps.signIn("13300000111"), 1, "离线红枫", 18);
        Steps.signIn("13300000112");
        Steps.offline();
        // The toast count is captured first, so the wait only ends on a toast shown after this
        // screen opens.
        int toasts = ShadowToast.shownToastCount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeedlingsDetailsActivity.class)
                .putExtra("id", sid + "");
        SeedlingsDetailsActivity detail = Robolectric.buildActivity(SeedlingsDetailsActivity.class, intent).setup().get();
        Steps.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        click(detail, R.id.img_collect);
        click(detail, R.id.img_phone);
        click(detail, R.id.tv_create_look);
        // All three taps came before any detail was bound, and none may start an activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        Steps.backend();
    }

    /**
     * Same as the sale case, for the quote and phone buttons of a purchase request.
     */
    @Test
    public void purchaseRequestTappedBeforeItsDetailArrives() {
        int sid = publish(Steps.signIn("13300000211"), 0, "离线求购", 0);
        Steps.signIn("13300000212");
        Steps.offline();
        int toasts = ShadowToast.shownToastCount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiugouDetailsActivity.class)
                .putExtra("sid", sid + "");
        QiugouDetailsActivity detail = Robolectric.buildActivity(QiugouDetailsActivity.class, intent).setup().get();
        Steps.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        click(detail, R.id.tv_goto_baojia);
        click(detail, R.id.img_phone);
        assertNull(shadowOf(detail).getNextStartedActivity());
        Steps.backend();
    }

    /**
     * Walks the sale form through each validation stop in the order it checks them (type, area, at
     * least one photo, then the text fields) before a full publish.
     */
    @Test
    public void publishASaleListingWithAPhotoFromTheCamera() throws Exception {
        Backend backend = Steps.backend();
        UserBean me = Steps.signIn("13300000301");
        HomeActivity home = home();
        home.findViewById(R.id.img_btn_add).performClick();
        AddSelectTypeActivity add = Steps.next(home, AddSelectTypeActivity.class);
        add.findViewById(R.id.lin_btn_chushou).performClick();
        StartSellActivity sell = Steps.next(add, StartSellActivity.class);

        // Nothing is filled yet, so the form must refuse with the type toast and stay open.
        publishAndExpect(sell, R.id.tv_againSell, "请选择商品种类");
        sell.findViewById(R.id.tv_type).performClick();
        // The type list lives in a popup; choosing this entry is expected to reach the backend as
        // classid 19.
        row(popupList(R.id.recyclerView), R.id.name, "各种果树").performClick();
        assertEquals("各种果树", text(sell, R.id.tv_type));
        publishAndExpect(sell, R.id.tv_againSell, "请选择出售地区");
        // The three-level pick is expected to be stored as county 440104.
        pickArea(sell, R.id.tv_dizhi, "广东省", "广州市", "越秀区");
        assertEquals("广东省广州市越秀区", text(sell, R.id.tv_dizhi));
        publishAndExpect(sell, R.id.tv_againSell, "请至少上传1张照片");
        RecyclerView photos = sell.findViewById(R.id.recyclerView);
        takePhoto(sell, photos);
        // Two items means the new photo plus the trailing add tile that addTile taps.
        Steps.idleUntil(() -> photos.getAdapter().getItemCount() == 2);
        publishAndExpect(sell, R.id.tv_againSell, "请将信息填写完整");
        type(sell, R.id.et_name, "石榴树");
        type(sell, R.id.et_num, "30");
        type(sell, R.id.et_price, "85");
        type(sell, R.id.et_address, "北京路8号");
        type(sell, R.id.et_desc, "三年生，挂果");
        sell.findViewById(R.id.tv_againSell).performClick();
        // A successful publish finishes the form, so isFinishing marks the reply as handled.
        Steps.idleUntil(sell::isFinishing);
        assertEquals("发布成功", Steps.toast());
        synchronized (backend.state) {
            Listing l = newest(backend, me);
            assertEquals("石榴树", l.name);
            assertEquals(1, l.type);
            assertEquals(19, l.classid);
            assertEquals(440104, l.county);
            assertEquals(1, l.imgs.size());
            // The stored upload must equal the PNG that takePhoto wrote at the EXTRA_OUTPUT
            // location, byte for byte.
            assertArrayEquals(PNG, backend.state.uploads.get(l.imgs.get(0)));
        }

        // The home activity stays alive behind the form, so its listings tab and its "me" entry
        // can both be opened afterwards to find the new listing.
        RecyclerView saleList = hall(home, 0, ChushouRvAdatper.class);
        Steps.idleUntil(() -> rows(saleList, R.id.tv_name).contains("石榴树"));
        MyChushouActivity mine = openFromMe(home, R.id.tv_btn_chushou, MyChushouActivity.class).get();
        RecyclerView onSale = mine.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> rows(onSale, R.id.tv_name).contains("石榴树"));
    }

    /**
     * Unlike the sale test, every text field is filled first, so only the area check is exercised
     * before publishing.
     */
    @Test
    public void publishAPurchaseRequest() {
        Backend backend = Steps.backend();
        UserBean me = Steps.signIn("13300000401");
        HomeActivity home = home();
        home.findViewById(R.id.img_btn_add).performClick();
        AddSelectTypeActivity add = Steps.next(home, AddSelectTypeActivity.class);
        add.findViewById(R.id.lin_btn_qiugou).performClick();
        StartBuyActivity buy = Steps.next(add, StartBuyActivity.class);

        type(buy, R.id.et_name, "求购银杏");
        type(buy, R.id.et_num, "50");
        type(buy, R.id.et_price, "200");
        type(buy, R.id.et_address, "西湖大道1号");
        type(buy, R.id.et_desc, "胸径10公分");
        publishAndExpect(buy, R.id.tv_sendBuy, "请选择收货地址");
        pickArea(buy, R.id.tv_city, "浙江省", "杭州市", "西湖区");
        buy.findViewById(R.id.tv_sendBuy).performClick();
        Steps.idleUntil(buy::isFinishing);
        assertEquals("发布成功", Steps.toast());
        synchronized (backend.state) {
            Listing l = newest(backend, me);
            assertEquals("求购银杏", l.name);
            assertEquals(0, l.type);
            // Type 0 marks a purchase request; the picked area is expected to arrive as county
            // 330106.
            assertEquals(330106, l.county);
        }

        // Page 1 of the listings tab holds purchase requests, page 0 holds sales.
        RecyclerView requests = hall(home, 1, QiugouRvAdapter.class);
        Steps.idleUntil(() -> rows(requests, R.id.tv_name).contains("求购银杏"));
        MyQiugouActivity mine = openFromMe(home, R.id.tv_btn_qiugou, MyQiugouActivity.class).get();
        RecyclerView active = mine.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> rows(active, R.id.tv_name).contains("求购银杏"));
    }

    /**
     * Edits a published sale from the "more" screen, then ends and relists it from the user's own
     * list, checking the public list after each change.
     */
    @Test
    public void manageMySaleListingsEditTakeOffAndPutBackOnTheShelf() throws Exception {
        Backend backend = Steps.backend();
        UserBean me = Steps.signIn("13300000501");
        int sid = publish(me, 1, "桂花树", 18);
        HomeActivity home = home();
        // The controller is kept so the screen can be paused and resumed; the test expects its
        // lists to fetch again on resume.
        ActivityController<MyChushouActivity> mineController = openFromMe(home, R.id.tv_btn_chushou, MyChushouActivity.class);
        MyChushouActivity mine = mineController.get();
        RecyclerView onSale = mine.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> rows(onSale, R.id.tv_name).contains("桂花树"));

        mine.findViewById(R.id.tv_more).performClick();
        MyChushouMoreActivity more = Steps.next(mine, MyChushouMoreActivity.class);
        RecyclerView all = more.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> rows(all, R.id.tv_name).contains("桂花树"));
        row(all, R.id.tv_name, "桂花树").performClick();
        MyChushouDetailsActivity edit = Steps.next(more, MyChushouDetailsActivity.class);
        Steps.idleUntil(() -> text(edit, R.id.et_name).equals("桂花树"));
        // publish sent classid 18 and county 440106, and the edit screen must show them as this
        // type and area text.
        assertEquals("工程小苗", text(edit, R.id.tv_type));
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_dizhi));
        type(edit, R.id.et_name, "金桂");
        type(edit, R.id.et_price, "150");
        RecyclerView photos = edit.findViewById(R.id.recyclerView);
        pickPhoto(edit, photos);
        // Three items: the photo publish attached, the picked one and the add tile. That is why
        // two images are stored afterwards.
        Steps.idleUntil(() -> photos.getAdapter().getItemCount() == 3);
        edit.findViewById(R.id.tv_conserve).performClick();
        Steps.idleUntil(edit::isFinishing);
        assertEquals("修改成功", Steps.toast());
        synchronized (backend.state) {
            Listing l = backend.state.listings.get(sid);
            assertEquals("金桂", l.name);
            // The price is kept as the typed string, while the edit leaves classid unchanged.
            assertEquals("150", l.price);
            assertEquals(18, l.classid);
            assertEquals(2, l.imgs.size());
        }

        // Pause and resume make the list fetch again, so the renamed row shows.
        mineController.pause().resume();
        Steps.idleUntil(() -> rows(onSale, R.id.tv_name).contains("金桂"));
        row(onSale, R.id.tv_name, "金桂").performClick();
        MyChushouDetailsActivity end = Steps.next(mine, MyChushouDetailsActivity.class);
        // For a listing on sale, tv_againSell shows the end-sale text; once the listing is off the
        // shelf, the same button relists it.
        assertEquals("结束出售", text(end, R.id.tv_againSell));
        assertEquals("您要结束对此商品的出售吗？", confirm(end, R.id.tv_againSell));
        Steps.idleUntil(end::isFinishing);
        assertEquals("已下架", Steps.toast());
        // publicList reads page 1 of Saplings/lists, so the ended listing must be gone from what
        // other users see.
        assertFalse(publicList(me, 1).contains(sid));

        mineController.pause().resume();
        // Ended listings move to recyclerView_xiaJia and leave the first list.
        RecyclerView ended = mine.findViewById(R.id.recyclerView_xiaJia);
        Steps.idleUntil(() -> rows(ended, R.id.tv_name).contains("金桂"));
        assertFalse(rows(onSale, R.id.tv_name).contains("金桂"));
        row(ended, R.id.tv_name, "金桂").performClick();
        MyChushouDetailsActivity relist = Steps.next(mine, MyChushouDetailsActivity.class);
        assertEquals("重新发布", text(relist, R.id.tv_againSell));
        confirm(relist, R.id.tv_againSell);
        Steps.idleUntil(relist::isFinishing);
        assertEquals("已重新发布", Steps.toast());
        assertTrue(publicList(me, 1).contains(sid));
    }

    /**
     * Same flow for a purchase request: tv_overBuy is both the end and the repost button, and
     * quantity and area are edited instead.
     */
    @Test
    public void manageMyPurchaseRequestsEditTakeDownAndRepost() {
        Backend backend = Steps.backend();
        UserBean me = Steps.signIn("13300000601");
        int sid = publish(me, 0, "求购紫薇", 0);
        HomeActivity home = home();
        ActivityController<MyQiugouActivity> mineController = openFromMe(home, R.id.tv_btn_qiugou, MyQiugouActivity.class);
        MyQiugouActivity mine = mineController.get();
        RecyclerView active = mine.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> rows(active, R.id.tv_name).contains("求购紫薇"));

        mine.findViewById(R.id.tv_more).performClick();
        MyQiuGouMoreActivity more = Steps.next(mine, MyQiuGouMoreActivity.class);
        RecyclerView all = more.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> rows(all, R.id.tv_name).contains("求购紫薇"));
        row(all, R.id.tv_name, "求购紫薇").performClick();
        MyQiugouDetailsActivity edit = Steps.next(more, MyQiugouDetailsActivity.class);
        Steps.idleUntil(() -> text(edit, R.id.et_name).equals("求购紫薇"));
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_dizhi));
        type(edit, R.id.et_num, "80");
        pickArea(edit, R.id.tv_dizhi, "浙江省", "杭州市", "上城区");
        edit.findViewById(R.id.tv_conserve).performClick();
        Steps.idleUntil(edit::isFinishing);
        assertEquals("修改成功", Steps.toast());
        synchronized (backend.state) {
            // num is stored as an int, so the typed "80" arrives as 80; the new pick replaces
            // county 440106 with 330102.
            assertEquals(80, backend.state.listings.get(sid).num);
            assertEquals(330102, backend.state.listings.get(sid).county);
        }

        mineController.pause().resume();
        Steps.idleUntil(() -> rows(active, R.id.tv_name).contains("求购紫薇"));
        row(active, R.id.tv_name, "求购紫薇").performClick();
        MyQiugouDetailsActivity end = Steps.next(mine, MyQiugouDetailsActivity.class);
        assertEquals("结束求购", text(end, R.id.tv_overBuy));
        confirm(end, R.id.tv_overBuy);
        Steps.idleUntil(end::isFinishing);
        assertEquals("已下架", Steps.toast());
        assertFalse(publicList(me, 0).contains(sid));

        mineController.pause().resume();
        RecyclerView ended = mine.findViewById(R.id.recyclerView_xiaJia);
        Steps.idleUntil(() -> rows(ended, R.id.tv_name).contains("求购紫薇"));
        row(ended, R.id.tv_name, "求购紫薇").performClick();
        MyQiugouDetailsActivity repost = Steps.next(mine, MyQiugouDetailsActivity.class);
        assertEquals("重新求购", text(repost, R.id.tv_overBuy));
        confirm(repost, R.id.tv_overBuy);
        Steps.idleUntil(repost::isFinishing);
        assertEquals("已重新发布", Steps.toast());
        assertTrue(publicList(me, 0).contains(sid));
    }

    /**
     * Favourites are seeded by posting Saplings/addCollect directly, then removed two ways: one
     * row through its delete button, then the rest through clear-all.
     */
    @Test
    public void favouritesShowWhatWasFavouritedAndRemoveIt() {
        Backend backend = Steps.backend();
        UserBean seller = Steps.signIn("13300000701");
        int sale = publish(seller, 1, "樱花", 18);
        int request = publish(seller, 0, "求购樱花", 0);
        UserBean me = Steps.signIn("13300000702");
        Steps.post("Saplings/addCollect", "uid", me.getId() + "", "token", me.getToken(), "sid", sale + "");
        Steps.post("Saplings/addCollect", "uid", me.getId() + "", "token", me.getToken(), "sid", request + "");
        HomeActivity home = home();
        MyCollectActivity collect = openFromMe(home, R.id.rl_btn_collect, MyCollectActivity.class).get();
        RecyclerView sales = recycler(collect, MyCollectChushouRvAdatper.class);
        RecyclerView requests = recycler(collect, MyCollectQiugouRvAdapter.class);
        Steps.idleUntil(() -> rows(sales, R.id.tv_name).equals(List.of("樱花"))
                && rows(requests, R.id.tv_name).equals(List.of("求购樱花")));

        row(sales, R.id.tv_name, "樱花").findViewById(R.id.tv_delete).performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        // Each removal asks for confirmation in a popup before anything changes.
        Steps.idleUntil(() -> sales.getAdapter().getItemCount() == 0);
        collect.findViewById(R.id.tv_empty).performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        Steps.idleUntil(() -> "已取消收藏".equals(Steps.toast()));
        // Clear-all also empties the request list, and the toast marks the moment it is done.
        assertEquals(0, requests.getAdapter().getItemCount());
        synchronized (backend.state) {
            assertTrue(backend.state.favourites.get(me.getId()).isEmpty());
            // Removing the favourite also lowers the listing's counter back to 0.
            assertEquals(0, backend.state.listings.get(sale).collectnum);
        }
    }

    /**
     * Posting Saplings/sdetail as the viewer records a visit, so history is seeded without opening
     * any detail screen.
     */
    @Test
    public void browsingHistoryShowsWhatWasViewedAndDeletesIt() {
        Backend backend = Steps.backend();
        UserBean seller = Steps.signIn("13300000801");
        int sale = publish(seller, 1, "罗汉松", 18);
        int request = publish(seller, 0, "求购罗汉松", 0);
        UserBean me = Steps.signIn("13300000802");
        Steps.post("Saplings/sdetail", "uid", me.getId() + "", "token", me.getToken(), "sid", sale + "");
        Steps.post("Saplings/sdetail", "uid", me.getId() + "", "token", me.getToken(), "sid", request + "");
        HomeActivity home = home();
        MyWatchRecordActivity history = openFromMe(home, R.id.rl_btn_step, MyWatchRecordActivity.class).get();
        // The sale side of history uses the favourites' sale adapter class, so recycler() finds it
        // by that class.
        RecyclerView sales = recycler(history, MyCollectChushouRvAdatper.class);
        RecyclerView requests = recycler(history, MyWatchQiugouRvAdapter.class);
        Steps.idleUntil(() -> rows(sales, R.id.tv_name).equals(List.of("罗汉松"))
                && rows(requests, R.id.tv_name).equals(List.of("求购罗汉松")));

        row(requests, R.id.tv_name, "求购罗汉松").findViewById(R.id.tv_delete).performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        Steps.idleUntil(() -> requests.getAdapter().getItemCount() == 0);
        synchronized (backend.state) {
            // Only the request row was deleted, so history keeps just the sale id.
            assertEquals(List.of(sale), new ArrayList<>(backend.state.history.get(me.getId())));
        }
        row(sales, R.id.tv_name, "罗汉松").performClick();
        assertEquals(sale + "", Steps.next(history, SeedlingsDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    // ---------------------------------------------------------------- helpers

    /** A 1x1 PNG: the picture the camera or the gallery hands back. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Publishes a listing of the user's through the stand-in (type 1 sale with one photo, 0 purchase request). */
    private static int publish(UserBean user, int type, String name, int classid) {
        // The photo is put in uploads before the post so the imgs name sent with the request
        // already resolves. For example, user 5 with type 1 gets "sapling_5_1.png"; type 0 sends
        // an empty imgs.
        Backend backend = Steps.backend();
        String photo = "sapling_" + user.getId() + "_" + type + ".png";
        synchronized (backend.state) {
            backend.state.uploads.put(photo, PNG);
        }
        // Every listing is published with num 100, price "120" and county 440106, and the tests
        // that read these values back depend on them.
        JsonObject reply = Steps.post("Saplings/addSapling", "uid", user.getId() + "", "token", user.getToken(),
                "type", type + "", "name", name, "num", "100", "price", "120", "desc", name + "，长势好",
                "province", "440000", "city", "440100", "county", "440106", "site", "苗圃一号",
                "imgs", type == 1 ? photo : "", "classid", classid + "");
        // Code 1 is the success reply; on failure the assertion message shows the whole reply.
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        synchronized (backend.state) {
            // The new id is read from the backend state, not from the reply.
            return newest(backend, user).id;
        }
    }

    /** The user's most recent listing; call inside synchronized (backend.state). */
    private static Listing newest(Backend backend, UserBean user) {
        // Walks every listing and keeps the last one with a matching uid, in the map's iteration
        // order; returns null if the user has none.
        Listing last = null;
        for (Listing l : backend.state.listings.values()) {
            if (l.uid == user.getId()) {
                last = l;
            }
        }
        return last;
    }

    /** Ids in the public list (Saplings/lists) of the type, as every user sees it. */
    private static List<Integer> publicList(UserBean user, int type) {
        List<Integer> ids = new ArrayList<>();
        // Only page 1 is requested, so a listing beyond the first page would not be found.
        JsonObject reply = Steps.post("Saplings/lists", "uid", user.getId() + "", "token", user.getToken(),
                "type", type + "", "page", "1");
        // The ids sit under data.data in the reply.
        reply.getAsJsonObject("data").getAsJsonArray("data").forEach(e -> ids.add(e.getAsJsonObject().get("id").getAsInt()));
        return ids;
    }

    /** Opens the listings tab at its sale (0) or purchase (1) page; returns the page's list. */
    private static RecyclerView hall(HomeActivity home, int page, Class<?> adapterType) {
        click(home, R.id.rb_buss);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(page).select();
        // Drains the looper so the selected page attaches its list before recycler() searches the
        // view tree.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler(home, adapterType);
    }

    /** Opens the "me" tab and taps one of its entries; returns the screen it opens. */
    private static <T extends Activity> ActivityController<T> openFromMe(HomeActivity home, int entry, Class<T> type) {
        click(home, R.id.rb_self);
        home.findViewById(entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started intent must name the expected screen. The same intent then builds and sets
        // up that activity, so the extras the app sent reach it unchanged.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the button, expects the form to stop with the toast. */
    private static void publishAndExpect(Activity form, int button, String toast) {
        // Idling first lets earlier posted work and toasts run, so Steps.toast() afterwards
        // reports the toast from this tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(form, button);
        assertEquals(toast, Steps.toast());
        // Not finishing means the form stopped at the check instead of submitting.
        assertFalse(form.isFinishing());
    }

    /** Taps the button and confirms in the popup it shows; returns the popup's question. */
    private static String confirm(Activity activity, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(button).performClick();
        View popup = popup().getContentView();
        popup.findViewById(R.id.tv_confirm).performClick();
        // The message is read after confirming, from the content view already held in a local.
        return text(popup, R.id.tv_message);
    }

    /** Taps the add tile of the photo grid, chooses the camera and hands back the shot it wrote. */
    private static void takePhoto(Activity form, RecyclerView grid) throws Exception {
        addTile(grid).performClick();
        popup().getContentView().findViewById(R.id.tv_camera).performClick();
        // The camera choice must start ACTION_IMAGE_CAPTURE for a result, carrying an output Uri.
        ShadowActivity.IntentForResult shot = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The PNG is written into the external cache dir under the Uri's last path segment, where
        // the app is expected to read the shot.
        Files.write(new File(form.getExternalCacheDir(), output.getLastPathSegment()).toPath(), PNG);
        // RESULT_OK comes with no data, because the picture is at the output location.
        shadowOf(form).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** Taps the add tile of the photo grid, chooses the gallery and hands back a picture file. */
    private static void pickPhoto(Activity form, RecyclerView grid) throws Exception {
        addTile(grid).performClick();
        popup().getContentView().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(form.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), PNG);
        // Unlike the camera, the gallery result carries the picture as a file Uri in its data.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static View addTile(RecyclerView grid) {
        // The add tile is the grid's last item, and laying out first gives it a view holder. For
        // example, with one photo the count is 2 and the tile is at position 1.
        layout(grid);
        return grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.img_allurl);
    }

    private static RecyclerView popupList(int id) {
        // The id is looked up in the content of the popup currently shown.
        return popup().getContentView().findViewById(id);
    }

    /** The first list on the screen whose adapter is of the type. */
    private static RecyclerView recycler(Activity activity, Class<?> adapterType) {
        // The search starts at the decor view, so lists inside tabs and nested layouts are found
        // too.
        RecyclerView found = find(activity.getWindow().getDecorView(), adapterType);
        assertNotNull("no list with " + adapterType.getSimpleName(), found);
        return found;
    }

    private static RecyclerView find(View view, Class<?> adapterType) {
        // Depth-first, with children in index order: the first match wins, so of two lists with
        // the same adapter class the earlier one in the tree is returned.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of each row's view with the id. */
    private static List<String> rows(RecyclerView list, int textId) {
        // Layout first so each position has a bound holder; texts come back in adapter order.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, textId));
        }
        return texts;
    }

    /** The row whose view with the id reads the text. */
    private static View row(RecyclerView list, int textId, String text) {
        // indexOf takes the first row with the text, so duplicate texts resolve to the earliest
        // row.
        int i = rows(list, textId).indexOf(text);
        assertTrue(text + " not in " + rows(list, textId), i >= 0);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Whether the request detail holds the listing as favourited (its star is drawn through Glide,
     * which keeps no trace of the picture under test); flips when the reply has been applied.
     */
    private static boolean collected(QiugouDetailsActivity detail) {
        // Reads the private field by name through reflection, so renaming it breaks this lookup
        // only at run time.
        return ReflectionHelpers.getField(detail, "isCollect");
    }
}
