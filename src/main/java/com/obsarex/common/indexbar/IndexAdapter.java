/*
 * Keeps a list sorted by initial letter and builds lookups between letters and row positions so a
 * side index bar can jump to a group and highlight the current one. Each refresh hands the new
 * data to the base adapter, sorts it, rebuilds the lookups and gives the bar the distinct letters
 * in list order. While binding, a row shows its letter header only when it starts a new letter
 * group, then the subclass binds the rest of the row.
 */
package com.obsarex.common.indexbar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.common.indexbar.base.Index;
import com.obsarex.common.indexbar.widget.IndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class IndexAdapter<T extends Index> extends BaseRecyclerAdapter<T> {

    private IndexBar indexBar;

    /**
     * Each letter appears once, in sorted list order; positionMap maps a letter to the first row
     * of its group and indexMap maps every row to its letter.
     */
    private List<String> indexs;
    private Map<String, Integer> positionMap;
    private Map<Integer, String> indexMap;

    public abstract static class IndexBarViewHolder extends BaseViewHolder {

        public IndexBarViewHolder(View itemView) {
            super(itemView);
        }

        public abstract TextView getLetterView();
    }


    public IndexAdapter(Context context, IndexBar indexBar) {
        super(context);
        this.indexBar = indexBar;
        indexs = new ArrayList<>();
        positionMap = new HashMap<>();
        indexMap = new HashMap<>();
    }

    protected abstract void bindViewHolderC(IndexBarViewHolder holder, int position);

    @Override
    protected void bindViewHolderC(BaseViewHolder holderz, int position) {
        IndexBarViewHolder holder = (IndexBarViewHolder) holderz;
        TextView tvLetter = holder.getLetterView();
        String cname = data.get(position).getInitialLetter();
        // A header is shown at row 0 and wherever the letter differs from the row above, e.g.
        // letters A, A, B show headers at rows 0 and 2 only.
        if (position == 0 || !cname.equals(data.get(position - 1).getInitialLetter())) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(cname);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        // The holder's static type is IndexBarViewHolder, so this resolves to the subclass's
        // abstract overload, not back to this method.
        bindViewHolderC(holder, position);
    }

    @Override
    public void refresh(List<T> data) {
        super.refresh(data);
        onDataSetChanged();
    }

    private void onDataSetChanged() {
        // Sorting must come first, because refreshMap records positions of the sorted list and the
        // bar receives letters in that order.
        sort(data);
        refreshMap();
        indexBar.refreshIndexs(indexs);
        indexBar.setVisibility(View.VISIBLE);
    }

    private void refreshMap() {
        int count = getItemCount();
        if (count < 0) {
            return;
        }
        indexs.clear();
        positionMap.clear();
        indexMap.clear();
        for (int i = 0; i < count; i++) {
            T index = data.get(i);
            String k = index.getInitialLetter();
            // Only the first occurrence is recorded, so a letter's entry is the start of its
            // group.
            if (null == positionMap.get(k)) {
                indexs.add(k);
                positionMap.put(k, i);
            }
            indexMap.put(i, k);

        }
    }

    private void sort(List<T> tList) {

        // Equal letters order by pinyin; otherwise "^" sorts first, "#" last, and the rest by
        // string order, e.g. "#", "B", "^" becomes "^", "B", "#".
        Collections.sort(tList, (o1, o2) -> {
            if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
                return o1.getPinyin().compareTo(o2.getPinyin());
            } else {
                if ("^".equals(o1.getInitialLetter())) {
                    return -1;
                } else if ("^".equals(o2.getInitialLetter())) {
                    return 1;
                } else if ("#".equals(o1.getInitialLetter())) {
                    return 1;
                } else if ("#".equals(o2.getInitialLetter())) {
                    return -1;
                }
                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
            }
        });
    }

    public String getIndex(int position) {
        // Returns null for a position not in the map.
        return indexMap.get(position);
    }

    public int getPosition(String letter) {
        // -1 signals a letter with no group in the list.
        return (null == positionMap.get(letter)) ? -1 : positionMap.get(letter);
    }
}
