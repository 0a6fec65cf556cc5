/*
 * Shows ETH billing records in a list. Each row gives the description, a formatted time, the
 * signed ETH quantity and, for some rows, a status badge. `createViewHolderC` wraps each row view
 * in `ViewHolder`, and `bindViewHolderC` fills its four text fields from the record at that
 * position. Every visible property is set on each bind, because holders are reused for different
 * records.
 */
package com.obsarex.coinclub.module.my.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.WalletBTCorETHBean;

public class WalletETHAdapter extends BaseRecyclerAdapter<WalletBTCorETHBean.BillingBean> {

  public WalletETHAdapter(Context context) {
    super(context);
  }


  @Override
  protected int itemLayoutResourceId(int position) {
    // Every position returns the same layout, so all rows share one view type.
    return R.layout.wallet_btc_item;
  }

  @Override
  protected void bindViewHolderC(BaseViewHolder h, int position) {

    Context context = h.itemView.getContext();
    ViewHolder hd = (ViewHolder) h;
    // Reads the record for this position from the inherited `data` list.
    WalletBTCorETHBean.BillingBean bean = data.get(position);

    hd.name.setText(bean.getDescription());
    hd.time.setText(FormatUtils.formatTimestamp(bean.getCtime()));
    // A positive `inout` is shown through the `awards_form` string; zero or negative is shown as a
    // minus sign before the plain-text quantity. Both forms end with the ETH label.
    if (bean.getInout() > 0) {
      hd.awards.setText(String.format("%s %s",
              String.format(context.getString(R.string.awards_form),
                      FormatUtils.toPlainString(bean.getCurrencyQuantity())),
              context.getString(R.string.ETH)));
      // Incoming and outgoing rows use different text colours, and both branches set one, so a
      // reused holder never keeps the previous row's colour.
      hd.awards.setTextColor(0xffffa700);
    } else {
      hd.awards.setText(String.format("-%s %s", FormatUtils.toPlainString(bean.getCurrencyQuantity()),
              context.getString(R.string.ETH)));
      hd.awards.setTextColor(0xff70768f);
    }

    // Type 2 rows hide the status badge. For other rows, a status outside 1 to 3 also hides
    // the badge.
    if (bean.getType() == 2) {
      hd.balance.setVisibility(View.GONE);
    } else {
      // Made visible before the status check, because a reused holder may have been hidden by a
      // type-2 row. The final else hides it again for a status outside 1 to 3.
      hd.balance.setVisibility(View.VISIBLE);
      if (bean.getStatus() == 1) {
        hd.balance.setVisibility(View.VISIBLE);
        hd.balance.setText(context.getString(R.string.processing));
        hd.balance.setTextColor(0xffbdc4d1);
        hd.balance.setBackgroundResource(R.drawable.bg_btcoreth_item_grad);
      } else if (bean.getStatus() == 2) {
        hd.balance.setVisibility(View.VISIBLE);
        hd.balance.setText(context.getString(R.string.done));
        hd.balance.setTextColor(0xff59cebb);
        hd.balance.setBackgroundResource(R.drawable.bg_btcoreth_item_green);
      } else if (bean.getStatus() == 3) {
        hd.balance.setVisibility(View.VISIBLE);
        hd.balance.setText(context.getString(R.string.rejected));
        hd.balance.setTextColor(0xffec7676);
        hd.balance.setBackgroundResource(R.drawable.bg_btcoreth_item);
      } else {
        hd.balance.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected BaseViewHolder createViewHolderC(View v, int viewType, ViewGroup root) {
    return new ViewHolder(v);
  }

  /**
   * The fields are package-private so the binding class in the same package can assign and clear
   * them.
   */
  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.awards)
    TextView awards;
    @BindView(R.id.balance)
    TextView balance;

    private ViewHolder(View view) {
      super(view);
    }
  }
}
