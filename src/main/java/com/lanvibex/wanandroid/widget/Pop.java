/*
 * Shows a full-width share popup from share_pop at the bottom of the screen and dims the activity
 * behind it. The constructor wires both share buttons to the caller's listener and wires rl_back
 * to dismiss. getPopupWindow adds the backdrop, outside-touch and focus settings, which showPop
 * does not set itself. showPop dims the window and restores the old alpha on dismiss. context must
 * be an Activity.
 */
package com.lanvibex.wanandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanvibex.wanandroid.R;

public class Pop {
    private final PopupWindow popupWindow;
    /**
     * The activity window's own layout params, changed in place and written back to dim the window
     * and then undim it.
     */
    private final WindowManager.LayoutParams attributes;
    private final Context context;
    private final View showView;
    RelativeLayout btnFriend,btnCicle,rlBack;

    public Pop(Context context,View showView,View.OnClickListener onClickListener) {
        this.showView = showView;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.share_pop, null);
        attributes = ((Activity) context).getWindow().getAttributes();
        // 创建PopupWindow实例,宽度和高度
        popupWindow = new PopupWindow(view, -1, -2);
        popupWindow.setContentView(view);

        // 根据去的id
        btnFriend = (RelativeLayout) view.findViewById(R.id.btn_friend);
        btnCicle = (RelativeLayout) view.findViewById(R.id.btn_cicle);
        rlBack = (RelativeLayout) view.findViewById(R.id.rl_back);
        // 设置监听
        btnFriend.setOnClickListener(onClickListener);
        btnCicle.setOnClickListener(onClickListener);
        rlBack.setOnClickListener(v -> popupWindow.dismiss());

    }
    public PopupWindow getPopupWindow(){
        if(popupWindow!=null){
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            // 设置点击Window外部窗口可消失
            popupWindow.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return popupWindow;
        }
        return null;
    }

    //显示
    public void showPop(){
        popupWindow.setAnimationStyle(R.style.share_pop_anim);
        // Saved before dimming, so that the dismiss listener restores the window's earlier alpha
        // instead of a fixed value.
        final float previousAlpha = attributes.alpha;
        popupWindow.setOnDismissListener(() -> {
            attributes.alpha = previousAlpha;
            ((Activity) context).getWindow().setAttributes(attributes);
        });
        attributes.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(attributes);
        if(popupWindow!=null)
            popupWindow.showAtLocation(showView, Gravity.BOTTOM,0,0);

    }
}
