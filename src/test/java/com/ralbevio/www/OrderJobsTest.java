/*
 * Each test begins with Steps.backend(), seeds data through Steps.post and direct edits of
 * Steps.backend().state, then builds the app's activities with Robolectric and waits on their
 * replies with Steps.idleUntil before asserting both screen text and stored records. The helpers
 * placeOrder, paid, accept and finish move an order one state per call, in that order, so a test
 * chooses an order's state by how many of them it calls. orderTab, tab, rows and assertRows read
 * the order lists as "name status" strings, newest first. Most reads of the backend state hold its
 * monitor, and holding it also keeps requests unanswered.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.account;
import static com.ralbevio.www.Steps.click;
import static com.ralbevio.www.Steps.id;
import static com.ralbevio.www.Steps.layout;
import static com.ralbevio.www.Steps.pickArea;
import static com.ralbevio.www.Steps.popup;
import static com.ralbevio.www.Steps.text;
import static com.ralbevio.www.Steps.token;
import static com.ralbevio.www.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ralbevio.www.activity.AddSelectTypeActivity;
import com.ralbevio.www.activity.CreateDaiKanActivity;
import com.ralbevio.www.activity.CreateDaiKanClientActivity;
import com.ralbevio.www.activity.EvaluateActivity;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.MyOrderActivity;
import com.ralbevio.www.activity.OrderDetailsActivity;
import com.ralbevio.www.activity.OrderDetailsPayActivity;
import com.ralbevio.www.activity.ProfessionDetailsActivity;
import com.ralbevio.www.activity.QuoteNumBerDetailsActivity;
import com.ralbevio.www.activity.SeedlingsDetailsActivity;
import com.ralbevio.www.adapter.TabVpAdapter;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.constants.SpConstant;
import com.ralbevio.www.fragment.OrderChildFragment;
import com.ralbevio.www.fragment.OrderFragment;
import com.ralbevio.www.fragment.SelfFragment;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.frame.view.StarBar;
import com.ralbevio.www.wxapi.WXPayEntryActivity;
import com.ralbevio.www.wxapi.WxLogin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/**
 * The customer's inspection orders: booking one for a listing, a quote, an address or a salesman,
 * the order lists, the order detail with its add-ons, paying a pending order and rating the
 * salesman, each through the app's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Test
    public void bookAnInspectionOfAListingFreeThenOfAQuotePaidThroughWeChat() {
        Steps.backend();
        // The seller's JsonObject supplies uid and token to each post through id() and token().
        JsonObject seller = account("13500000101");
        // a sale listing in Shenzhen, Nanshan; the customer is in Guangzhou, Tianhe (same province: 100 km)
        Steps.post("Saplings/addSapling", "uid", id(seller), "token", token(seller), "type", "1",
                "name", "红叶石楠", "num", "20", "price", "35", "desc", "冠幅好", "province", "440000",
                "city", "440300", "county", "440305", "site", "南山苗圃一号", "imgs", "sapling_a.jpg");
        // lastListing takes the final key in the listings map's iteration order, so it returns the
        // listing just added only if new ids iterate last.
        int listing = lastListing();
        UserBean me = Steps.signIn("13500000102");

        // bookFromListing returns once the booking screen has filled tv_price, so the assertions
        // below read a finished price reply.
        CreateDaiKanClientActivity book = bookFromListing(listing);
        assertEquals("红叶石楠", text(book, R.id.tv_name));
        assertEquals("广东省深圳市南山区", text(book, R.id.tv_city));
        assertEquals("100.0", text(book, R.id.tv_distance));
        assertEquals("50.0", text(book, R.id.tv_price1));
        assertEquals("180.0", text(book, R.id.tv_price2));
        assertEquals("23.0", text(book, R.id.tv_serviceFee));
        // The total is the sum of the three parts above it: 50.0 + 180.0 + 23.0 = 253.0.
        assertEquals("253.0", text(book, R.id.tv_price));
        // The new-user group is visible on this first booking and gone on the customer's second
        // booking below, where the total is charged.
        assertEquals(View.VISIBLE, book.findViewById(R.id.group_newUser).getVisibility());

        // the first inspection is free: confirm, and the order goes straight to the salesmen
        click(book, R.id.tv_goto_look);
        // popup() gives the popup window now showing; tv_yes confirms, and the test then waits for
        // the booking screen to finish.
        click(popup().getContentView(), R.id.tv_yes);
        Steps.idleUntil(book::isFinishing);
        assertEquals("下单成功", Steps.toast());
        State.Order free = lastOrder();
        assertTrue(free.free);
        assertEquals(State.OPEN, free.state);
        // The order's uidb is the listing owner's id, and initiatorb is the customer's city rather
        // than the listing's.
        assertEquals(Integer.parseInt(id(seller)), free.uidb);
        assertEquals("广州市", free.initiatorb);
        OrderChildFragment all = orderTab(home(), 0);
        assertRows(all, "红叶石楠 待接单");

        // the next one, on a quote from Hangzhou (500 km), is paid through WeChat and stays unpaid
        Steps.post("Saplings/addSapling", "uid", me.getId() + "", "token", me.getToken(), "type", "0",
                "name", "桂花", "num", "5", "desc", "胸径8公分", "province", "440000", "city", "440100",
                "county", "440106");
        // The quote answers the customer's own wanted listing (type 0) just posted, which
        // lastListing() reads back.
        Steps.post("Saplings/addQuote", "uid", id(seller), "token", token(seller), "sid", lastListing() + "",
                "type", "0", "price", "120", "province", "330000", "city", "330100", "county", "330106",
                "address", "西湖苗圃", "imgs", "quote_a.jpg");
        int quote;
        synchronized (Steps.backend().state) {
            // The quote id is taken as the largest key; getAsInt throws if no quote was stored.
            quote = Steps.backend().state.quotes.keySet().stream().mapToInt(Integer::intValue).max().getAsInt();
        }
        // goods_details carries the quote id as a string, and goods_details_s carries the plant
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteNumBerDetailsActivity.class)
                .putExtra("goods_details", quote + "").putExtra("goods_details_s", "桂花");
        QuoteNumBerDetailsActivity detail = Robolectric.buildActivity(QuoteNumBerDetailsActivity.class, intent)
                .setup().get();
        Steps.idleUntil(() -> detail.findViewById(R.id.tv_create_look).isEnabled());
        click(detail, R.id.tv_create_look);
        CreateDaiKanClientActivity paid = Steps.next(detail, CreateDaiKanClientActivity.class);
        Steps.idleUntil(() -> !text(paid, R.id.tv_price).isEmpty());
        assertEquals("桂花", text(paid, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区", text(paid, R.id.tv_city));
        assertEquals("1133.0", text(paid, R.id.tv_price));
        assertEquals(View.GONE, paid.findViewById(R.id.group_newUser).getVisibility());
        click(paid, R.id.tv_goto_look);
        PopupWindow pay = popup();
        assertEquals("1133.0", text(pay.getContentView(), R.id.tv_price));
        // img_weChat selects WeChat in the pay popup before tv_submit sends the order.
        click(pay.getContentView(), R.id.img_weChat);
        click(pay.getContentView(), R.id.tv_submit);
        Steps.idleUntil(paid::isFinishing);
        State.Order order = lastOrder();
        assertFalse(order.free);
        assertEquals(State.UNPAID, order.state);
        assertEquals("1133.00", order.amount.toPlainString());
        // A prepay id is stored for the WeChat payment while the state stays UNPAID; the amount is
        // a decimal with two places, hence 1133.00 against the screen's 1133.0.
        assertNotNull(order.prepayId);
    }

    @Test
    public void createAnInspectionByAddressThenForAChosenSalesman() {
        Steps.backend();
        JsonObject clerk = clerk("13500000201", "王代看");
        Steps.signIn("13500000202");
        HomeActivity home = home();
        // Waits until HomeActivity has stored a value under that preference key; the create flow
        // below starts only after it exists.
        Steps.idleUntil(() -> SharedPrefrenceUtils.getObject(home, "asdfe151g32d1fg3d21f56da165df4a") != null);

        // by address: the "+" button, "代看", then area, address, name and description
        click(home, R.id.img_btn_add);
        AddSelectTypeActivity select = Steps.next(home, AddSelectTypeActivity.class);
        // a press that the screen cancels leaves the button at full size
        View daikan = select.findViewById(R.id.lin_btn_daikan);
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state; after
        // 100 ms of the press the button has shrunk to 0.9 scale.
        daikan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0.9f, daikan.getScaleX(), 0.001);
        daikan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1f, daikan.getScaleX(), 0.001);
        click(select, R.id.lin_btn_daikan);
        CreateDaiKanActivity create = Steps.next(select, CreateDaiKanActivity.class);
        // pickArea chooses province, city and county on tv_city's picker, and the field then shows
        // the three joined.
        pickArea(create, R.id.tv_city, "广东省", "广州市", "越秀区");
        assertEquals("广东省广州市越秀区", text(create, R.id.tv_city));
        type(create, R.id.et_address, "北京路88号");
        type(create, R.id.et_name, "罗汉松");
        type(create, R.id.et_desc, "看看造型");
        // tv_countPrice asks for the price of the filled form; tv_price stays empty until the
        // reply is shown.
        click(create, R.id.tv_countPrice);
        Steps.idleUntil(() -> !text(create, R.id.tv_price).isEmpty());
        assertEquals("20.0", text(create, R.id.tv_distance));
        // This is the same Tianhe-to-Yuexiu trip as placeOrder's orders, whose detail later splits
        // 77 into 50.00 + 20.00 + 7.00.
        assertEquals("77.0", text(create, R.id.tv_price));
        click(create, R.id.tv_goto_look);
        click(popup().getContentView(), R.id.tv_yes);
        Steps.idleUntil(create::isFinishing);
        assertEquals("下单成功", Steps.toast());
        State.Order free = lastOrder();
        assertEquals(State.OPEN, free.state);
        assertEquals("罗汉松", free.sname);
        assertEquals("越秀区", free.takerc);
        // Only the taker side came from the form; initiatorc is Tianhe, the customer's district,
        // although Yuexiu was picked.
        assertEquals("天河区", free.initiatorc);

        // for a salesman: his page, "立即代看"; the area is his and cannot be changed
        Intent intent = new Intent(home, ProfessionDetailsActivity.class).putExtra("id", clerk.get("cid").getAsString());
        ProfessionDetailsActivity page = Robolectric.buildActivity(ProfessionDetailsActivity.class, intent)
                .setup().get();
        Steps.idleUntil(() -> "王代看".equals(text(page, R.id.tv_user_name)));
        click(page, R.id.tv_create_look);
        CreateDaiKanActivity forHim = Steps.next(page, CreateDaiKanActivity.class);
        // The prefilled area is the one clerk() applied with, Guangzhou Tianhe.
        assertEquals("广东省广州市天河区", text(forHim, R.id.tv_city));
        click(forHim, R.id.tv_city);
        assertEquals("请不要更改地址，否则该业务员将找不到订单", Steps.toast());
        type(forHim, R.id.et_address, "天河路1号");
        type(forHim, R.id.et_name, "黑松");
        type(forHim, R.id.et_desc, "请王师傅看");
        click(forHim, R.id.tv_countPrice);
        Steps.idleUntil(() -> !text(forHim, R.id.tv_price).isEmpty());
        // An address inside Tianhe prices at 55.0, against 77.0 for the Tianhe-to-Yuexiu trip.
        assertEquals("55.0", text(forHim, R.id.tv_price));
        click(forHim, R.id.tv_goto_look);
        View pay = popup().getContentView();
        click(pay, R.id.img_weChat);
        click(pay, R.id.tv_submit);
        // Compares by reference with the earlier free order, so the wait ends only on a new order
        // whose prepay id has been stored.
        Steps.idleUntil(() -> lastOrder() != free && lastOrder().prepayId != null);
        State.Order order = lastOrder();
        // The order carries the chosen salesman's cid.
        assertEquals(clerk.get("cid").getAsInt(), order.cid);
        assertEquals("黑松", order.sname);
        assertEquals(State.UNPAID, order.state);
    }

    @Test
    public void anInspectionByAddressWaitsForAFirstLocationFixAndShowsOneLoadingDialog() {
        Steps.backend();
        Steps.signIn("13500000251");
        HomeActivity home = home();
        // clearProperty returns the old value, kept in setting and put back in finally so that
        // later tests keep their location setting.
        String setting = System.clearProperty("stub.location");
        try {
            // With ALLPCC emptied and the location property cleared, the test expects the price
            // tap to be refused with a toast.
            SharedPrefrenceUtils.putObject(home, SpConstant.ALLPCC, null);
            CreateDaiKanActivity create = Robolectric.buildActivity(CreateDaiKanActivity.class).setup().get();
            pickArea(create, R.id.tv_city, "广东省", "广州市", "越秀区");
            type(create, R.id.et_address, "北京路88号");
            type(create, R.id.et_name, "罗汉松");
            type(create, R.id.et_desc, "看看造型");
            click(create, R.id.tv_countPrice);
            assertEquals("正在获取定位，请稍后重试", Steps.toast());
            // A booking screen built without any intent extras is expected to finish at once.
            CreateDaiKanClientActivity book = Robolectric.buildActivity(CreateDaiKanClientActivity.class).setup().get();
            assertTrue(book.isFinishing());

            // once a fix has come, a second tap before the reply leaves no dialog behind
            System.setProperty("stub.location", setting);
            synchronized (Steps.backend().state) { // the stand-in answers no request until both taps are made
                click(create, R.id.tv_countPrice);
                click(create, R.id.tv_countPrice);
            }
            Steps.idleUntil(() -> !text(create, R.id.tv_price).isEmpty());
            assertEquals("77.0", text(create, R.id.tv_price));
            // getShownDialogs lists each dialog shown during the test; none may still be showing,
            // so the loading dialog of both taps has been closed.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            System.setProperty("stub.location", setting);
        }
    }

    @Test
    public void myOrdersShowEachOrderUnderItsStateAndDeleteOrPayAPendingOne() {
        Steps.backend();
        JsonObject clerk = clerk("13500000301", "李代看");
        UserBean me = Steps.signIn("13500000302");
        // Six orders are placed oldest to newest, each stopped at a different state; lists show
        // newest first, so the last one placed heads every list.
        int deleteMe = placeOrder(me, "待付甲");
        int payMe = placeOrder(me, "待付乙");
        paid(placeOrder(me, "已付丙"));
        int accepted = placeOrder(me, "进行丁");
        paid(accepted);
        accept(clerk, accepted);
        int finished = placeOrder(me, "完成戊");
        paid(finished);
        accept(clerk, finished);
        finish(clerk, finished);
        int rated = placeOrder(me, "评价己");
        paid(rated);
        accept(clerk, rated);
        finish(clerk, rated);
        // addCom rates the finished order, which moves it from the to-rate tab to the done tab.
        Steps.post("Clerks/addCom", "uid", me.getId() + "", "token", me.getToken(), "oid", rated + "",
                "grade", "5", "content", "好");

        HomeActivity home = home();
        // Tab 0 lists every order, while tabs 1 to 5 each list one state.
        assertRows(orderTab(home, 0), "评价己 已完成", "完成戊 待评价", "进行丁 进行中", "已付丙 待接单", "待付乙 待支付",
                "待付甲 待支付");
        assertRows(orderTab(home, 1), "待付乙 待支付", "待付甲 待支付");
        assertRows(orderTab(home, 2), "已付丙 待接单");
        assertRows(orderTab(home, 3), "进行丁 进行中");
        assertRows(orderTab(home, 4), "完成戊 待评价");
        OrderChildFragment done = orderTab(home, 5);
        assertRows(done, "评价己 已完成");

        // delete a pending order
        OrderChildFragment pending = orderTab(home, 1);
        assertRows(pending, "待付乙 待支付", "待付甲 待支付");
        // Row 1 is the older pending order, deleteMe, since rows run newest first.
        click(row(pending, 1), R.id.tv_remove);
        assertEquals("您要删除此订单吗？", text(popup().getContentView(), R.id.tv_message));
        click(popup().getContentView(), R.id.tv_confirm);
        Steps.idleUntil(() -> "删除成功".equals(Steps.toast()));
        assertRows(pending, "待付乙 待支付");
        // Deletion sets a flag on the stored order rather than removing it from the map.
        synchronized (Steps.backend().state) {
            assertTrue(Steps.backend().state.orders.get(deleteMe).deleted);
        }

        // pay the other: WeChat gets the prepay, the order stays unpaid until WeChat's notice
        click(row(pending, 0), R.id.tv_goto);
        View pay = popup().getContentView();
        // Placed through placeOrder, this order costs 77.00 like the other Tianhe-to-Yuexiu
        // orders.
        assertEquals("77.00", text(pay, R.id.tv_price));
        click(pay, R.id.img_weChat);
        click(pay, R.id.tv_submit);
        // The wait ends when a prepay id has been stored; the state is still UNPAID because no
        // WeChat notice comes.
        Steps.idleUntil(() -> order(payMe).prepayId != null);
        assertEquals(State.UNPAID, order(payMe).state);

        // Alipay chosen in the popup is the pay type sent
        click(row(pending, 0), R.id.tv_goto);
        View again = popup().getContentView();
        click(again, R.id.img_aliPay);
        click(again, R.id.tv_submit);
        // The wait ends when the stored payType is 2, which shows the same pending order can be
        // submitted again after the WeChat attempt.
        Steps.idleUntil(() -> order(payMe).payType == 2);
        assertEquals(State.UNPAID, order(payMe).state);
    }

    @Test
    public void orderDetailShowsTheInspectionAndPaysAnAddOn() {
        Steps.backend();
        JsonObject clerk = clerk("13500000401", "赵代看");
        UserBean me = Steps.signIn("13500000402");
        int oid = placeOrder(me, "紫薇");
        paid(oid);
        accept(clerk, oid);
        // finishOrder with type 2 carries two image names, a satisfaction flag and a remark, and
        // the detail screen shows all three below.
        Steps.post("Order/finishOrder", "uid", id(clerk), "token", token(clerk), "order_id", oid + "",
                "img", "sapling_1.jpg,sapling_2.jpg", "is_satisfaction", "1", "remark", "长势良好", "type", "2");
        // The clerk's add-on for 30 is expected to appear as a single unpaid row of 33.00.
        Steps.post("Order/addOrder", "uid", id(clerk), "token", token(clerk), "order_id", oid + "",
                "amount", "30", "remark", "二次复看", "type", "0");

        OrderChildFragment going = orderTab(home(), 3);
        assertRows(going, "紫薇 进行中");
        // Clicking the row starts the detail; the test builds it from that very intent so it gets
        // the row's extras, and keeps the controller so it can pause and resume it later.
        row(going, 0).performClick();
        ActivityController<OrderDetailsActivity> controller = Robolectric.buildActivity(OrderDetailsActivity.class,
                shadowOf(going.getActivity()).getNextStartedActivity()).setup();
        OrderDetailsActivity detail = controller.get();
        Steps.idleUntil(() -> !text(detail, R.id.tv_order_no).isEmpty());
        assertEquals("紫薇", text(detail, R.id.tv_sname));
        assertEquals("张老板", text(detail, R.id.tv_mername));
        assertEquals("广东省广州市越秀区北京路1号", text(detail, R.id.tv_address));
        assertEquals("赵代看", text(detail, R.id.tv_cname));
        assertEquals("13500000401", text(detail, R.id.tv_cphone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_daikanpaitu).getVisibility());
        // The two items match the two image names posted in img.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("长势良好", text(detail, R.id.et_remark));
        assertEquals("满意", text(detail, R.id.tv_is_satisfaction));
        RecyclerView addOns = detail.findViewById(R.id.recyclerView_addService);
        List<View> rows = children(addOns);
        assertEquals(1, rows.size());
        assertEquals("未支付", text(rows.get(0), R.id.tv_type));
        assertEquals("33.00", text(rows.get(0), R.id.text_price));
        assertEquals("二次复看", text(rows.get(0), R.id.tv_desc));

        click(rows.get(0), R.id.tv_goto_pay);
        View pay = popup().getContentView();
        assertEquals("33.00", text(pay, R.id.tv_price));
        click(pay, R.id.img_weChat);
        click(pay, R.id.tv_submit);
        Steps.idleUntil(() -> "请支付".equals(Steps.toast()));
        State.AddOn addOn;
        synchronized (Steps.backend().state) {
            // Only the first add-on of this order is read; the test expects status 0 alongside a
            // stored prepay id.
            addOn = Steps.backend().state.addOns.values().stream().filter(a -> a.orderId == oid).findFirst().get();
        }
        assertNotNull(addOn.prepayId);
        assertEquals(0, addOn.status);

        // back from WeChat the detail is read again; the add-on shows once, still unpaid
        controller.pause().resume();
        // Waits for the reloaded list, then idles once more so that a late reply would also land
        // before the rows are counted.
        Steps.idleUntil(() -> addOns.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, children(addOns).size());
    }

    @Test
    public void payAPendingOrderFromItsDetailAndWeChatAnswers() {
        Steps.backend();
        UserBean me = Steps.signIn("13500000501");
        int oid = placeOrder(me, "银杏");

        HomeActivity home = home();
        // rb_self shows SelfFragment, found among the home screen's fragments, and its
        // rl_btn_order opens MyOrderActivity.
        click(home, R.id.rb_self);
        Fragment self = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfFragment).findFirst().get();
        click(self.getView(), R.id.rl_btn_order);
        MyOrderActivity orders = Steps.next(home, MyOrderActivity.class);
        // MyOrderActivity uses the same tab_layout and view_page ids, so tab() works on its decor
        // view; tab 1 holds pending orders.
        OrderChildFragment pending = tab(orders.getWindow().getDecorView(), 1);
        assertRows(pending, "银杏 待支付");
        row(pending, 0).performClick();
        OrderDetailsPayActivity detail = Steps.next(orders, OrderDetailsPayActivity.class);
        Steps.idleUntil(() -> !text(detail, R.id.tv_price).isEmpty());
        assertEquals("银杏", text(detail, R.id.tv_name));
        assertEquals("广东省广州市越秀区北京路1号", text(detail, R.id.tv_city));
        assertEquals("20.0", text(detail, R.id.tv_distance));
        assertEquals("50.00", text(detail, R.id.tv_price1));
        assertEquals("20.00", text(detail, R.id.tv_price2));
        assertEquals("7.00", text(detail, R.id.tv_serviceFee));
        // The parts add up: 50.00 + 20.00 + 7.00 = 77.00.
        assertEquals("77.00", text(detail, R.id.tv_price));

        click(detail, R.id.tv_goto_pay);
        View pay = popup().getContentView();
        assertEquals("77.00", text(pay, R.id.tv_price));
        click(pay, R.id.img_weChat);
        click(pay, R.id.tv_submit);
        Steps.idleUntil(() -> "下单成功，请支付".equals(Steps.toast()));
        String prepayId = order(oid).prepayId;
        assertNotNull(prepayId);
        assertEquals(State.UNPAID, order(oid).state);

        // WeChat answers: the payment went through
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = prepayId;
        WXPayEntryActivity answer = weChatAnswers(resp);
        // The entry activity finishes once it has handled the answer, and it shows a success
        // toast.
        assertTrue(answer.isFinishing());
        assertEquals("支付成功", Steps.toast());

        // WeChat's payment notice reaches the backend (the test plays it): the order waits for a salesman
        paid(oid);
        OrderChildFragment waiting = tab(orders.getWindow().getDecorView(), 2);
        assertRows(waiting, "银杏 待接单");
    }

    @Test
    public void rateTheSalesmanOnceTheOrderIsDone() {
        Steps.backend();
        JsonObject clerk = clerk("13500000601", "钱代看");
        UserBean me = Steps.signIn("13500000602");
        int oid = placeOrder(me, "海棠");
        paid(oid);
        accept(clerk, oid);
        finish(clerk, oid);

        // Tab 4 holds orders that are finished but not yet rated.
        OrderChildFragment toRate = orderTab(home(), 4);
        assertRows(toRate, "海棠 待评价");
        click(row(toRate, 0), R.id.tv_goto);
        EvaluateActivity evaluate = Steps.next(toRate.getActivity(), EvaluateActivity.class);
        Steps.idleUntil(() -> "钱代看".equals(text(evaluate, R.id.tv_user_name)));
        StarBar stars = evaluate.findViewById(R.id.starBar);
        // touch() lays the bar out first when it has no width, and a finger at 70% of the width is
        // expected to give a mark of 4.
        touch(stars, stars.getWidth() * 0.7f);
        assertEquals(4f, stars.getStarMark(), 0);
        type(evaluate, R.id.et_desc, "看得很仔细");
        click(evaluate, R.id.tv_submit);
        Steps.idleUntil(evaluate::isFinishing);
        assertEquals("评价成功", Steps.toast());
        // Submitting the rating moves the stored order to RATED.
        assertEquals(State.RATED, order(oid).state);

        // the salesman's page shows the rating
        Intent intent = new Intent(evaluate, ProfessionDetailsActivity.class).putExtra("id", clerk.get("cid").getAsString());
        ProfessionDetailsActivity page = Robolectric.buildActivity(ProfessionDetailsActivity.class, intent)
                .setup().get();
        // The salesman page's grade reflects the single rating of 4.
        Steps.idleUntil(() -> "4.0分".equals(text(page, R.id.tv_grade)));
        List<View> comments = children(page.findViewById(R.id.recyclerView));
        assertEquals(1, comments.size());
        assertEquals("看得很仔细", text(comments.get(0), R.id.tv_desc));
        assertEquals(4f, ((StarBar) comments.get(0).findViewById(R.id.starBar)).getStarMark(), 0);
    }

    @Test
    public void inspectionPriceByAddressFailingOfflineClosesItsLoadingDialog() {
        Steps.backend();
        Steps.signIn("13500000801");
        // These are the extras of the salesman path, is_Type profession with area names, so no
        // picker is used and the area is fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateDaiKanActivity.class)
                .putExtra("is_Type", "profession").putExtra("provinceName", "广东省")
                .putExtra("cityName", "广州市").putExtra("countyName", "天河区");
        CreateDaiKanActivity create = Robolectric.buildActivity(CreateDaiKanActivity.class, intent).setup().get();
        type(create, R.id.et_address, "天河路1号");
        type(create, R.id.et_name, "黑松");
        type(create, R.id.et_desc, "看看造型");
        // Steps.offline makes the next request fail; the screen shows the network toast, and the
        // loading dialog it opened must no longer be showing.
        Steps.offline();
        click(create, R.id.tv_countPrice);
        Steps.idleUntil(() -> "网络错误，请稍后重试".equals(Steps.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Steps.backend() makes requests succeed again, and a second tap on the same screen gets
        // its price.
        Steps.backend();
        click(create, R.id.tv_countPrice);
        Steps.idleUntil(() -> !text(create, R.id.tv_price).isEmpty());
    }

    @Test
    public void inspectionPriceOfAListingFailingOfflineClosesItsLoadingDialog() {
        Steps.backend();
        JsonObject seller = account("13500000802");
        Steps.post("Saplings/addSapling", "uid", id(seller), "token", token(seller), "type", "1", "name", "紫叶李",
                "num", "20", "price", "35", "desc", "冠幅好", "province", "440000", "city", "440100",
                "county", "440106", "site", "天河苗圃", "imgs", "sapling_a.jpg");
        Steps.signIn("13500000803");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeedlingsDetailsActivity.class)
                .putExtra("id", lastListing() + "");
        SeedlingsDetailsActivity detail = Robolectric.buildActivity(SeedlingsDetailsActivity.class, intent)
                .setup().get();
        Steps.idleUntil(() -> !text(detail, R.id.tv_name).isEmpty());
        click(detail, R.id.tv_create_look);
        // Going offline between the tap and building the booking screen makes the booking screen's
        // own price request fail.
        Steps.offline();
        Steps.next(detail, CreateDaiKanClientActivity.class);
        Steps.idleUntil(() -> "网络错误，请稍后重试".equals(Steps.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderDetailOfTheListingOwnerCallsTheSalesmanAndIsReadAgainOnceDone() {
        Steps.backend();
        JsonObject clerk = clerk("13500000701", "孙代看");
        JsonObject customer = account("13500000702");
        UserBean owner = Steps.signIn("13500000703");
        // Another user places the order for the signed-in owner, naming him in uidb; the owner
        // then opens the detail.
        Steps.post("See_Order/addOrder", "uid", id(customer), "token", token(customer), "uidb", owner.getId() + "",
                "initiatora", "广东省", "initiatorb", "广州市", "initiatorc", "天河区", "initiatord", "天河路",
                "takera", "广东省", "takerb", "广州市", "takerc", "越秀区", "takerd", "北京路1号", "sname", "樟树",
                "mername", "张老板", "pay_type", "1");
        int oid = lastOrder().id;
        paid(oid);
        accept(clerk, oid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("goods_details", oid + "");
        ActivityController<OrderDetailsActivity> controller =
                Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
        OrderDetailsActivity detail = controller.get();
        // Both views are looked up once, and the same instances are checked again after pause and
        // resume.
        View addPrice = detail.findViewById(R.id.tv_addService);
        View breakdown = detail.findViewById(R.id.cl_jiagemingxi);
        // The add-price button is visible while the order is in progress.
        Steps.idleUntil(() -> addPrice.getVisibility() == View.VISIBLE);

        // calling asks for the permission first; once granted, the next tap calls
        click(detail, R.id.tv_to_phone);
        View call = popup().getContentView();
        click(call, R.id.tv_callPhone);
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(detail).getNextStartedActivity().getAction()));
        // After the grant, the tel: data is the salesman's phone, the number his account was
        // created with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(call, R.id.tv_callPhone);
        assertEquals("tel:13500000701", shadowOf(detail).getNextStartedActivity().getDataString());

        // once the order is done, the detail read again shows the breakdown and no add-price button
        finish(clerk, oid);
        controller.pause().resume();
        Steps.idleUntil(() -> breakdown.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, addPrice.getVisibility());
    }

    // ------------------------------------------------------------------------------------ helpers

    /** The listing's detail screen, as the hall opens it, and its "book an inspection" button. */
    private static CreateDaiKanClientActivity bookFromListing(int listing) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeedlingsDetailsActivity.class)
                .putExtra("id", listing + "");
        SeedlingsDetailsActivity detail = Robolectric.buildActivity(SeedlingsDetailsActivity.class, intent)
                .setup().get();
        // The tap waits for tv_name to be filled, so it acts on a shown listing.
        Steps.idleUntil(() -> !text(detail, R.id.tv_name).isEmpty());
        click(detail, R.id.tv_create_look);
        CreateDaiKanClientActivity book = Steps.next(detail, CreateDaiKanClientActivity.class);
        Steps.idleUntil(() -> !text(book, R.id.tv_price).isEmpty());
        return book;
    }

    /** The app as a signed-in user finds it: the home screen. */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the tasks the home screen posted while starting up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The home screen's order tab, on the page of the given tab, loaded. */
    private static OrderChildFragment orderTab(HomeActivity home, int tab) {
        // Selects the order tab on each call, then finds OrderFragment among the fragments; get()
        // throws if it is absent.
        click(home, R.id.rb_order);
        Fragment orders = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment).findFirst().get();
        return tab(orders.getView(), tab);
    }

    /** Taps the tab in the pager under root: its page. */
    private static OrderChildFragment tab(View root, int tab) {
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        ViewPager pager = root.findViewById(R.id.view_page);
        // The tab's view is clicked as a user would, then the looper idles so the pager settles.
        tabs.getTabAt(tab).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is taken from the pager's adapter by position, the same index as the tab.
        return (OrderChildFragment) ((TabVpAdapter) pager.getAdapter()).getItem(tab);
    }

    /** Waits for the page's replies to show these rows ("name status"), newest first. */
    private static void assertRows(OrderChildFragment page, String... expected) {
        try {
            // If the wait fails with an AssertionError, assertEquals repeats the check so the
            // failure reports the expected rows against the actual ones.
            Steps.idleUntil(() -> page.getView() != null && List.of(expected).equals(rows(page)));
        } catch (AssertionError timedOut) {
            assertEquals(List.of(expected), rows(page));
        }
    }

    /** The rows of an order list as "name status". */
    private static List<String> rows(OrderChildFragment page) {
        List<String> rows = new ArrayList<>();
        for (View row : children(page.getView().findViewById(R.id.recyclerView))) {
            // Each row becomes one string, the plant name and the status separated by one space,
            // for example "银杏 待支付".
            rows.add(text(row, R.id.tv_sname) + " " + text(row, R.id.tv_status));
        }
        return rows;
    }

    private static View row(OrderChildFragment page, int i) {
        // Rows are counted from the top of the laid-out list, so index 0 is the newest order.
        return children(page.getView().findViewById(R.id.recyclerView)).get(i);
    }

    /** Lays out a list on a tall screen and returns its rows. */
    private static List<View> children(RecyclerView list) {
        // Only rows attached as children after layout are returned, from top to bottom.
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A finger on the star bar at x. */
    private static void touch(StarBar stars, float x) {
        // A bar that has not been laid out has width 0, so the caller's x is 0; the bar is
        // measured unconstrained, laid out at that size and x is recomputed as 70% of the new
        // width, for example 140 for a measured width of 200.
        if (stars.getWidth() == 0) {
            stars.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            stars.layout(0, 0, stars.getMeasuredWidth(), stars.getMeasuredHeight());
            x = stars.getWidth() * 0.7f;
        }
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and point make a tap; y is fixed at 5, inside the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        // Idling applies anything the tap posted before the mark is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat hands its answer to the app's wxapi.WXPayEntryActivity, as its SDK does. */
    private static WXPayEntryActivity weChatAnswers(PayResp resp) {
        Bundle bundle = new Bundle();
        // The response is written into a bundle, which is tagged with the SDK's message token key
        // and value.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The target is the app's own wxapi.WXPayEntryActivity, named from the package, and
        // content carries the app id.
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + WxLogin.APP_ID;
        args.bundle = bundle;
        // The test requires send to report success; Robolectric records the started intent, which
        // must name WXPayEntryActivity, and the activity is built from it.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
    }

    /** An unpaid order of the signed-in customer, placed as the booking screens place it. */
    private static int placeOrder(UserBean me, String sname) {
        // Every order takes the same trip, Guangzhou Tianhe to Yuexiu, with pay_type 1; only sname
        // differs.
        Steps.post("See_Order/addOrder", "uid", me.getId() + "", "token", me.getToken(), "initiatora", "广东省",
                "initiatorb", "广州市", "initiatorc", "天河区", "initiatord", "天河路", "takera", "广东省",
                "takerb", "广州市", "takerc", "越秀区", "takerd", "北京路1号", "sname", sname, "mername", "张老板",
                "pay_type", "1");
        // The new order is found as the last one in the orders map's iteration order.
        return lastOrder().id;
    }

    /** WeChat's payment notice, which cannot reach the stand-in: the test marks the order paid. */
    private static void paid(int oid) {
        synchronized (Steps.backend().state) {
            // Sets the stored state to OPEN directly while holding the state's lock.
            Steps.backend().state.orders.get(oid).state = State.OPEN;
        }
    }

    private static void accept(JsonObject clerk, int oid) {
        // The clerk accepts the order under his cid.
        Steps.post("Order/receiveOrder", "uid", id(clerk), "token", token(clerk), "order_id", oid + "",
                "cid", clerk.get("cid").getAsString());
    }

    private static void finish(JsonObject clerk, int oid) {
        // type 1 finishes the order without images or a remark, unlike the type 2 post in the
        // detail test.
        Steps.post("Order/finishOrder", "uid", id(clerk), "token", token(clerk), "order_id", oid + "", "type", "1");
    }

    private static State.Order order(int oid) {
        synchronized (Steps.backend().state) {
            // Returns the stored order object itself, so callers read its fields after the lock is
            // released.
            return Steps.backend().state.orders.get(oid);
        }
    }

    /** Another user, approved as a salesman in Guangzhou, Tianhe: id, token and cid (his salesman id). */
    private static JsonObject clerk(String phone, String name) {
        JsonObject user = account(phone);
        // Sends an SMS code of type 3 and reads it back from the backend state, to apply as a
        // salesman in Guangzhou Tianhe.
        Steps.post("Login/sendPhoneCode", "phone", phone, "type", "3");
        Steps.post("Users/applyClerk", "uid", id(user), "token", token(user), "uphone", phone,
                "code", Steps.backend().state.smsCode(phone, "3"), "truename", name, "idcard", "440106199001011234",
                "school", "华南农业大学", "major", "园林", "working_age", "2", "introduce", "十年苗木经验",
                "certification", "cert.jpg", "province", "440000", "city", "440100", "county", "440106");
        // is_clerk's data.id is added to the JsonObject as cid for the pages and posts that need
        // it.
        JsonObject is = Steps.post("Clerks/is_clerk", "uid", id(user), "token", token(user)).getAsJsonObject("data");
        user.addProperty("cid", is.get("id").getAsInt());
        return user;
    }

    private static int lastListing() {
        synchronized (Steps.backend().state) {
            // Keeps the last key seen, or 0 when there are no listings.
            int last = 0;
            for (int id : Steps.backend().state.listings.keySet()) {
                last = id;
            }
            return last;
        }
    }

    private static State.Order lastOrder() {
        synchronized (Steps.backend().state) {
            // Keeps the last order seen, or null when there are no orders.
            State.Order last = null;
            for (State.Order o : Steps.backend().state.orders.values()) {
                last = o;
            }
            return last;
        }
    }
}
