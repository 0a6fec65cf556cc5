/*
 * Wraps another RecyclerView adapter and mixes native ads into its list, so the RecyclerView sees
 * one combined list. In mode 1, ads sit at the combined positions in adPositions. In mode 0 they
 * fall every five positions, and any other mode shows none. Each ad is taken from the
 * NativeAdsManager the first time its slot is looked up, then kept in adCache. Counting, view
 * typing, binding and change relaying all convert positions through countAdsBefore and
 * countAdsBeforeCombined, while lifecycle callbacks go straight to the wrapped adapter.
 */
package com.obsarex.coinclub.ads;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.obsarex.coinclub.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrappedAdapter;
    private Activity activity;
    /**
     * Holds one entry per ad slot, indexed by slot number. A null entry marks a slot with no ad
     * yet.
     */
    private List<NativeAd> adCache;
    private NativeAdsManager adLoader;
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * 1 uses adPositions, 0 places an ad every five positions, and any other value disables ads.
     */
    private int mode = 1;
    /**
     * These are positions in the combined list. countAdsBefore stops at the first larger entry, so
     * they must be in ascending order.
     */
    private int[] adPositions = new int[]{2,6,12};

    /**
     * @param activity The activity that handles the recycler view.
     * @param adLoader The loader that fetches the ad data.
     * @param wrapped  The adapter for the recycler view.
     */
    public NativeAdAdapter(final Activity activity, NativeAdsManager adLoader, RecyclerView.Adapter wrapped) {
        this.adLoader = adLoader;
        this.activity = activity;
        wrappedAdapter = wrapped;
        adCache = new ArrayList<>();

        // Translates change events from the wrapped adapter into this adapter's positions.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: start 1 and count 5 give a combined start of 1 + 0 = 1 and a last item
                // of 5. Two ads come before item 5, so combined items 1 through 7 are refreshed,
                // including the ads at 2 and 6.
                int start = positionStart + countAdsBefore(positionStart);
                int last = positionStart + itemCount - 1;
                notifyItemRangeChanged(start, last + countAdsBefore(last) - start + 1);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Insertions, removals and moves change which items sit beside the fixed ad
                // positions, so the whole list is refreshed instead of mapping the range.
                notifyDataSetChanged();
            }

            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        wrapped.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Returns the index of a combined position in adPositions, or -1 when no ad goes there.
     */
    private int findSlotIndex(int position) {
        for (int i=0; i<adPositions.length; i++) {
            if (adPositions[i] == position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Mode 1 walks the slots in order and moves the item one place further for each ad at or
     * before it. Wrapped 5 passes 2 (becoming 6) and then 6 (becoming 7), and stops at 12, giving
     * 2, so the item appears at combined 7. Mode 0 is position / 5.
     */
    private int countAdsBefore(int wrappedPosition) {
        if (mode == 1) {
            int count = 0;
            for (int i=0; i<adPositions.length; i++) {
                int adPosition = adPositions[i];
                if (adPosition > wrappedPosition) {
                    return count;
                }
                count += 1;
                wrappedPosition++;
            }
            return count;
        } else if (mode == 0) {
            return wrappedPosition / 5;
        } else {
            return 0;
        }
    }

    /**
     * Counts the ads before a position in the combined list.
     */
    private int countAdsBeforeCombined(int position) {
        // Counts the ad positions strictly below a combined position. Combined 7 has 2 and 6
        // before it, so 7 - 2 gives wrapped 5, which reverses countAdsBefore's example.
        if (mode != 1) {
            return countAdsBefore(position);
        }
        int count = 0;
        for (int adPosition : adPositions) {
            if (adPosition < position) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fetches the ad at the current position of the list. Returns
     * null if there is no ad slot at that position or if the loader has no ad for it.
     *
     * @param position The position in the list.
     * @return A native ad object, or null.
     */
    private NativeAd getOrLoadAd(int position) {
        // In mode 0 every position maps to a slot. Positions 5 to 9 share slot 1, so one cached ad
        // serves them all.
        int slot;
        if (mode == 1) {
            slot = findSlotIndex(position);
        } else {
            slot = position / 5;
        }
        if (slot >= 0) {
            // Slots not reached yet are padded with null, and a null entry is loaded again the
            // next time its slot is reached.
            if (adCache.size() > slot && adCache.get(slot) != null) {
                return adCache.get(slot);
            } else {
                // Padding with nulls keeps set(slot) in range even when slot 2 is reached before
                // slot 0.
                while (adCache.size() <= slot) {
                    adCache.add(null);
                }
                NativeAd ad = adLoader.nextNativeAd();
                adCache.set(slot, ad);
                return ad;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int wrappedItemCount = (wrappedAdapter == null) ? 0 : wrappedAdapter.getItemCount();
        if (wrappedItemCount == 0) {
            // We don't have any items.
            return 0;
        }
        // Only ads before the last item are added, so an ad position after the last item is not
        // counted. Ten items give 10 + 2 = 12, with ads at 2 and 6. Eleven items give 14, with the
        // ad at 12 just before the last item.
        return wrappedItemCount + countAdsBefore(wrappedItemCount - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Asking for a view type can pull an ad from the loader. A position whose ad came back
        // null falls through to the item mapping below.
        if (getOrLoadAd(position) != null) {
            // we have a native ad to show here.
            if (mode == 1) {
                return 1000;
            } else if (mode == 0) {
                if (position != 0 && ((position % 5) == 0)) {
                    return 1000;
                }
            }

        }
        if (wrappedAdapter != null) {
            int offset = position - countAdsBeforeCombined(position);
            if (offset < wrappedAdapter.getItemCount()) {
                // It's a regular list item.
                return wrappedAdapter.getItemViewType(offset);
            }
        }
        // Returned when the position maps past the end of the wrapped adapter.
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type was fixed by getItemViewType, and the ad is read back from the cache. A
        // null ad leaves the holder's views as they were.
        if (holder.getItemViewType() == 1000) {
            // Fetch NativeAd to show. May be null.
            NativeAd ad = getOrLoadAd(position);
            AdViewHolder adHolder = (AdViewHolder) holder;

            if (ad != null) {
                adHolder.title.setText(ad.o());

                adHolder.sponsoredLabel.setText(ad.getSponsoredTranslation());

                adHolder.body.setText(ad.getAdBodyText());
                adHolder.socialContext.setText(ad.getAdSocialContext());
                adHolder.callToAction.setText(ad.getAdCallToAction());
                adHolder.callToAction.setVisibility(
                        ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // The icon, media view and call to action respond to clicks, while the whole item
                // view is registered as the ad's view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.adIcon);
                clickableViews.add(adHolder.mediaView);
                clickableViews.add(adHolder.callToAction);
                ad.registerViewForInteraction(adHolder.itemView, adHolder.mediaView, adHolder.adIcon, clickableViews);
            }
        } else if (wrappedAdapter != null) {
            int offset = position - countAdsBeforeCombined(position);
            if (offset < wrappedAdapter.getItemCount()) {
                // It's a regular list item.
                wrappedAdapter.onBindViewHolder(holder, offset);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1000 is the ad type returned by getItemViewType. Every other type, including -1, goes to
        // the wrapped adapter.
        if (viewType == 1000) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ads_native_ad_unit, parent, false);
            return new AdViewHolder(view);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // This and the callbacks below forward holders unchanged, so the wrapped adapter also
        // receives ad holders.
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
    }

    // The native ad view type.
    private static class AdViewHolder extends RecyclerView.ViewHolder {

        ViewGroup adUnit;
        TextView title;
        TextView sponsoredLabel;
        ImageView adIcon;
        TextView body;
        com.facebook.ads.MediaView mediaView;
        TextView socialContext;
        TextView callToAction;
        LinearLayout adChoicesContainer;

        /**
         * Finds each ad subview once per holder, so binding needs no further lookups.
         */
        AdViewHolder(View view) {
            super(view);

            adUnit = view.findViewById(R.id.ad_unit);
            adIcon = view.findViewById(R.id.native_ad_icon);
            title = view.findViewById(R.id.native_ad_title);
            sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            body = view.findViewById(R.id.native_ad_body);
            mediaView = (com.facebook.ads.MediaView) view.findViewById(R.id.native_ad_media);
            socialContext = view.findViewById(R.id.native_ad_social_context);
            callToAction =  view.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = view.findViewById(R.id.ad_choices_container);

        }
    }
}
