/*
 * Shows two three-column grids of exchanges: a selected grid the user can reorder by dragging
 * after a long press, and a hot grid. onCreate gives each grid its own layout manager and one
 * shared divider decoration, attaches an ItemTouchHelper driven by ItemTouchCallback and
 * selectedAdapter to the selected grid, turns long presses there into drags, and then passes the
 * same twenty-entry list to both adapters. This activity is registered as the drag listener.
 */
package com.obsarex.coinclub.module.market.exchanges;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.widget.swiperecycler.decoration.GridDividerDecoration;
import com.obsarex.baselib.widget.swiperecycler.touch.ItemTouchCallback;
import com.obsarex.baselib.widget.swiperecycler.touch.OnRecyclerItemClickListener;
import com.obsarex.coinclub.R;

import java.util.ArrayList;
import java.util.List;

public class AddExchangesActivity extends BaseActivity implements ItemTouchCallback.OnDragListener {

    @BindView(R.id.selectedRecyclerView)
    RecyclerView selectedRecyclerView;

    @BindView(R.id.hotRecyclerView)
    RecyclerView hotRecyclerView;

    private HotExchangesAdapter hotAdapter;
    private SelectedExchangesAdapter selectedAdapter;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddExchangesActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.market_add_exchanges_actvity;
    }

    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate() {
        // One decoration instance, built from the two divider drawables, is added to both grids.
        GridDividerDecoration itemDecoration = new GridDividerDecoration(this,
                R.drawable.market_add_exchanges_divider_line_h,
                R.drawable.market_add_exchanges_divider_line_v);

        // Each grid gets its own GridLayoutManager, because RecyclerView rejects a layout manager
        // already attached to another RecyclerView.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, 3);
        selectedRecyclerView.setLayoutManager(gridlayoutmanager);
        selectedRecyclerView.addItemDecoration(itemDecoration);
        selectedAdapter = new SelectedExchangesAdapter(this);
        selectedRecyclerView.setAdapter(selectedAdapter);

        GridLayoutManager llm = new GridLayoutManager(this, 3);
        hotRecyclerView.setLayoutManager(llm);
        hotRecyclerView.addItemDecoration(itemDecoration);
        hotAdapter = new HotExchangesAdapter(this);
        hotRecyclerView.setAdapter(hotAdapter);

        // ItemTouchCallback works on selectedAdapter through its ItemTouchAdapter methods and has
        // this activity set as its drag listener.
        ItemTouchCallback itemTouchHelperCallBack = new ItemTouchCallback(selectedAdapter).setOnDragListener(this);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallBack);
        // Only the selected grid takes drag gestures; the hot grid has no touch helper.
        itemTouchHelper.attachToRecyclerView(selectedRecyclerView);

        selectedRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(selectedRecyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // A negative layout position, such as RecyclerView.NO_POSITION (-1), means the
                // holder is not laid out, so no drag is started for it.
                if (vh.getLayoutPosition() >= 0) {
                    itemTouchHelper.startDrag(vh);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                vh.getLayoutPosition();
            }
        });

        // Both adapters are typed on Object, so plain strings fit; the list holds twenty identical
        // entries.
        List<Object> datas = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            datas.add("Binance-");
        }
        selectedAdapter.refresh(datas);
        hotAdapter.refresh(datas);
    }

    @Override
    public void onDragFinished() {

    }
}
