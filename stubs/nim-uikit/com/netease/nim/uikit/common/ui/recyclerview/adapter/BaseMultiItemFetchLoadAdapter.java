// Stand-in for NIM UIKit's message list adapter: one row per message, drawn by the holder registered for it.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike NIM UIKit's adapter of this name, this stub fetches no older or newer messages as the
 * list scrolls: it shows only the list it was given and the messages passed to add.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Row> {
    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data) {
        this.data = data;
    }

    public void add(IMMessage message) {
        data.add(message);
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = NimUIKit.getViewHolder(data.get(position));
        if (!types.contains(c)) types.add(c);
        return types.indexOf(c);
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            MsgViewHolderBase holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class)
                    .newInstance(this);
            return new Row(holder, holder.create(parent));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(MsgViewHolderBase holder, android.view.View view) {
            super(view);
            this.holder = holder;
        }
    }
}
