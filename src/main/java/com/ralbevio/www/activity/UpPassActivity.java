/*
 * Lets the signed-in user change their password. A tap on the update button reads the old password
 * and the new one typed twice. It stops with a toast if any entry is empty or the two new entries
 * differ, and otherwise posts all three with the user's id and token. The reply, tagged
 * ApiConfig.TWO, either opens LoginActivity with a bundle and closes this screen or sends an
 * expired session to login. Touches that no view consumes hide the keyboard.
 */
package com.ralbevio.www.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UpPassActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.edit_old_pass)
    EditText editOldPass;
    @BindView(R.id.edit_pass_one)
    EditText editPassOne;
    @BindView(R.id.edit_pass_two)
    EditText editPassTwo;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    /**
     * The three inputs are kept in fields so that onSuccess, which runs after the request returns,
     * can still read them.
     */
    String oldPass;
    String newPwd;
    String reNewPwd;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public void initView() {
        tvToolbar.setText("修改密码");
    }

    @Override
    public void initListener(){
        super.initListener();

        imgReturn.setOnClickListener(v->finish());

        tvUpdata.setOnClickListener(v->{
              oldPass=editOldPass.getText().toString();
              newPwd=editPassOne.getText().toString();
              reNewPwd=editPassTwo.getText().toString();

            // The empty check comes first, so a blank confirmation entry reports incomplete input
            // rather than a mismatch.
            if(TextUtil.isEmpty(oldPass)
            || TextUtil.isEmpty(newPwd)
            || TextUtil.isEmpty(reNewPwd)){
                showToast("信息不完整");
                return;
            }
            // This is an exact string comparison: abc and "abc " with a trailing space count as a
            // mismatch, and nothing is sent.
            if(!newPwd.equals(reNewPwd)){
                showToast("两次输入的密码不一致，请重新输入");
                return;
            }
            Map<String ,Object> map=new BaseBean(){
                @Override
                protected Map<String, Object> getMap() {
                    Map<String, Object> map=new HashMap<>();
                    map.put("uid",UserBean.getUserBean(UpPassActivity.this).getId());
                    map.put("token", UserBean.getUserBean(UpPassActivity.this).getToken());
                    map.put("password", oldPass);
                    map.put("newPwd", newPwd);
                    map.put("reNewPwd", reNewPwd);
                    return map;
                }
            }.toMap();
            // The raw SuperBean type is enough because only the code and msg of the reply are
            // read.
            Type type=new TypeToken<SuperBean>(){}.getType();
            presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.TWO,type, "Users/updPwd",map);
        });

    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig){
            case TWO:
                SuperBean<Object> ob=(SuperBean<Object>)o;
                // Code 1 opens login with a bundle and closes this screen; code 99 goes to login.
                // The server message is toasted after the branch in every case, success included.
                if(ob.code==1){
                    Bundle bundle=new Bundle();
                    bundle.putString("phone",oldPass);
                    bundle.putString("pass",newPwd);
                    openActivity(LoginActivity.class,bundle);
                    finish();
                }else if(ob.code==99){
                    intoLoginActivity();
                }
                showToast(ob.msg);
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String message, Message msg) {
        showToast(netWorkError);
    }

    /**
     * Clears focus from all three password fields and hides the soft keyboard for each field's
     * window token.
     */
    public void CloseKeyBoard()
    {
        editOldPass.clearFocus();
        editPassOne.clearFocus();
        editPassTwo.clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editOldPass.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editPassOne.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editPassTwo.getWindowToken(), 0);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event){
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_up_pass;
    }
}
