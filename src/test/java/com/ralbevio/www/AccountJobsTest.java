/*
 * Drives the account screens end to end under Robolectric against the stub server. The tests read
 * its State under a lock to learn the SMS codes it issued and the users it stored. Every test
 * first calls Steps.backend(), then either works through the UI or prepares users with Steps.post
 * and Steps.signIn. Moves between screens go through Steps.next, and asynchronous replies are
 * awaited with Steps.idleUntil on a toast or isFinishing. The private helpers at the bottom wrap
 * registration, code and user lookup, logging out through settings, and reading a WebView's HTML.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.click;
import static com.ralbevio.www.Steps.openMe;
import static com.ralbevio.www.Steps.text;
import static com.ralbevio.www.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ralbevio.www.activity.ArgumentActivity;
import com.ralbevio.www.activity.BindPhoneActivity;
import com.ralbevio.www.activity.CompanyActivity;
import com.ralbevio.www.activity.ForgetPasswordActivity;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.LoginActivity;
import com.ralbevio.www.activity.MyMessageActivity;
import com.ralbevio.www.activity.RegardActivity;
import com.ralbevio.www.activity.RegisterActivity;
import com.ralbevio.www.activity.SettingActivity;
import com.ralbevio.www.activity.UpPassActivity;
import com.ralbevio.www.activity.UpdatePhoneActivity;
import com.ralbevio.www.activity.VerificationCodeActivity;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.State;

/** Register, the three ways to log in, binding a phone, password and phone changes, agreements, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void newUserRegistersAndIsBackOnTheLoginScreen() {
        // Each test uses its own phone number of the form 131000000NN. Users and SMS codes are
        // then looked up by a number that no other test in this class registers.
        Steps.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_btn_register);
        RegisterActivity register = Steps.next(login, RegisterActivity.class);
        type(register, R.id.edit_phone, "13100000001");
        click(register, R.id.tv_btn_send_code);
        // The toast comes from the network reply, not from the click, so the test idles until it
        // appears instead of asserting at once.
        Steps.idleUntil(() -> "验证码已发送".equals(Steps.toast()));
        assertTrue(text(register, R.id.tv_btn_send_code).endsWith("秒"));
        // SMS codes are keyed by phone and type. Type "1" is for registration; the other tests use
        // "0" for SMS login, "2" for password reset and "4" for a phone change.
        type(register, R.id.edit_code, code("13100000001", "1"));
        type(register, R.id.edit_pass_one, "pw131001");
        type(register, R.id.edit_pass_two, "pw131001");
        click(register, R.id.tv_btn_register);
        // A successful registration finishes the register screen. The login screen it opens next
        // must stay open.
        Steps.idleUntil(register::isFinishing);
        LoginActivity back = Steps.next(register, LoginActivity.class);
        assertFalse(back.isFinishing());
        // The password is checked in the backend's stored user rather than through the UI.
        assertEquals("pw131001", user("13100000001").password);

        // The same phone again: the stand-in refuses to send a code, and the button is usable again.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.edit_phone, "13100000001");
        click(again, R.id.tv_btn_send_code);
        // The refusal arrives as a toast from the backend. Afterwards the button reads 重新获取
        // instead of a countdown, so it can be pressed again.
        Steps.idleUntil(() -> "该手机号已注册".equals(Steps.toast()));
        assertEquals("重新获取", text(again, R.id.tv_btn_send_code));
    }

    @Test
    public void userLogsInWithPasswordAndIsStillSignedInAtTheNextLaunch() {
        Steps.backend();
        register("13100000002", "pw131002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box has to be ticked before login is tried; loginFormStopsWithItsMessage
        // shows the toast that appears otherwise.
        click(login, R.id.checkbox);
        type(login, R.id.edit_phone, "13100000002");
        type(login, R.id.edit_pass, "pw131002");
        click(login, R.id.tv_btn_login);
        System.gc(); // the reply must reach the screen whenever the collector runs
        Steps.idleUntil(login::isFinishing);
        Steps.next(login, HomeActivity.class);
        // The id saved in the local UserBean matches the backend user's id, which shows the login
        // reply was stored on the device.
        assertEquals(user("13100000002").id, UserBean.getUserBean(app()).getId());

        // A fresh MainActivity plays the next launch. After 3 s of looper time it is expected to
        // open LoginActivity. That screen finishes at once and goes on to HomeActivity, because a
        // user is still saved.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity gate = Steps.next(splash, LoginActivity.class);
        assertTrue(gate.isFinishing());
        Steps.next(gate, HomeActivity.class);
    }

    @Test
    public void loginFormStopsWithItsMessage() {
        Steps.backend();
        register("13100000003", "pw131003");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks run in a fixed order and stop at the first failure: agreement, empty phone, phone
        // format (seven digits here), empty password. These toasts appear without a network call,
        // so they are asserted straight away.
        click(login, R.id.tv_btn_login);
        assertEquals("请阅读并同意用户协议及隐私政策", Steps.toast());
        click(login, R.id.checkbox);
        click(login, R.id.tv_btn_login);
        assertEquals("请输入手机号", Steps.toast());
        type(login, R.id.edit_phone, "1310000");
        click(login, R.id.tv_btn_login);
        assertEquals("手机号格式错误", Steps.toast());
        type(login, R.id.edit_phone, "13100000003");
        click(login, R.id.tv_btn_login);
        assertEquals("请输入密码", Steps.toast());
        type(login, R.id.edit_pass, "wrong");
        click(login, R.id.tv_btn_login);
        // Only the wrong password needs a backend reply, so only this check is awaited. The login
        // screen stays open afterwards.
        Steps.idleUntil(() -> "密码错误".equals(Steps.toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void userLogsInWithAnSmsCode() {
        Steps.backend();
        register("13100000004", "pw131004");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // lin_btn_yanzhengma opens the SMS login screen, whose codes are of type "0".
        click(login, R.id.lin_btn_yanzhengma);
        VerificationCodeActivity sms = Steps.next(login, VerificationCodeActivity.class);
        type(sms, R.id.edit_phone, "13100000004");
        click(sms, R.id.tv_btn_send_code);
        Steps.idleUntil(() -> "验证码已发送".equals(Steps.toast()));
        type(sms, R.id.edit_code, code("13100000004", "0"));
        click(sms, R.id.tv_btn_login);
        Steps.idleUntil(sms::isFinishing);
        Steps.next(sms, HomeActivity.class);
        assertEquals(user("13100000004").id, UserBean.getUserBean(app()).getId());
    }

    @Test
    public void userLogsInWithAnSmsCodeSentEarlier() {
        Steps.backend();
        register("13100000012", "pw131012");
        // The code is requested straight from the backend before the screen exists, so the
        // screen's own send step and countdown never run. Login must still accept the code.
        Steps.post("Login/sendPhoneCode", "phone", "13100000012", "type", "0");
        VerificationCodeActivity sms = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        type(sms, R.id.edit_phone, "13100000012");
        type(sms, R.id.edit_code, code("13100000012", "0"));
        click(sms, R.id.tv_btn_login);
        Steps.idleUntil(sms::isFinishing);
        assertEquals(user("13100000012").id, UserBean.getUserBean(app()).getId());
    }

    @Test
    public void userLogsInWithWeChat() {
        Steps.backend();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.lin_btn_wechat);
        // Pausing the login screen plays the user switching over to WeChat. The later
        // controller.resume is when LoginActivity picks up the code that WXEntryActivity stored.
        controller.pause();

        // WeChat answers the auth request: it starts the app's wxapi.WXEntryActivity with the response.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "h4-wx-code-1";
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // MMessageActV2.send builds the intent for the target package. Robolectric records the
        // intent instead of starting it, so it is fetched with getNextStartedActivity and the
        // entry activity is built from it.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app(), args));
        Intent fromWeChat = shadowOf(app()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        // WXEntryActivity finishes as soon as it has handled the response and stored the code.
        assertTrue(entry.isFinishing());

        controller.resume();
        Steps.idleUntil(login::isFinishing);
        Steps.next(login, HomeActivity.class);
        int id;
        // The backend's wxCodes map ties each WeChat code to the user id it created for it. It is
        // read under the state's lock, like every State read in this class.
        synchronized (Steps.backend().state) {
            id = Steps.backend().state.wxCodes.get("h4-wx-code-1");
        }
        assertEquals(id, UserBean.getUserBean(app()).getId());
    }

    @Test
    public void weChatUserBindsAPhone() {
        Steps.backend();
        // Signs in as a user created by Login/wxLogin alone, so the account starts without a
        // phone.
        UserBean signedIn = Steps.signIn(Steps.post("Login/wxLogin", "code", "h4-wx-code-2").getAsJsonObject("data"));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = openMe(home.get());

        // The profile screen offers the same.
        me.findViewById(R.id.img_user_icon).performClick();
        MyMessageActivity profile = Steps.next(home.get(), MyMessageActivity.class);
        assertEquals("去绑定手机号", text(profile, R.id.tv_phone));
        click(profile, R.id.cl_phone);
        // On the profile screen only the started intent is checked. The binding itself is done
        // from the me tab below.
        assertEquals(BindPhoneActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        assertEquals("绑定手机号", text(me, R.id.tv_phone));
        me.findViewById(R.id.tv_phone).performClick();
        BindPhoneActivity bind = Steps.next(home.get(), BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13100000005");
        click(bind, R.id.tv_btn_send_code);
        Steps.idleUntil(() -> "验证码已发送".equals(Steps.toast()));
        // Binding a phone uses codes of type "1", the same type as registration.
        type(bind, R.id.et_code, code("13100000005", "1"));
        type(bind, R.id.et_pass, "pw131005");
        type(bind, R.id.et_rePass, "pw131005");
        click(bind, R.id.tv_bindPhone);
        Steps.idleUntil(bind::isFinishing);
        assertEquals("绑定成功", Steps.toast());
        // The bound phone now belongs to the WeChat user already signed in; no new account is
        // created.
        assertEquals(signedIn.getId(), user("13100000005").id);

        // Pausing and resuming the home screen is expected to reload the user. The me tab then
        // shows the new phone masked, 131****0005.
        home.pause().resume();
        Steps.idleUntil(() -> "131****0005".equals(text(me, R.id.tv_phone)));
    }

    @Test
    public void forgottenPasswordIsReset() {
        Steps.backend();
        register("13100000006", "pw131006");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_btn_forget_pass);
        ForgetPasswordActivity forget = Steps.next(login, ForgetPasswordActivity.class);
        type(forget, R.id.edit_phone, "13100000006");
        click(forget, R.id.tv_btn_send_code);
        Steps.idleUntil(() -> "验证码已发送".equals(Steps.toast()));
        // Password reset uses codes of type "2".
        type(forget, R.id.edit_code, code("13100000006", "2"));
        type(forget, R.id.edit_pass_one, "new131006");
        type(forget, R.id.edit_pass_two, "new131006");
        click(forget, R.id.tv_btn_login);
        Steps.idleUntil(forget::isFinishing);
        assertEquals("密码已重置", Steps.toast());

        // After a reset the app returns to login. The old password must now fail with 密码错误, and
        // only the new one signs in.
        LoginActivity again = Steps.next(forget, LoginActivity.class);
        click(again, R.id.checkbox);
        type(again, R.id.edit_phone, "13100000006");
        type(again, R.id.edit_pass, "pw131006");
        click(again, R.id.tv_btn_login);
        Steps.idleUntil(() -> "密码错误".equals(Steps.toast()));
        type(again, R.id.edit_pass, "new131006");
        click(again, R.id.tv_btn_login);
        Steps.idleUntil(again::isFinishing);
        Steps.next(again, HomeActivity.class);
    }

    @Test
    public void agreementsUnderTheLoginBoxShowTheirText() {
        Steps.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_userRegisterAgreement);
        CompanyActivity terms = Steps.next(login, CompanyActivity.class);
        // The toolbar title is set once the agreement has loaded, so the test waits on it before
        // reading the HTML.
        Steps.idleUntil(() -> "用户注册协议".equals(text(terms, R.id.tv_toolbar)));
        assertTrue(shown(terms).contains("欢迎注册本平台"));

        // The login screen stays in place, and both agreements open from it. Each time the test
        // asks Steps.next for the next CompanyActivity.
        click(login, R.id.tv_PrivacyPolicyAgreement);
        CompanyActivity privacy = Steps.next(login, CompanyActivity.class);
        Steps.idleUntil(() -> "隐私政策".equals(text(privacy, R.id.tv_toolbar)));
        assertTrue(shown(privacy).contains("我们仅收集提供服务所需的信息"));
    }

    @Test
    public void userChangesThePhoneAndLogsInWithTheNewOne() {
        Steps.backend();
        Steps.signIn("13100000007");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = openMe(home.get());
        me.findViewById(R.id.img_user_icon).performClick();
        MyMessageActivity profile = Steps.next(home.get(), MyMessageActivity.class);
        click(profile, R.id.cl_phone);
        // The profile screen starts the phone change for a result. The test builds
        // UpdatePhoneActivity from that intent, then returns its result code and intent through
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, request.intent)
                .setup().get();
        assertEquals("13100000007", text(update, R.id.tv_oldphone));
        type(update, R.id.et_newPhone, "13100000008");
        click(update, R.id.tv_request);
        Steps.idleUntil(() -> "验证码已发送".equals(Steps.toast()));
        // A phone change uses codes of type "4", sent to the new number.
        type(update, R.id.et_code, code("13100000008", "4"));
        click(update, R.id.tv_agree_update);
        Steps.idleUntil(update::isFinishing);
        shadowOf(profile).receiveResult(request.intent, shadowOf(update).getResultCode(),
                shadowOf(update).getResultIntent());
        assertEquals("13100000008", text(profile, R.id.tv_phone));
        // The old number no longer finds any user: the change moves the account to the new number
        // rather than adding a second phone.
        assertNull(user("13100000007"));

        LoginActivity login = loggedOut(home.get(), me);
        click(login, R.id.checkbox);
        type(login, R.id.edit_phone, "13100000008");
        // pass1234 is the password that accounts made by Steps.signIn(phone) log in with.
        // userChangesThePassword also depends on this.
        type(login, R.id.edit_pass, "pass1234");
        click(login, R.id.tv_btn_login);
        Steps.idleUntil(login::isFinishing);
        Steps.next(login, HomeActivity.class);
    }

    @Test
    public void userChangesThePassword() {
        Steps.backend();
        Steps.signIn("13100000009");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View me = openMe(home);
        me.findViewById(R.id.rl_btn_setting).performClick();
        SettingActivity settings = Steps.next(home, SettingActivity.class);
        click(settings, R.id.tv_upPass);
        UpPassActivity upPass = Steps.next(settings, UpPassActivity.class);
        // The old password must be the one Steps.signIn(phone) gave the account.
        type(upPass, R.id.edit_old_pass, "pass1234");
        type(upPass, R.id.edit_pass_one, "new131009");
        type(upPass, R.id.edit_pass_two, "new131009");
        click(upPass, R.id.tv_updata);
        Steps.idleUntil(upPass::isFinishing);
        assertEquals("密码已修改", Steps.toast());
        // The change is confirmed in the backend's stored user, not only by the toast.
        assertEquals("new131009", user("13100000009").password);
    }

    @Test
    public void aboutAndLegalPagesOpenFromSettings() {
        Steps.backend();
        Steps.signIn("13100000010");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View me = openMe(home);
        me.findViewById(R.id.rl_btn_setting).performClick();
        SettingActivity settings = Steps.next(home, SettingActivity.class);
        click(settings, R.id.tv_regard);
        RegardActivity about = Steps.next(settings, RegardActivity.class);
        assertEquals("Version 1.0", text(about, R.id.tv_version));
        // The settings screen is still there after the about page opens, so the legal page is
        // reached from the same settings instance.
        click(settings, R.id.tv_law);
        ArgumentActivity legal = Steps.next(settings, ArgumentActivity.class);
        assertEquals("法律条款", text(legal, R.id.tv_toolbar));
        assertTrue(text(legal, R.id.tv_argument).startsWith("软件声明"));
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        Steps.backend();
        Steps.signIn("13100000011");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View me = openMe(home);
        LoginActivity login = loggedOut(home, me);
        // After logging out, the saved user id is zero or below, which this code treats as no one
        // signed in.
        assertTrue(UserBean.getUserBean(app()).getId() <= 0);
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.edit_phone));
    }

    /**
     * Settings → 退出登录: the settings screen closes and the login screen opens as a new task that
     * clears the old one, so Back cannot return to a signed-in screen.
     */
    private static LoginActivity loggedOut(HomeActivity home, View me) {
        me.findViewById(R.id.rl_btn_setting).performClick();
        SettingActivity settings = Steps.next(home, SettingActivity.class);
        click(settings, R.id.tv_quitLogin);
        assertTrue(settings.isFinishing());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Masking the flags checks that both NEW_TASK and CLEAR_TASK are set, while ignoring any
        // other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The login screen is built from the exact intent settings started, so it gets the same
        // flags and extras.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Registers a user through the stand-in, without signing in. */
    private static void register(String phone, String password) {
        // Sends and reads back a type "1" code before registering, in the same order the register
        // screen follows.
        Steps.post("Login/sendPhoneCode", "phone", phone, "type", "1");
        Steps.post("Login/register", "phone", phone, "code", code(phone, "1"), "password", password);
    }

    /** The code the stand-in's SMS gateway sent. */
    private static String code(String phone, String type) {
        // Reads of State hold its monitor, as every State access in these tests does.
        synchronized (Steps.backend().state) {
            return Steps.backend().state.smsCode(phone, type);
        }
    }

    /**
     * Returns null when no user has that phone, as the phone-change test expects for the old
     * number.
     */
    private static State.User user(String phone) {
        synchronized (Steps.backend().state) {
            return Steps.backend().state.userByPhone(phone);
        }
    }

    /** The agreement's HTML, loaded raw with its charset (loadData would read it as percent-encoded ASCII). */
    private static String shown(CompanyActivity activity) {
        WebView web = activity.findViewById(R.id.webview);
        // Asserting the encoding confirms the HTML was loaded through loadDataWithBaseURL with
        // utf-8 before its text is returned.
        assertEquals("utf-8", shadowOf(web).getLastLoadDataWithBaseURL().encoding);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
