/*
 * Row holder that registers itself as its item view's click and long-click listener. It forwards
 * each event, without the view or position, to the MasterRecyclerAdapter listener objects passed
 * at construction. Either listener may be null, and the event is then ignored.
 */
package com.misavia.master.Adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misavia.master.Adapter.MasterRecyclerAdapter;

public class MasterViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnLongClickListener{

    private MasterRecyclerAdapter.OnClickListener mOnClickListener;
    private MasterRecyclerAdapter.OnLongClickListener mOnLongClickListener;

    public MasterViewHolder(View itemView, MasterRecyclerAdapter.OnClickListener clickListener,
                            MasterRecyclerAdapter.OnLongClickListener longClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        mOnClickListener = clickListener;
        mOnLongClickListener = longClickListener;
    }

    @Override
    public void onClick(View pView) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
        }
    }

    @Override
    public boolean onLongClick(View pView) {
        // Returning true tells Android the long press was consumed, so no normal click follows it;
        // with no listener it returns false and the press is treated as an ordinary click.
        boolean isLongClick = false;
        if (mOnLongClickListener != null) {
            mOnLongClickListener.onLongClick();
            isLongClick = true;
        }
        return isLongClick;
    }
}
