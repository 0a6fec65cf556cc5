/*
 * A list fragment that keeps the base class's layout, returns a null adapter and has an empty
 * requestForPage, so it supplies no pages to the base list logic; request only delegates.
 */
package com.obsarex.coinclub.module.task;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.common.list.ListFragment;

public class RewardFragment extends ListFragment {

  @Override protected BaseRecyclerAdapter bindAdapter() {
    return null;
  }

  @Override protected int contentLayoutId() {
    return super.contentLayoutId();
  }


  @Override public void request() {
    super.request();
  }

  @Override protected void requestForPage(int pageIndex) {
  }
}
