/*
 * Lists report reasons followed by one submit footer and acts as its own action handler. Reason
 * rows (view type 1) register ACTION_SELECT, which records selectedIndex and redraws so only that
 * row's radio is selected. The footer (type 2) registers ACTION_SUBMIT, which sends the current
 * user's id, postId and the one-based reason number through PostApi.reportPost, and on success
 * finishes the hosting ReportActivity.
 */
package com.obsarex.coinclub.module.home.post.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;

public class ReportAdapter extends BaseRecyclerAdapter<String>
        implements BaseRecyclerAdapter.ActionHandler<String> {
    private String postId;

    /**
     * -1 means nothing is chosen yet, and submit does nothing until a reason is picked.
     */
    private int selectedIndex = -1;

    ReportAdapter(Context context, String postId) {
        super(context);
        this.postId = postId;
        // Registering itself is what routes the registered item actions to onItemAction.
        setActionHandler(this);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        // Type 1 is a reason row and type 2 is the footer; these match the values getItemViewType
        // returns.
        switch (viewType) {
            case 1:
                return R.layout.post_report_item;
            case 2:
                return R.layout.post_report_item_footer;
        }
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        switch (viewType) {
            case 1:
                return new ViewHolder(view);
            case 2:
                return new FooterViewHolder(view);
        }
        return null;
    }

    // the submit footer follows the reasons
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With six reasons the count is 7, so position 6 is the footer and positions 0 to 5 are
        // reasons.
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder baseHolder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                ViewHolder holder = (ViewHolder) baseHolder;
                // Safe to index data here only because type 1 is never the last position.
                String type = data.get(position);
                holder.type.setText(type);
                // Redrawing every row after a selection keeps exactly one radio selected.
                holder.radio.setSelected(position == selectedIndex);
                registerItemAction("ACTION_SELECT", holder.itemView, position, type);
                break;
            case 2:
                FooterViewHolder footerViewHolder = (FooterViewHolder) baseHolder;
                // The footer carries an empty string as its action object, because submit reads
                // selectedIndex instead.
                registerItemAction("ACTION_SUBMIT", footerViewHolder.submit, position, "");
                break;
        }
    }

    @Override
    public void onItemAction(String action, View v, int position, String actionObj) {
        switch (action) {
            case "ACTION_SELECT":
                selectedIndex = position;
                // A full refresh is needed so the previously selected row also loses its selected
                // state.
                notifyDataSetChanged();
                break;
            case "ACTION_SUBMIT":
                if (selectedIndex < 0) {
                    return;
                }
                // The reason sent is selectedIndex + 1; choosing the third reason (index 2) sends
                // 3. The lambda given as the error callback is empty.
                ServiceFactory.create(PostApi.class)
                        .reportPost(
                                MyApplication.getUserInfo().getUserId(),
                                postId,
                                selectedIndex + 1
                        )
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(this::onSubmitSuccess, e -> {
                        });
                break;
        }
    }

    /**
     * Requires the adapter's context to be a ReportActivity; any other context throws
     * ClassCastException.
     */
    private void onSubmitSuccess(Object obj) {
        ((ReportActivity) context).finish();
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.radio) ImageView radio;
        @BindView(R.id.type) TextView type;

        private ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the footer's submit view, which onItemAction's ACTION_SUBMIT branch handles.
     */
    static class FooterViewHolder extends BaseViewHolder {
        @BindView(R.id.submit) TextView submit;

        FooterViewHolder(View view) {
            super(view);
        }
    }
}
