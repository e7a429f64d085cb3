/*
 * EventBus registration spans onCreate to onDestroy, and the connectivity receiver spans onResume
 * to onPause. Every NetworkChangeEvent is saved under "has_network". Login state lives in
 * Preference keys, and the getters return false, 0 or an empty string when nothing is stored.
 */
package com.lanvibex.wanandroid.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.lanvibex.wanandroid.event.NetworkChangeEvent;
import com.lanvibex.wanandroid.ext.ExtKt;
import com.lanvibex.wanandroid.receiver.NetworkChangeReceiver;
import com.lanvibex.wanandroid.ui.activity.LoginActivity;
import com.lanvibex.wanandroid.utils.DemoCache;
import com.lanvibex.wanandroid.utils.Preference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: lays out attachLayoutRes(), then runs initData(), initView() and start();
 * keeps the signed-in user's state and the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created lazily by getMDialog and dismissed by hideLoading and onDestroy.
     */
    private ProgressDialog mDialog;
    /**
     * Non-null only between onResume and the next onPause.
     */
    private NetworkChangeReceiver mNetworkChangeReceiver;

    protected abstract int attachLayoutRes();

    public abstract void initData();

    public abstract void initView();

    public abstract void start();

    public boolean useEventBus() {
        return true;
    }

    public boolean enableNetworkTip() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero id skips setContentView.
        if (attachLayoutRes() != 0) {
            setContentView(attachLayoutRes());
        }
        // Registering before the init hooks lets events posted from them arrive. useEventBus is
        // read again in onDestroy, so it must return the same value both times.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The order matters: BaseMvpActivity creates the presenter in initView, so start() can
        // already use mPresenter.
        initData();
        initView();
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is created on each resume and released in onPause.
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        // The null check skips a second unregisterReceiver, which throws for a receiver that is
        // not registered.
        if (mNetworkChangeReceiver != null) {
            unregisterReceiver(mNetworkChangeReceiver);
            mNetworkChangeReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // A dialog still showing when the screen goes away is dismissed here.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // The state is stored on every change; the toast appears only when connectivity is lost
        // and enableNetworkTip() is true.
        Preference.put("has_network", event.isConnected);
        if (enableNetworkTip() && !event.isConnected) {
            ExtKt.showToast(this, "网络连接不可用,请检查网络设置!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true keeps the home click from reaching super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is built on first use. A touch outside does not dismiss it.
     */
    public ProgressDialog getMDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
        }
        return mDialog;
    }

    public void showLoading() {
        getMDialog().show();
    }

    /**
     * Before the first showLoading there is no dialog, and this does nothing.
     */
    public void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void showError(String errorMsg) {
        ExtKt.showToast(this, errorMsg);
    }

    public void showDefaultMsg(String msg) {
        ExtKt.showToast(this, msg);
    }

    public void showMsg(String msg) {
        ExtKt.showToast(this, msg);
    }

    public boolean isLogin() {
        return Preference.get("login", false);
    }

    public void setLogin(boolean login) {
        Preference.put("login", login);
    }

    public int getLoginType() {
        return Preference.get("type", 0);
    }

    public void setLoginType(int type) {
        Preference.put("type", type);
    }

    /**
     * Login type 2 counts as hotel, so the default of 0 gives false.
     */
    public boolean isHotel() {
        return getLoginType() == 2;
    }

    public String getPwd() {
        return Preference.get("pwd", "");
    }

    public void setPwd(String pwd) {
        Preference.put("pwd", pwd);
    }

    public String getLogin_user_id() {
        return Preference.get("login_user_id", "");
    }

    public void setLogin_user_id(String id) {
        Preference.put("login_user_id", id);
    }

    public int getUserIsparent() {
        return Preference.get("userIsparent", 0);
    }

    public void setUserIsparent(int userIsparent) {
        Preference.put("userIsparent", userIsparent);
    }

    public String getCurrentHotelId() {
        return Preference.get("currentHotelId", "");
    }

    public void setCurrentHotelId(String hotelId) {
        Preference.put("currentHotelId", hotelId);
    }

    /**
     * Signs out here: forgets the password, the login and the IM account, and opens the login screen.
     */
    public void loginOut() {
        // login_user_id, the login type and userIsparent keep their stored values; only the
        // current hotel id is cleared besides the listed items.
        setLogin(false);
        setPwd("");
        setCurrentHotelId("");
        DemoCache.setAccount("");
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task removes every screen, so Back cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The stored user can't be used any more: the user signs in again.
     */
    public void loginAgain() {
        // Takes the same path as a normal sign-out.
        loginOut();
    }
}
