/*
 * A list fragment that uses the daily_fragment layout and adds a game_list_head header above its
 * list. The adapter it returns is null, and initViews(), initListData and requestForPage have
 * empty bodies, so no items are loaded through this class.
 */
package com.obsarex.coinclub.module.task;

import android.view.LayoutInflater;
import android.view.View;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.R;
import com.obsarex.common.list.ListFragment;

public class RankingFragment extends ListFragment {


  private void initViews() {
  }

  @Override protected int contentLayoutId() {
    return R.layout.daily_fragment;
  }
  @Override protected void initViews(View view) {
    View head = LayoutInflater.from(getActivity()).inflate(R.layout.game_list_head, null);
    // The header is added before the two private setup calls, both of which have empty bodies.
    swipeRecyclerView.addHeaderView(head);
    initViews();
    initListData();
  }

  private void initListData() {
  }

  @Override protected BaseRecyclerAdapter bindAdapter() {
    return null;
  }

  /**
   * Only delegates to ListFragment.request.
   */
  @Override public void request() {
    super.request();
  }

  @Override protected void requestForPage(int pageIndex) {
  }
}
