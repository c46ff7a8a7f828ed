/*
 * Base RecyclerView adapter that keeps a context and an optional list of strings. Subclasses
 * supply view holders and can inflate the support library's simple spinner dropdown row through
 * getView. The item count comes from the list, which only the two-argument constructor sets.
 */
package com.misavia.master.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavia.master.R;

import java.util.List;

public abstract class TryAdapter<Holder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Holder>{
    protected Context mContext;
    private List<String> mList;

    public TryAdapter(Context pContext) {
        this.mContext = pContext;
    }

    public TryAdapter(Context pContext, List<String> pList) {
        this.mContext = pContext;
        this.mList = pList;
    }

    public View getView(ViewGroup pParent) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the row itself.
        return LayoutInflater.from(mContext).inflate(R.layout.support_simple_spinner_dropdown_item,
                pParent, false);
    }

    @Override
    public abstract Holder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
