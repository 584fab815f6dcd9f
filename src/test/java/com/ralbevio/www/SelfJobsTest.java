/*
 * Drives the app's Me tab and the screens it opens through Robolectric, against the backend whose
 * state each test reaches through Steps.backend(). The tests cover four areas: where each Me entry
 * leads, editing the profile (avatar upload and name), a salesman's wallet and withdrawal, and the
 * wallet list's paging after failures. The salesman tests first build the needed server state with
 * direct Steps.post calls in salesmanWhoFinishedAnOrder, then assert on both the screens and the
 * backend state. Screens that load data are checked with Steps.idleUntil, while screens opened
 * straight from a click are read at once with started.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.click;
import static com.ralbevio.www.Steps.layout;
import static com.ralbevio.www.Steps.openMe;
import static com.ralbevio.www.Steps.popup;
import static com.ralbevio.www.Steps.text;
import static com.ralbevio.www.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralbevio.www.activity.BindPhoneActivity;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.MyChushouActivity;
import com.ralbevio.www.activity.MyCollectActivity;
import com.ralbevio.www.activity.MyMessageActivity;
import com.ralbevio.www.activity.MyOrderActivity;
import com.ralbevio.www.activity.MyQiugouActivity;
import com.ralbevio.www.activity.MyWalletActivity;
import com.ralbevio.www.activity.MyWalletWithDrawActivity;
import com.ralbevio.www.activity.MyWatchRecordActivity;
import com.ralbevio.www.activity.ReleaseDaikanActivity;
import com.ralbevio.www.activity.ReplaceLookHouseActivity;
import com.ralbevio.www.activity.RequestProfessionActivity;
import com.ralbevio.www.activity.SettingActivity;
import com.ralbevio.www.bean.SelfDataBean;
import com.ralbevio.www.bean.UserBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubserver.State;

/** The Me page, editing the profile, and the wallet with its withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class SelfJobsTest {

    @Test
    public void mePageShowsTheUserAndOpensEachEntry() {
        Steps.backend();
        Steps.signIn("13700000101");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = openMe(home.get());
        // The expected name ends with the phone's last four digits, and the phone shows as its
        // first three digits, four stars and its last four: 13700000101 becomes 137****0101.
        assertEquals("用户0101", text(me, R.id.tv_user_name));
        assertEquals("137****0101", text(me, R.id.tv_phone));

        // This array and screens are parallel: entry i must open screens[i], so both must be
        // reordered or extended together.
        int[] entries = {R.id.rl_btn_step, R.id.rl_btn_wallet, R.id.tv_btn_chushou, R.id.tv_btn_qiugou,
                R.id.rl_btn_order, R.id.rl_btn_collect, R.id.rl_btn_setting, R.id.tv_user_name};
        Class<?>[] screens = {MyWatchRecordActivity.class, MyWalletActivity.class, MyChushouActivity.class,
                MyQiugouActivity.class, MyOrderActivity.class, MyCollectActivity.class, SettingActivity.class,
                MyMessageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(me, entries[i]);
            // These entries start their screen synchronously on click, so started reads it at
            // once; each call consumes that intent, so the next loop pass sees only its own.
            assertEquals(screens[i].getName(), started(home.get()).getComponent().getClassName());
        }
        // Not a salesman yet: both salesman entries ask Clerks/is_clerk and lead to the application.
        me.findViewById(R.id.tv_btn_daikan).performClick();
        // awaitStarted is needed here because the screen opens only after the server's reply
        // arrives.
        assertEquals(ReleaseDaikanActivity.class.getName(), awaitStarted(home.get()).getComponent().getClassName());
        me.findViewById(R.id.rl_btn_authen).performClick();
        assertEquals(RequestProfessionActivity.class.getName(),
                awaitStarted(home.get()).getComponent().getClassName());
    }

    @Test
    public void mePageOfAUserWithoutPhoneOffersToBindOne() {
        Steps.backend();
        // A sign-in from the wxLogin reply's data gives a user with no phone number, which is why
        // the phone field shows the bind prompt instead.
        Steps.signIn(Steps.post("Login/wxLogin", "code", "h10-wx-1").getAsJsonObject("data"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View me = openMe(home);
        assertEquals("绑定手机号", text(me, R.id.tv_phone));
        me.findViewById(R.id.tv_phone).performClick();
        assertEquals(BindPhoneActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void editedNameAndAvatarShowOnTheMePage() throws Exception {
        Steps.backend();
        UserBean user = Steps.signIn("13700000102");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = openMe(home.get());
        me.findViewById(R.id.img_user_icon).performClick();
        MyMessageActivity edit = Steps.next(home.get(), MyMessageActivity.class);
        assertEquals("13700000102", text(edit, R.id.tv_phone));

        click(edit, R.id.img_headPortrait);
        View pop = popup().getContentView();
        pop.findViewById(R.id.tv_photo).performClick();
        // Choosing the photo option starts a pick for a result rather than a plain activity.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("face", ".jpg");
        // The contents only need to be a small non-empty file that the screen can read and upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Delivers the picked file's URI back to the edit screen as if the picker returned it,
        // which triggers the upload.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Steps.idleUntil(() -> "上传成功".equals(Steps.toast()));

        type(edit, R.id.et_name, "新名字");
        // tv_empty is the save action: it sends the name and uploaded photo, and the screen
        // finishes once the reply arrives.
        edit.findViewById(R.id.tv_empty).performClick();
        Steps.idleUntil(edit::isFinishing);
        State.User stored = Steps.backend().state.users.get(user.getId());
        // The stored photo is a key under users_ that must also exist in the uploads map; the
        // assertion message shows the value on failure.
        assertTrue(stored.photo, stored.photo.startsWith("users_"));
        assertTrue(Steps.backend().state.uploads.containsKey(stored.photo));

        // Pausing and resuming the home screen makes the Me page reload the profile from the
        // server.
        home.pause().resume();
        Steps.idleUntil(() -> "新名字".equals(text(me, R.id.tv_user_name)));
        me.findViewById(R.id.img_user_icon).performClick();
        MyMessageActivity again = Steps.next(home.get(), MyMessageActivity.class);
        assertEquals("新名字", text(again, R.id.et_name));
        String shown = ((SelfDataBean) again.getIntent().getSerializableExtra("goods_details")).getPhoto();
        // The profile travels to the edit screen as a SelfDataBean under goods_details, and its
        // photo URL must end with the uploaded key.
        assertTrue(shown, shown.endsWith("/uploads/" + stored.photo));
    }

    @Test
    public void newUserSavesANameWithoutEverSettingAnAvatar() {
        Steps.backend();
        UserBean user = Steps.signIn("13700000107");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openMe(home).findViewById(R.id.tv_user_name).performClick();
        MyMessageActivity edit = Steps.next(home, MyMessageActivity.class);
        type(edit, R.id.et_name, "只改名字");
        edit.findViewById(R.id.tv_empty).performClick();
        Steps.idleUntil(edit::isFinishing);
        // Saving must succeed even though no photo was ever uploaded for this user.
        assertEquals("只改名字", Steps.backend().state.users.get(user.getId()).name);
    }

    @Test
    public void salesmanWithdrawsPartOfWhatHeEarned() {
        Steps.backend();
        salesmanWhoFinishedAnOrder("13700000103", "13700000104");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = openMe(home.get());
        // A salesman's entries: the hall, and his profile to edit.
        me.findViewById(R.id.tv_btn_daikan).performClick();
        assertEquals(ReplaceLookHouseActivity.class.getName(), awaitStarted(home.get()).getComponent().getClassName());
        me.findViewById(R.id.rl_btn_authen).performClick();
        Intent profile = awaitStarted(home.get());
        assertEquals(RequestProfessionActivity.class.getName(), profile.getComponent().getClassName());
        // Unlike the applicant case, a salesman's profile screen receives his existing data under
        // goods_details.
        assertTrue(profile.hasExtra("goods_details"));
        me.findViewById(R.id.rl_btn_wallet).performClick();
        ActivityController<MyWalletActivity> walletScreen =
                Robolectric.buildActivity(MyWalletActivity.class, started(home.get())).setup();
        MyWalletActivity wallet = walletScreen.get();
        // The balance is the 50.00 earned by the finished order.
        Steps.idleUntil(() -> "50.00".equals(text(wallet, R.id.tv_money)));
        assertEquals(1, rows(wallet).getAdapter().getItemCount());

        wallet.findViewById(R.id.tv_withDraw).performClick();
        MyWalletWithDrawActivity withdraw = Steps.next(wallet, MyWalletWithDrawActivity.class);
        // The withdraw screen shows the balance it was given, 50.00.
        assertEquals("50.00", text(withdraw, R.id.tv_withDrawMoney));
        type(withdraw, R.id.et_money, "20");
        type(withdraw, R.id.et_userName, "张三");
        type(withdraw, R.id.et_aliAccount, "zs@example.com");
        withdraw.findViewById(R.id.tv_withDraw).performClick();
        Steps.idleUntil(withdraw::isFinishing);
        assertEquals("提现申请已提交", Steps.toast());

        walletScreen.pause().resume();
        // Worked number: 50.00 minus the 20 withdrawn leaves 30.00 after the reload.
        Steps.idleUntil(() -> "30.00".equals(text(wallet, R.id.tv_money)));
        RecyclerView list = rows(wallet);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现", text(newest, R.id.tv_name));
        // Rows are newest first and show one decimal with a sign, unlike the two-decimal balance.
        assertEquals("-20.0", text(newest, R.id.tv_price));
        assertEquals("代看收入", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        assertEquals("+50.0", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_price));
    }

    @Test
    public void withdrawFormStopsWithItsMessage() {
        Steps.backend();
        salesmanWhoFinishedAnOrder("13700000105", "13700000106");
        // The withdraw screen reads its balance from the goods_details extra, so it can be opened
        // directly without going through the wallet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletWithDrawActivity.class)
                .putExtra("goods_details", "50.00");
        MyWalletWithDrawActivity withdraw = Robolectric.buildActivity(MyWalletWithDrawActivity.class, intent)
                .setup().get();
        EditText money = withdraw.findViewById(R.id.et_money);
        View go = withdraw.findViewById(R.id.tv_withDraw);

        go.performClick();
        // Each local check posts its toast on the main looper, so one idle is enough to see it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入提现金额", Steps.toast());

        money.setText("0");
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入有效1提现金额", Steps.toast());

        money.setText("20");
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 20 passes the amount check, so the empty name and account fields are what is rejected.
        assertEquals("请将信息填写完整", Steps.toast());

        money.setText(".");
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "." fails the amount check before the blank fields are checked, which shows that the
        // amount is validated first.
        assertEquals("请输入有效1提现金额", Steps.toast());

        type(withdraw, R.id.et_userName, "张三");
        type(withdraw, R.id.et_aliAccount, "zs@example.com");
        money.setText("50.01");
        go.performClick();
        // 50.01 is above the 50.00 balance; this toast only appears after further idling, unlike
        // the local checks, and the screen stays open.
        Steps.idleUntil(() -> "余额不足".equals(Steps.toast()));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void walletListRecoversFromAFailedRefreshAndLoadMore() {
        Steps.backend();
        UserBean user = Steps.signIn("13700000108");
        State state = Steps.backend().state;
        // Adds the logs while holding the state's lock, as the order lookup in
        // salesmanWhoFinishedAnOrder does.
        synchronized (state) {
            for (int i = 1; i <= 11; i++) {
                State.WalletLog log = new State.WalletLog();
                log.id = state.newId();
                log.uid = user.getId();
                log.fee = i + ".00";
                log.targetType = "代看收入";
                state.walletLogs.add(log);
            }
        }
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        SmartRefreshLayout refresh = wallet.findViewById(R.id.refreshLayout);
        // With 11 logs, the first page shows 10 rows and holds back the oldest.
        Steps.idleUntil(() -> rows(wallet).getAdapter().getItemCount() == 10);

        // offline a refresh, then a load-more, fails; each ends its spinner, or the next could not start
        Steps.failsOfflineThenLoadsMore(refresh); // then page 2, not 3
        // After both failed requests, the next load-more still brings in the 11th row.
        Steps.idleUntil(() -> rows(wallet).getAdapter().getItemCount() == 11);
        // The last row holds fee 1.00, which was added first, so the list runs from newest to
        // oldest.
        assertEquals("+1.0", text(rows(wallet).findViewHolderForAdapterPosition(10).itemView, R.id.tv_price));
    }

    /**
     * A customer books the free first inspection with the salesman, who takes it and finishes it
     * (50.00 earned, same district); the salesman is the signed-in user afterwards.
     */
    private static void salesmanWhoFinishedAnOrder(String salesPhone, String customerPhone) {
        // Each caller passes its own pair of phones, so the order lookup below finds only this
        // customer's order.
        UserBean customer = Steps.signIn(customerPhone);
        UserBean sales = Steps.signIn(salesPhone);
        // Sends a type-3 code so that smsCode can read it back from the state for the application
        // below.
        Steps.post("Login/sendPhoneCode", "phone", salesPhone, "type", "3");
        Steps.post("Users/applyClerk", "uid", "" + sales.getId(), "token", sales.getToken(), "truename", "李四",
                "uphone", salesPhone, "code", Steps.backend().state.smsCode(salesPhone, "3"),
                "idcard", "440101199001011234", "school", "农大", "major", "园林", "working_age", "2",
                "introduce", "苗木", "certification", "", "province", "0", "city", "0", "county", "0");
        // The salesman id (cid) comes from the is_clerk reply and is needed to book and to take
        // the order.
        int cid = Steps.post("Clerks/is_clerk", "uid", "" + sales.getId(), "token", sales.getToken())
                .getAsJsonObject("data").get("id").getAsInt();
        Steps.post("See_Order/freeOrder", "uid", "" + customer.getId(), "token", customer.getToken(),
                "initiatora", "广东省", "initiatorb", "广州市", "initiatorc", "天河区", "initiatord", "天河路",
                "takera", "广东省", "takerb", "广州市", "takerc", "天河区", "takerd", "苗圃", "cid", "" + cid,
                "mername", "香樟", "sname", "李四");
        int orderId;
        synchronized (Steps.backend().state) {
            // Finds the order the free booking created by matching the customer's id;
            // findFirst().get() throws if the booking made none.
            orderId = Steps.backend().state.orders.values().stream()
                    .filter(o -> o.uid == customer.getId()).findFirst().get().id;
        }
        Steps.post("Order/receiveOrder", "uid", "" + sales.getId(), "token", sales.getToken(),
                "order_id", "" + orderId, "cid", "" + cid);
        JsonObject done = Steps.post("Order/finishOrder", "uid", "" + sales.getId(), "token", sales.getToken(),
                "order_id", "" + orderId, "type", "1");
        // Code 1 marks success; the whole reply is the assertion message so a failure shows why.
        assertEquals(done.toString(), 1, done.get("code").getAsInt());
    }

    private static RecyclerView rows(MyWalletActivity wallet) {
        RecyclerView list = wallet.findViewById(R.id.recyclerView);
        // The list is laid out before it is returned so that callers can read bound rows by
        // adapter position.
        layout(list);
        return list;
    }

    private static Intent started(Activity from) {
        // Does not wait: it fails unless the click has already started an activity, and it
        // consumes that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    private static Intent awaitStarted(Activity from) {
        Intent[] got = new Intent[1];
        // The one-element array lets the lambda keep the first non-null intent, since each
        // getNextStartedActivity call removes the intent it returns.
        Steps.idleUntil(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }
}
