/*
 * Renders a token's introduction as ten labelled key/value rows followed by one footer row of
 * social link icons, all taken from the first Introduce in the adapter's data. getItemViewType
 * marks only the last position as the footer. itemLayoutResourceId and createViewHolderC turn each
 * view type into a layout and a holder, and bindViewHolderC fills the rows by position. The footer
 * holder owns a nested four-column grid whose adapter is refilled from the same Introduce each
 * time the footer is bound. A tap on a grid cell goes to a deep link or to the in-app browser.
 */
package com.obsarex.coinclub.module.market.detail.introduce;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.market.detail.Introduce;
import com.obsarex.coinclub.model.market.detail.IntroduceSocial;
import com.obsarex.common.web.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class IntroduceAdapter extends BaseRecyclerAdapter<Introduce> {
    IntroduceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        // View type 0 is a key/value row and 1 is the footer. These numbers must match
        // getItemViewType and createViewHolderC.
        switch (viewType) {
            case 0:
                return R.layout.market_detail_introduce_item;
            case 1:
                return R.layout.market_detail_introduce_footer;
            default:
                return 0;
        }
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        switch (viewType) {
            case 0:
                return new ViewHolder(view);
            case 1:
                return new SocialViewHolder(view);
            default:
                return null;
        }
    }

    // The last row is the social links footer
    @Override
    public int getItemViewType(int position) {
        // With a count of 11, position 10 is the footer and positions 0 to 9 are rows, so the
        // count and the position cases in bindViewHolderC have to change together.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Only data.get(0) is used, and with empty data nothing is bound.
        if (data.size() > 0) {
            Introduce info = data.get(0);
            switch (getItemViewType(position)) {
                case 0:
                    ViewHolder viewHolder = (ViewHolder) holder;
                    switch (position) {
                        case 0:
                            viewHolder.key.setText(context.getString(R.string.intro_market_cap));
                            viewHolder.value.setText(FormatUtils.formatCompact(info.getMarketCap()));
                            break;
                        case 1:
                            viewHolder.key.setText(context.getString(R.string.intro_rank));
                            // The rank is shown with a leading '#', so rank 5 becomes "#5".
                            viewHolder.value.setText("#" + info.getCmcRank());
                            break;
                        case 2:
                            viewHolder.key.setText(context.getString(R.string.intro_circulating_supply));
                            viewHolder.value.setText(FormatUtils.formatCompact(info.getCirculatingSupply()) + " " + info.getSymbol());
                            break;
                        case 3:
                            viewHolder.key.setText(context.getString(R.string.intro_total_supply));
                            viewHolder.value.setText(FormatUtils.formatCompact(info.getTotalSupply()) + " " + info.getSymbol());
                            break;
                        case 4:
                            viewHolder.key.setText(context.getString(R.string.intro_circulating_supply_ratio));
                            // This is the percentage of total supply in circulation. It stays 0
                            // when total supply is zero or negative, so nothing is divided by it.
                            // For example, 18,000,000 circulating out of 21,000,000 total gives
                            // 85.714..., which is formatted to two decimals with a trailing %.
                            double ratio = 0;
                            if (info.getTotalSupply() > 0) {
                                ratio = info.getCirculatingSupply() * 100 / info.getTotalSupply();
                            }
                            viewHolder.value.setText(FormatUtils.formatTwoDecimals(ratio) + "%");
                            break;
                        case 5:
                            viewHolder.key.setText(context.getString(R.string.intro_turnover_ratio));
                            // This reuses the ratio variable declared in case 4, since all cases
                            // share one switch scope, and resets it to 0 before use.
                            ratio = 0;
                            // Turnover divides volume by a market cap rebuilt from price times
                            // circulating supply, not by getMarketCap. For example, price 2 and
                            // supply 1,000 give 2,000, and a volume of 500 then yields 25.00%.
                            double marketCap = info.getPrice() * info.getCirculatingSupply();
                            if (marketCap > 0) {
                                ratio = info.getVolume() * 100 / marketCap;
                            }
                            viewHolder.value.setText(FormatUtils.formatTwoDecimals(ratio) + "%");
                            break;
                        case 6:
                            viewHolder.key.setText(context.getString(R.string.intro_online_exchange_number));
                            viewHolder.value.setText(info.getExchangeNum());
                            break;
                        case 7:
                            viewHolder.key.setText(context.getString(R.string.intro_algorithm));
                            viewHolder.value.setText(info.getAlgorithm());
                            break;
                        case 8:
                            viewHolder.key.setText(context.getString(R.string.intro_consensus_mechanism));
                            viewHolder.value.setText(info.getProofType());
                            break;
                        case 9:
                            viewHolder.key.setText(context.getString(R.string.intro_project_start_date));
                            viewHolder.value.setText(FormatUtils.formatDate(info.getPublicTime(), "yyyy-MM-dd"));
                            break;
                    }
                    break;
                case 1:
                    SocialViewHolder viewHolder1 = (SocialViewHolder) holder;
                    viewHolder1.showSocialLinks(info);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return 11;
    }

    /**
     * Holder for the plain key/value rows at positions 0 to 9.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.key)
        TextView key;
        @BindView(R.id.value)
        TextView value;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the footer row, which hosts a grid of link icons for the current token.
     */
    static class SocialViewHolder extends BaseViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        /**
         * The grid adapter is created once per holder and refilled on each bind, so the grid keeps
         * the same adapter when the holder is reused.
         */
        private SocialGridAdapter gridAdapter;

        public SocialViewHolder(View view) {
            super(view);
            // The grid shows four icons per row, so with all eight links present the footer has
            // two full rows.
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);
            recyclerView.setLayoutManager(layoutManager);
            gridAdapter = new SocialGridAdapter(view.getContext());
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener((view1, position, item) -> {
                Logger.debug("uu = " + item.getUrl());
                // Fall back to the in-app browser when the link is not handled
                if (!DeepLinkRouter.handleUrl(view.getContext(), item.getUrl(), "")) {
                    // The browser title is the localized name of the tapped link, such as the
                    // Twitter label.
                    BrowserActivity.start(view.getContext(), item.getUrl(), view.getContext().getString(item.getNameResId()));
                }
            });

        }

        public void showSocialLinks(Introduce introduce) {
            // Builds the link list in a fixed order: website, explorer, white paper, source code,
            // Twitter, Facebook, Reddit, Telegram. Links that are null or empty are skipped, so
            // grid positions shift when one is missing; with no explorer, for example, the white
            // paper lands in the second cell.
            List<IntroduceSocial> socialList = new ArrayList<>();
            if (!TextUtils.isEmpty(introduce.getWebsite())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_website, R.string.intro_website, introduce.getWebsite()));
            }
            if (!TextUtils.isEmpty(introduce.getExplorer())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_explorer, R.string.intro_explorer, introduce.getExplorer()));
            }
            if (!TextUtils.isEmpty(introduce.getWhitepaper())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_white_paper, R.string.intro_white_paper, introduce.getWhitepaper()));
            }
            if (!TextUtils.isEmpty(introduce.getSourceCode())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_github, R.string.intro_github, introduce.getSourceCode()));
            }
            // These three links come from the nested social info, which must be non-null at this
            // point.
            if (!TextUtils.isEmpty(introduce.getSocialInfo().getTwitter())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_twitter, R.string.intro_twitter, introduce.getSocialInfo().getTwitter()));
            }
            if (!TextUtils.isEmpty(introduce.getSocialInfo().getFacebook())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_facebook, R.string.intro_facebook, introduce.getSocialInfo().getFacebook()));
            }
            if (!TextUtils.isEmpty(introduce.getSocialInfo().getReddit())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_reddit, R.string.intro_reddit, introduce.getSocialInfo().getReddit()));
            }
            if (!TextUtils.isEmpty(introduce.getTelegram())) {
                socialList.add(new IntroduceSocial(R.drawable.market_detail_introduce_telegram, R.string.intro_telegram, introduce.getTelegram()));
            }
            // Replaces the grid's contents with the newly built list on every footer bind.
            gridAdapter.refresh(socialList);
        }
    }
}
