/*
 * lazyLoad runs at most once per view lifetime, and only when the view exists and the user-visible
 * hint is true. EventBus registration follows the view, not the fragment. The login helpers read
 * the same Preference keys as BaseActivity.
 */
package com.lanvibex.wanandroid.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvibex.wanandroid.event.NetworkChangeEvent;
import com.lanvibex.wanandroid.ext.ToastExt;
import com.lanvibex.wanandroid.utils.Preference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every tab and page: inflates attachLayoutRes(), runs initView(view), and lazyLoad() once
 * the page is first shown.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * True from onViewCreated until onDestroyView.
     */
    private boolean isViewPrepare = false;
    /**
     * Reset in onDestroyView so a rebuilt view loads again.
     */
    private boolean hasLoadData = false;
    private ProgressDialog mDialog;

    protected abstract int attachLayoutRes();

    public abstract void initView(View view);

    public abstract void lazyLoad();

    public boolean useEventBus() {
        return true;
    }

    /**
     * Throws instead of returning null when no view exists.
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero layout gives no view; Fragment then skips onViewCreated, so neither initView nor
        // lazyLoad runs.
        return attachLayoutRes() == 0 ? null : inflater.inflate(attachLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment can outlive its view and get a new one. Registering an object that is
        // already registered throws in EventBus.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The flag is set before initView, and the load check follows initView, so lazyLoad sees
        // views and a presenter made there.
        isViewPrepare = true;
        initView(view);
        lazyLoadDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can set the hint before the view exists. The isViewPrepare check then defers
        // loading to onViewCreated. With the view first and the hint false, the load waits for the
        // hint.
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    private void lazyLoadDataIfPrepared() {
        // The hint defaults to true outside a pager, so such fragments load straight from
        // onViewCreated.
        if (getUserVisibleHint() && isViewPrepare && !hasLoadData) {
            // The flag is set before the call, so a nested call cannot load twice.
            hasLoadData = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepare = false;
        hasLoadData = false;
        // The registration is released regardless of what useEventBus returns now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * This empty handler gives every subclass at least one subscriber method, which EventBus
     * register requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
    }

    public ProgressDialog getMDialog() {
        if (mDialog == null) {
            // Built against the host activity, so it must first be called while the fragment is
            // attached.
            mDialog = new ProgressDialog(getActivity());
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
        }
        return mDialog;
    }

    public void showLoading() {
        getMDialog().show();
    }

    public void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void showError(String errorMsg) {
        ToastExt.showToast(this, errorMsg);
    }

    public void showDefaultMsg(String msg) {
        ToastExt.showToast(this, msg);
    }

    public void showMsg(String msg) {
        ToastExt.showToast(this, msg);
    }

    public boolean isLogin() {
        return Preference.get("login", false);
    }

    public void setLogin(boolean login) {
        Preference.put("login", login);
    }

    /**
     * Reads the "type" key that BaseActivity.setLoginType writes; 2 counts as hotel.
     */
    public boolean isHotel() {
        return Preference.get("type", 0) == 2;
    }

    public String getPwd() {
        return Preference.get("pwd", "");
    }

    public void setPwd(String pwd) {
        Preference.put("pwd", pwd);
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
     * Signs out through the hosting screen.
     */
    public void loginOut() {
        // Does nothing when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).loginOut();
        }
    }
}
