/*
 * An empty support-library Fragment whose type parameter is bound to a RecyclerView adapter.
 */
package com.misavia.master.View.Fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

public class RecyclerFragment<Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>> extends Fragment {
}
