package com.obsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar of sort tabs inflated from a layout. Each tab is the container with the given id; its
 * title is the container itself when it is a TextView, else the first TextView inside it.
 * Sort values: -1 selected without a direction (tabs whose default is not descending), 0 none,
 * 1 descending, 2 ascending. A tap on a descending tab cycles 1 → 2 → 0 → 1 and clears the others.
 */
public class SortLayout extends FrameLayout {

    public interface OnSortChangedListener {
        void onSortChanged(int index, int sort);
    }

    private static final int SELECTED_COLOR = 0xFF2F80ED;

    private TextView[] tabTitles;
    private String[] titles;
    private boolean[] defaultDesc;
    private int[] sorts;
    private boolean[] selected;
    private int[] colors;
    private OnSortChangedListener listener;

    public SortLayout(Context context) {
        super(context);
    }

    public SortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int layoutRes, int[] tabIds, String[] titles, boolean[] defaultDesc, OnSortChangedListener listener) {
        setup(layoutRes, tabIds, titles, defaultDesc, listener);
    }

    public void setup(int layoutRes, int[] tabIds, String[] titles, boolean[] defaultDesc, OnSortChangedListener listener) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        int n = tabIds.length;
        this.titles = titles.clone();
        this.defaultDesc = defaultDesc;
        this.listener = listener;
        tabTitles = new TextView[n];
        sorts = new int[n];
        selected = new boolean[n];
        colors = new int[n];
        for (int i = 0; i < n; i++) {
            View container = findViewById(tabIds[i]);
            tabTitles[i] = findTextView(container);
            colors[i] = tabTitles[i].getCurrentTextColor();
            final int index = i;
            container.setOnClickListener(v -> onTabClick(index));
            render(i);
        }
    }

    static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void onTabClick(int index) {
        int sort;
        if (!defaultDesc[index]) {
            sort = -1;
        } else if (sorts[index] == 1) {
            sort = 2;
        } else if (sorts[index] == 2) {
            sort = 0;
        } else {
            sort = 1;
        }
        setDefaultSort(index, sort);
    }

    /**
     * Shows tab index with the given sort, clears the others and tells the listener.
     */
    public void setDefaultSort(int index, int sort) {
        apply(index, sort);
        if (listener != null) {
            listener.onSortChanged(index, sort);
        }
    }

    /**
     * Selects tab index without a direction and without telling the listener.
     */
    public void selectTab(int index) {
        apply(index, -1);
    }

    private void apply(int index, int sort) {
        for (int i = 0; i < sorts.length; i++) {
            sorts[i] = i == index ? sort : 0;
            selected[i] = i == index && sort != 0;
            render(i);
        }
    }

    public void setTabSelected(int index, boolean isSelected) {
        selected[index] = isSelected;
        render(index);
    }

    public void setTabTitle(int index, String title) {
        titles[index] = title;
        render(index);
    }

    public void setTabColor(int index, int color) {
        setTabTextColor(index, color);
    }

    public void setTabTextColor(int index, int color) {
        colors[index] = color;
        render(index);
    }

    private void render(int i) {
        String arrow = sorts[i] == 1 ? " \u2193" : sorts[i] == 2 ? " \u2191" : "";
        tabTitles[i].setText(titles[i] + arrow);
        tabTitles[i].setTextColor(selected[i] ? SELECTED_COLOR : colors[i]);
    }
}
