/*
 * Abstract RecyclerView adapter over plain ViewHolders that only declares argument-less click and
 * long-click callback types.
 */
package com.misavia.master.Adapter;

import android.support.v7.widget.RecyclerView;

public abstract class MasterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onClick();
    }

    public interface OnLongClickListener {
        void onLongClick();
    }
}
