/*
 * Binds HotelHomeRight items to rows of item_hotel_home_right, using the constructor's Context to
 * resolve each item's name string and icon.
 */
package com.lanvibex.wanandroid.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvibex.wanandroid.R;
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeRight;

import java.util.List;

public class HotelHomeRightAdapter extends BaseQuickAdapter<HotelHomeRight, BaseViewHolder> {

    private Context context;

    public HotelHomeRightAdapter(Context context, @Nullable List<HotelHomeRight> data) {
        super(R.layout.item_hotel_home_right, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelHomeRight item) {
        // getName must return a string resource id, because Context.getString only takes a
        // resource id.
        helper.setText(R.id.home_right_tv_name, context.getString(item.getName()));
        // The icon is looked up by its resource name in this package's mipmap folder;
        // getIdentifier returns 0 when no resource has that name.
        helper.setImageResource(R.id.home_right_iv_icon,context.getResources().getIdentifier(item.getIcon(),"mipmap",context.getPackageName()));
    }
}
