/*
 * Exercises the salesman features end to end: finding and viewing salesmen, paging search results
 * and the inspection hall across network failures, applying to become one, accepting, refusing and
 * grabbing orders, opening and calling on an order, submitting an inspection result and adding a
 * paid extra. Fixtures (accounts, approved applications, free orders, accept and finish calls) are
 * posted straight to the backend through Steps. The app is then driven from its screens, and
 * results are checked in view texts, toasts, started intents and the backend State. Steps.offline
 * followed later by Steps.backend brackets each failure case, and saving a UserBean with a changed
 * token produces the expired-login case.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.account;
import static com.ralbevio.www.Steps.clickRow;
import static com.ralbevio.www.Steps.enter;
import static com.ralbevio.www.Steps.find;
import static com.ralbevio.www.Steps.id;
import static com.ralbevio.www.Steps.layout;
import static com.ralbevio.www.Steps.pickArea;
import static com.ralbevio.www.Steps.popup;
import static com.ralbevio.www.Steps.row;
import static com.ralbevio.www.Steps.signIn;
import static com.ralbevio.www.Steps.text;
import static com.ralbevio.www.Steps.token;
import static com.ralbevio.www.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralbevio.www.activity.CreateDaiKanActivity;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.OrderDetailsActivity;
import com.ralbevio.www.activity.ProfessionActivity;
import com.ralbevio.www.activity.ProfessionDetailsActivity;
import com.ralbevio.www.activity.ProfessionOrderActivity;
import com.ralbevio.www.activity.ProfessionOrderDetailsActivity;
import com.ralbevio.www.activity.ReleaseDaikanActivity;
import com.ralbevio.www.activity.ReplaceLookHouseActivity;
import com.ralbevio.www.activity.RequestProfessionActivity;
import com.ralbevio.www.activity.RobServiceActivity;
import com.ralbevio.www.activity.SubmitDaikanActivity;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.UserBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.State.Clerk;

/** The salesman's jobs (J26–J31), each from the screen the user starts on. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanJobsTest {

    /**
     * Area codes sent with every salesman application here; only the county varies, and the tests
     * expect TIANHE shown as 天河区 and YUEXIU as 越秀区.
     */
    private static final String GD = "440000", GUANGZHOU = "440100", TIANHE = "440106", YUEXIU = "440104";

    @Test
    public void findSalesmenAndViewOne() {
        JsonObject near = account("13600000011");
        applyClerk(near, "13600000011", "赵近邻", TIANHE);
        JsonObject far = account("13600000012");
        int farId = applyClerk(far, "13600000012", "钱远方", YUEXIU);
        JsonObject customer = account("13600000013");
        // The far salesman's order is created for him, received, finished and then rated 4 by the
        // customer; that single rating is what the 4.0分 grade reflects.
        int oid = freeOrder(customer, farId);
        Steps.post("Order/receiveOrder", "uid", id(far), "token", token(far), "order_id", "" + oid, "cid", "" + farId);
        Steps.post("Order/finishOrder", "uid", id(far), "token", token(far), "order_id", "" + oid, "type", "1");
        Steps.post("Clerks/addCom", "uid", id(customer), "token", token(customer), "oid", "" + oid, "grade", "4",
                "content", "看得很仔细");

        // The browsing user is a fourth account, separate from both salesmen and the customer.
        Steps.signIn("13600000014");
        HomeActivity home = home();
        click(home, "业务员");
        ProfessionActivity list = Steps.next(home, ProfessionActivity.class);
        assertEquals("天河区", text(list, R.id.tv_btn_city));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> row(rows, "赵近邻") != null);
        // The far salesman's county is not the list's default, so he is absent before searching.
        assertNull(row(rows, "钱远方"));

        EditText seek = list.findViewById(R.id.et_seek);
        enter(seek, "钱远方");
        Steps.idleUntil(() -> row(rows, "钱远方") != null);
        assertNull(row(rows, "赵近邻"));
        assertNotNull(row(rows, "广东省广州市越秀区"));

        row(rows, "钱远方").performClick();
        ProfessionDetailsActivity details = Steps.next(list, ProfessionDetailsActivity.class);
        Steps.idleUntil(() -> text(details, R.id.tv_user_name).equals("钱远方"));
        assertEquals("广东省广州市越秀区", text(details, R.id.tv_address));
        // applyClerk posts working age 2, which the page shows as 1-3年.
        assertEquals("1-3年", text(details, R.id.tv_working_age));
        assertEquals("4.0分", text(details, R.id.tv_grade));
        assertNotNull(row(details.findViewById(R.id.recyclerView), "看得很仔细"));

        details.findViewById(R.id.tv_create_look).performClick();
        CreateDaiKanActivity book = Steps.next(details, CreateDaiKanActivity.class);
        // The booking screen receives the salesman id as the string extra professionId.
        assertEquals("" + farId, book.getIntent().getStringExtra("professionId"));
    }

    @Test
    public void salesmanSearchPagesOnAfterANetworkFailureAndANewSearchStartsAtItsFirstPage() {
        for (int i = 1; i <= 11; i++) {
            // i = 1 gives 13600000801 and i = 11 gives 13600000811; the browsing user takes
            // 13600000812, just past them.
            String phone = "136000008" + (i < 10 ? "0" : "") + i;
            applyClerk(account(phone), phone, "翻页员" + i, TIANHE);
        }
        Steps.signIn("13600000812");
        HomeActivity home = home();
        click(home, "业务员");
        ProfessionActivity list = Steps.next(home, ProfessionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        EditText seek = list.findViewById(R.id.et_seek);
        // The default list must have loaded before the search is entered.
        Steps.idleUntil(() -> row(rows, "翻页员1") != null);
        enter(seek, "翻页员");
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() == 10);

        Steps.offline();
        // The toast count before the failing request; waiting for it to rise shows the failure
        // reply was handled.
        int toasts = ShadowToast.shownToastCount();
        refresh.autoLoadMore();
        Steps.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // Reconnects before the retry.
        Steps.backend();
        refresh.autoLoadMore();
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() == 11);

        enter(seek, "翻页员");
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void salesmanPageWithoutNetworkThenWithAnExpiredLogin() {
        JsonObject clerk = account("13600000821");
        int cid = applyClerk(clerk, "13600000821", "孙离线", TIANHE);
        JsonObject customer = account("13600000822");
        int oid = freeOrder(customer, cid);
        Steps.post("Order/receiveOrder", "uid", id(clerk), "token", token(clerk), "order_id", "" + oid, "cid", "" + cid);
        Steps.post("Order/finishOrder", "uid", id(clerk), "token", token(clerk), "order_id", "" + oid, "type", "1");
        Steps.post("Clerks/addCom", "uid", id(customer), "token", token(customer), "oid", "" + oid, "grade", "5",
                "content", "准时到场");
        UserBean me = Steps.signIn("13600000823");

        Steps.offline();
        int toasts = ShadowToast.shownToastCount();
        ProfessionDetailsActivity page = Robolectric.buildActivity(ProfessionDetailsActivity.class,
                new Intent().putExtra("id", "" + cid)).setup().get();
        Steps.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        Steps.click(page, R.id.tv_create_look);
        // With the page data never loaded, the booking button must not start any activity.
        assertNull(shadowOf(page).getNextStartedActivity());
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // toasts + 1 waits for the second failure toast, the one from the load-more.
        Steps.idleUntil(() -> ShadowToast.shownToastCount() > toasts + 1);
        Steps.backend();
        // The assertion requires a refresh to actually be started, so its reply is awaited below.
        assertTrue(refresh.autoRefresh());
        RecyclerView comments = page.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> row(comments, "准时到场") != null);

        // the login has expired: the refresh answers 99 and the comments go with it
        me.setToken("expired");
        // The changed token is saved where the page reads the user, otherwise the refresh would
        // still send the valid one.
        UserBean.saveUserBean(page, me);
        assertTrue(refresh.autoRefresh());
        // A stored user id of -1 is how the test detects the sign-out.
        Steps.idleUntil(() -> UserBean.getUserBean(page).getId() == -1);
        assertNull(row(comments, "准时到场"));
    }

    @Test
    public void applyToBecomeASalesman() throws Exception {
        String phone = "13600000021";
        UserBean me = Steps.signIn(phone);
        HomeActivity home = home();
        click(home, "代看大厅");
        Steps.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ReleaseDaikanActivity intro = Steps.next(home, ReleaseDaikanActivity.class);
        assertTrue(intro.getIntent().getStringExtra("msg").contains("成为业务员"));
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("成为业务员"));
        intro.findViewById(R.id.tv_goto_request).performClick();
        RequestProfessionActivity form = Steps.next(intro, RequestProfessionActivity.class);

        type(form, R.id.et_name, "孙申请");
        type(form, R.id.et_phone, phone);
        form.findViewById(R.id.tv_btn_send_code).performClick();
        // The code exists in backend state only after the send request is handled, so the test
        // waits before reading it.
        Steps.idleUntil(() -> Steps.backend().state.smsCode(phone, "3") != null);
        type(form, R.id.et_code, Steps.backend().state.smsCode(phone, "3"));
        type(form, R.id.et_status_code, "44010619900101123X");
        type(form, R.id.et_school, "华南农大");
        type(form, R.id.et_profession, "园林");
        type(form, R.id.et_recommend, "熟悉本地苗圃");
        pickArea(form, R.id.tv_location, "广东省", "广州市", "天河区");
        assertEquals("广东省广州市天河区", text(form, R.id.tv_location));
        form.findViewById(R.id.tv_year).performClick();
        clickRow(popup().getContentView().findViewById(R.id.recyclerView), "3-5年");
        assertEquals("3-5年", text(form, R.id.tv_year));
        form.findViewById(R.id.img_upload).performClick();
        pickPhoto(form);
        // The 上传成功 toast shows the certificate upload finished before submitting.
        Steps.idleUntil(() -> "上传成功".equals(Steps.toast()));

        form.findViewById(R.id.tv_submit).performClick();
        Steps.idleUntil(form::isFinishing);
        Clerk clerk = Steps.backend().state.clerkOf(me.getId());
        assertEquals("孙申请", clerk.truename);
        // The 3-5年 choice is stored as working age 3, and the 天河区 pick as county 440106.
        assertEquals(3, clerk.workingAge);
        assertEquals(440106, clerk.county);
        // The certificate is stored as an upload key beginning with clerk_, and the bytes must
        // exist under that key.
        assertTrue(clerk.certification.startsWith("clerk_"));
        assertNotNull(Steps.backend().state.uploads.get(clerk.certification));

        // Afterwards the salesman entry on the Me page opens the inspection hall.
        home.findViewById(R.id.rb_self).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_btn_daikan).performClick();
        // The Me-page entry asks the backend whether the user is a salesman and stores the answer
        // as an IsClerkBean, whose id must match the new salesman record.
        Steps.idleUntil(() -> IsClerkBean.getClerkBean(home) != null);
        assertEquals(clerk.id, IsClerkBean.getClerkBean(home).getId());
        Steps.next(home, ReplaceLookHouseActivity.class);
    }

    @Test
    public void applicationFormStopsAtEachMissingOrMalformedField() {
        Steps.signIn("13600000031");
        home();
        RequestProfessionActivity form = Robolectric.buildActivity(RequestProfessionActivity.class).setup().get();
        View send = form.findViewById(R.id.tv_btn_send_code);
        View submit = form.findViewById(R.id.tv_submit);

        // Ten digits, one short of the eleven-digit numbers used elsewhere.
        type(form, R.id.et_phone, "1360000003");
        send.performClick();
        assertEquals("手机号格式错误", Steps.toast());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号格式错误", Steps.toast());

        type(form, R.id.et_phone, "13600000031");
        // Sixteen characters, where the accepted value below has eighteen.
        type(form, R.id.et_status_code, "4401061990010112");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("证件号码输入不正确", Steps.toast());

        type(form, R.id.et_status_code, "44010619900101123X");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择认证地区", Steps.toast());

        pickArea(form, R.id.tv_location, "广东省", "广州市", "天河区");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择工作年限", Steps.toast());

        form.findViewById(R.id.tv_year).performClick();
        clickRow(popup().getContentView().findViewById(R.id.recyclerView), "1年以下");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Name, school, profession, recommendation and certificate are still empty, so only the
        // general message remains.
        assertEquals("信息填写不完整", Steps.toast());
        assertNull(Steps.backend().state.clerkOf(UserBean.getUserBean(form).getId()));
    }

    @Test
    public void inspectionHallGrabAndRefuse() {
        JsonObject me = salesman("13600000041", "周大厅");
        int myId = Steps.backend().state.clerkOf(me.get("id").getAsInt()).id;
        int open = freeOrder(account("13600000042"), 0, "大厅-桂花");
        int mine = freeOrder(account("13600000043"), myId, "大厅-樱花");
        int unwanted = freeOrder(account("13600000044"), myId, "大厅-紫薇");

        HomeActivity home = home();
        ActivityController<ReplaceLookHouseActivity> hallScreen = hall(home);
        ReplaceLookHouseActivity hall = hallScreen.get();
        RecyclerView rows = hall.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> row(rows, "大厅-桂花") != null);
        assertNotNull(find(row(rows, "大厅-桂花"), "待抢单"));
        assertNotNull(find(row(rows, "大厅-樱花"), "指定代看"));

        // a targeted order: accept it in the row
        click(find(row(rows, "大厅-樱花"), "接单"));
        Steps.idleUntil(() -> "接单成功".equals(Steps.toast()));
        Steps.idleUntil(() -> row(rows, "大厅-樱花") == null);
        assertEquals(State.ACCEPTED, Steps.backend().state.orders.get(mine).state);
        // The hall's tv_cishu text is expected to read 1 after this single accept.
        assertEquals("1", text(hall, R.id.tv_cishu));

        // refuse another
        click(find(row(rows, "大厅-紫薇"), "拒绝"));
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        Steps.idleUntil(() -> "已拒单".equals(Steps.toast()));
        Steps.idleUntil(() -> row(rows, "大厅-紫薇") == null);
        // A refusal is kept as the order id in the salesman's refused list.
        assertTrue(Steps.backend().state.clerks.get(myId).refused.contains(unwanted));

        // an open order: grab it from its details
        click(find(row(rows, "大厅-桂花"), "抢单"));
        ProfessionOrderDetailsActivity details = Steps.next(hall, ProfessionOrderDetailsActivity.class);
        Steps.idleUntil(() -> text(details, R.id.tv_cName).equals("大厅-桂花"));
        click(details, "立即抢单");
        Steps.idleUntil(details::isFinishing);
        assertEquals("接单成功", Steps.toast());
        // Grabbing sets the open order's cid to this salesman's id.
        assertEquals(myId, Steps.backend().state.orders.get(open).cid);
        // Pausing and resuming the hall makes it reload, after which the grabbed order is gone.
        hallScreen.pause().resume();
        Steps.idleUntil(() -> row(rows, "大厅-桂花") == null);
    }

    @Test
    public void inspectionHallAfterLoadMoreANetworkFailureAndAnExpiredLogin() {
        JsonObject me = salesman("13600000841", "陈翻页");
        int myId = Steps.backend().state.clerkOf(me.get("id").getAsInt()).id;
        for (int i = 1; i <= 11; i++) {
            // Phones 13600000842 to 13600000852, since 41 + i runs from 42 to 52.
            freeOrder(account("136000008" + (41 + i)), myId, "翻页-海棠" + i);
        }
        HomeActivity home = home();
        ActivityController<ReplaceLookHouseActivity> hallScreen = hall(home);
        ReplaceLookHouseActivity hall = hallScreen.get();
        RecyclerView rows = hall.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = hall.findViewById(R.id.refreshLayout);
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() == 10);

        // back on the hall after a load-more, page 1 replaces the rows
        refresh.autoLoadMore();
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() > 10);
        hallScreen.pause().resume();
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() == 10);

        Steps.offline();
        int toasts = ShadowToast.shownToastCount();
        refresh.autoLoadMore();
        Steps.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        Steps.backend();
        assertTrue(refresh.autoLoadMore());
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() > 10);

        // the login has expired: the refresh answers 99 and the rows go with it
        assertNotNull(row(rows, "翻页-海棠11"));
        UserBean user = UserBean.getUserBean(hall);
        user.setToken("expired");
        UserBean.saveUserBean(hall, user);
        assertTrue(refresh.autoRefresh());
        Steps.idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertNull(row(rows, "翻页-海棠11"));
    }

    @Test
    public void orderDetailTappedBeforeItsReplyAndCallingTheCustomer() {
        JsonObject me = salesman("13600000861", "冯离线");
        int myId = Steps.backend().state.clerkOf(me.get("id").getAsInt()).id;
        int oid = freeOrder(account("13600000862"), myId, "离线-桂花");
        Steps.post("Order/receiveOrder", "uid", id(me), "token", token(me), "order_id", "" + oid, "cid", "" + myId);

        Steps.offline();
        int toasts = ShadowToast.shownToastCount();
        ActivityController<ProfessionOrderDetailsActivity> detailScreen = Robolectric.buildActivity(
                ProfessionOrderDetailsActivity.class, new Intent().putExtra("goods_details", "" + oid)).setup();
        ProfessionOrderDetailsActivity details = detailScreen.get();
        Steps.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        Steps.click(details, R.id.tv_submit);
        assertNull(shadowOf(details).getNextStartedActivity());
        Steps.backend();
        detailScreen.pause().resume();
        Steps.idleUntil(() -> text(details, R.id.tv_cName).equals("离线-桂花"));

        // without the call permission the app asks for it; the user taps again once granted
        Steps.click(details, R.id.img_phone);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        // Something other than a call is started on the first tap; getNextStartedActivity must be
        // non-null here or this line throws.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(details).getNextStartedActivity().getAction());
        // Granting on the application shadow makes the permission check pass on the next tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Steps.click(details, R.id.img_phone);
        assertEquals("tel:13600000862", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void mySalesmanOrdersAndOneInDetail() {
        JsonObject me = salesman("13600000051", "吴订单");
        int myId = Steps.backend().state.clerkOf(me.get("id").getAsInt()).id;
        int oid = freeOrder(account("13600000052"), myId, "订单-银杏");
        Steps.post("Order/receiveOrder", "uid", id(me), "token", token(me), "order_id", "" + oid, "cid", "" + myId);

        HomeActivity home = home();
        ReplaceLookHouseActivity hall = hall(home).get();
        hall.findViewById(R.id.img_jisudaikan).performClick();
        ProfessionOrderActivity orders = Steps.next(hall, ProfessionOrderActivity.class);
        // The list's fragments attach only after the looper runs, so it idles before reading
        // fragment 0's list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView all = orders.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> row(all, "订单-银杏") != null);
        assertNotNull(find(row(all, "订单-银杏"), "进行中"));
        row(all, "订单-银杏").performClick();

        ProfessionOrderDetailsActivity details = Steps.next(orders, ProfessionOrderDetailsActivity.class);
        Steps.idleUntil(() -> text(details, R.id.tv_cName).equals("订单-银杏"));
        assertEquals("用户0052", text(details, R.id.tv_user_name));
        assertEquals("13600000052", text(details, R.id.tv_to_phone));
        assertEquals("广东省广州市天河区苗圃路8号", text(details, R.id.tv_city));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void submitTheInspectionResult() throws Exception {
        JsonObject me = salesman("13600000061", "郑提交");
        int myId = Steps.backend().state.clerkOf(me.get("id").getAsInt()).id;
        JsonObject customer = account("13600000062");
        int oid = freeOrder(customer, myId, "提交-香樟");
        Steps.post("Order/receiveOrder", "uid", id(me), "token", token(me), "order_id", "" + oid, "cid", "" + myId);

        ProfessionOrderDetailsActivity details = orderDetails(oid).get();
        click(details, "提交代看");
        SubmitDaikanActivity submit = Steps.next(details, SubmitDaikanActivity.class);
        RecyclerView photos = submit.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            // After i photos the add tile is child i, so each pass taps the tile at i and waits
            // for i photos plus one, plus the tile.
            layout(photos);
            photos.getChildAt(i).findViewById(R.id.img_allurl).performClick();
            pickPhoto(submit);
            // n is an effectively final copy of i + 1, since the lambda cannot capture the
            // changing loop variable.
            int n = i + 1;
            Steps.idleUntil(() -> photos.getAdapter().getItemCount() == n + 1);
        }
        type(submit, R.id.et_desc, "苗木长势好，规格相符");
        submit.findViewById(R.id.ll_yes).performClick();
        submit.findViewById(R.id.tv_overService).performClick();
        popup().getContentView().findViewById(R.id.tv_overOrder).performClick();
        Steps.idleUntil(submit::isFinishing);
        assertEquals("订单已完成", Steps.toast());

        // the customer's order detail shows the result, and the order waits for his rating
        signIn(customer);
        OrderDetailsActivity mine = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("goods_details", "" + oid)).setup().get();
        Steps.idleUntil(() -> mine.findViewById(R.id.cl_daikanpaitu).getVisibility() == View.VISIBLE);
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("苗木长势好，规格相符", text(mine, R.id.et_remark));
        assertEquals("满意", text(mine, R.id.tv_is_satisfaction));
        assertEquals(State.FINISHED, Steps.backend().state.orders.get(oid).state);
    }

    @Test
    public void addASurcharge() {
        JsonObject me = salesman("13600000071", "王追加");
        int myId = Steps.backend().state.clerkOf(me.get("id").getAsInt()).id;
        JsonObject customer = account("13600000072");
        int oid = freeOrder(customer, myId, "追加-罗汉松");
        Steps.post("Order/receiveOrder", "uid", id(me), "token", token(me), "order_id", "" + oid, "cid", "" + myId);

        ActivityController<ProfessionOrderDetailsActivity> detailScreen = orderDetails(oid);
        ProfessionOrderDetailsActivity details = detailScreen.get();
        click(details, "追加服务");
        RobServiceActivity rob = Steps.next(details, RobServiceActivity.class);
        type(rob, R.id.et_price, "30");
        type(rob, R.id.et_desc, "加看一处苗圃");
        rob.findViewById(R.id.tv_gotoRob).performClick();
        Steps.idleUntil(rob::isFinishing);
        detailScreen.pause().resume();
        RecyclerView addOns = details.findViewById(R.id.rv_addOrder);
        Steps.idleUntil(() -> row(addOns, "加看一处苗圃") != null);
        assertNotNull(find(row(addOns, "加看一处苗圃"), "未支付"));

        signIn(customer);
        OrderDetailsActivity mine = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("goods_details", "" + oid)).setup().get();
        RecyclerView toPay = mine.findViewById(R.id.recyclerView_addService);
        Steps.idleUntil(() -> row(toPay, "加看一处苗圃") != null);
        assertNotNull(find(row(toPay, "加看一处苗圃"), "33.00"));
        assertEquals(View.VISIBLE, row(toPay, "加看一处苗圃").findViewById(R.id.tv_goto_pay).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** An approved salesman (the back office of the stand-in approves at once); returns his salesman id. */
    private static int applyClerk(JsonObject user, String phone, String name, String county) {
        // Requests an SMS code of type 3, then posts the application with the code read back from
        // backend state; the ID number, schooling and working age 2 are fixed and the certificate
        // is sent empty. The new salesman record is then found by user id.
        Steps.post("Login/sendPhoneCode", "phone", phone, "type", "3");
        Steps.post("Users/applyClerk", "uid", id(user), "token", token(user), "truename", name, "uphone", phone,
                "code", Steps.backend().state.smsCode(phone, "3"), "idcard", "440106199001011234",
                "school", "华南农大", "major", "园林", "working_age", "2", "introduce", "十年苗木经验",
                "certification", "", "province", GD, "city", GUANGZHOU, "county", county);
        synchronized (Steps.backend().state) {
            return Steps.backend().state.clerkOf(user.get("id").getAsInt()).id;
        }
    }

    /** Signs the app in as a new, approved salesman in Tianhe: his id and token. */
    private static JsonObject salesman(String phone, String name) {
        // The app is signed in before applying; the returned object is the user account, not the
        // salesman record, so callers look the salesman id up with clerkOf.
        JsonObject me = account(phone);
        signIn(me);
        applyClerk(me, phone, name, TIANHE);
        return me;
    }

    /** The customer's free first inspection (no payment, straight to the hall); returns the order id. */
    private static int freeOrder(JsonObject customer, int clerkId, String sname) {
        // clerkId 0 posts an empty cid, making the order open to every salesman; any other value
        // addresses it to that salesman. The initiator and taker address parts are fixed.
        Steps.post("See_Order/freeOrder", "uid", id(customer), "token", token(customer), "sname", sname,
                "mername", "李老板", "initiatora", "广东省", "initiatorb", "广州市", "initiatorc", "天河区",
                "initiatord", "天河路1号", "takera", "广东省", "takerb", "广州市", "takerc", "天河区",
                "takerd", "苗圃路8号", "cid", clerkId == 0 ? "" : "" + clerkId);
        synchronized (Steps.backend().state) {
            // The order is the first one iterated whose uid is this customer, so with several
            // orders per customer any one of them may come back; with none, AssertionError.
            for (State.Order o : Steps.backend().state.orders.values()) {
                if (o.uid == customer.get("id").getAsInt()) {
                    return o.id;
                }
            }
        }
        throw new AssertionError("no order");
    }

    private static int freeOrder(JsonObject customer, int clerkId) {
        return freeOrder(customer, clerkId, "红叶石楠");
    }

    /** The signed-in user's home screen, once its icons are shown. */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The 代看大厅 text appearing shows the home screen has drawn its entries.
        Steps.idleUntil(() -> find(home.getWindow().getDecorView(), "代看大厅") != null);
        return home;
    }

    /** The salesman's way into the inspection hall: the home icon, which asks whether he is one. */
    private static ActivityController<ReplaceLookHouseActivity> hall(HomeActivity home) {
        click(home, "代看大厅");
        // The icon triggers a backend check and the screen starts only after the reply, so the
        // test waits for a started intent before taking it.
        Steps.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<ReplaceLookHouseActivity> hall = next(home, ReplaceLookHouseActivity.class);
        return hall;
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Takes the next intent the screen started, fails if none or if it targets another class,
        // and builds that activity through setup, returning the controller so tests can pause and
        // resume it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The salesman's order detail, as the order lists open it. */
    private static ActivityController<ProfessionOrderDetailsActivity> orderDetails(int oid) {
        ActivityController<ProfessionOrderDetailsActivity> details = Robolectric.buildActivity(
                ProfessionOrderDetailsActivity.class, new Intent().putExtra("goods_details", "" + oid)).setup();
        // A non-empty tv_code shows the order reply has reached the screen.
        Steps.idleUntil(() -> text(details.get(), R.id.tv_code).length() > 0);
        return details;
    }

    /** Answers the gallery pick the screen asked for with a photo file the test makes. */
    private static void pickPhoto(Activity screen) throws Exception {
        // The caller must already have opened the photo popup. The picked image is an 8x8 bitmap
        // encoded as JPEG into a temp file and returned as a file Uri.
        popup().getContentView().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void click(Activity a, String text) {
        // Searches the whole window for a view showing the text and fails if there is none.
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        click(v);
    }

    /** Clicks the view or its nearest ancestor that listens for clicks, then lets the looper run. */
    private static void click(View v) {
        // Walks up from the view to the first ancestor with a click listener, so a label inside a
        // row clicks the row's clickable container; reaching the top without one ends in an
        // exception.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
