/*
 * Shows search history entries as rows, drawing the final position as a footer with its own
 * layout. The footer uses a plain holder that binds nothing; only ordinary rows get their text
 * set.
 */
package com.obsarex.coinclub.module.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<String> {

    SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        Context context = baseHolder.itemView.getContext();

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                ViewHolder holder = (ViewHolder) baseHolder;
                String item = data.get(position);
                holder.queryText.setText(item);
            }
            break;
        }
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        switch (viewType) {
            case 0:
                // Type 0 gets the holder with queryText. The footer type falls through to a plain
                // BaseViewHolder, which bindViewHolderC never casts.
                return new ViewHolder(view);
        }
        return new BaseViewHolder(view);
    }

    // the last item is the "clear history" footer
    @Override
    public int getItemViewType(int position) {
        // Type depends only on position, so the list must end with the marker SearchFragment
        // appends. For [b, a, marker], positions 0 and 1 are type 0 and position 2 is type 1.
        if (position == data.size() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.home_search_item;
            case 1:
                return R.layout.home_search_item_footer;
            default:
                // Types other than 0 and 1 get layout id 0.
                return 0;
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.query_text)
        TextView queryText;

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
