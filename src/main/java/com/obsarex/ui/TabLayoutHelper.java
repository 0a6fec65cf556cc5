/*
 * Customizes TabLayout tabs by replacing each tab's custom view with an inflated layout holding a
 * title, an optional arrow and a red-dot counter, then updating those parts by position.
 * setupArrowTabs runs a per-tab arrow state machine stored as an Integer tag on the title, and it
 * keeps a Boolean tag on each tab view saying whether that tab has an arrow. It also records the
 * last clicked Tab as the TabLayout's tag so the next click can reset it. adjustIndicatorPadding
 * uses reflection on TabLayout internals to size each tab to its text. The setters look up child
 * ids, so createTabs or setupArrowTabs must have installed the custom views first.
 */
package com.obsarex.ui;

import android.animation.ObjectAnimator;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.coinclub.R;

import java.lang.reflect.Field;

public class TabLayoutHelper {

  /**
   * Receives a clicked tab's position and its new arrow state. The state is 1 on the first click
   * of an arrow tab and on any click of a tab without an arrow, then alternates 2 and 3 on repeat
   * clicks.
   */
  public interface TabArrowListener {
    void onArrowStateChanged(int position, int state);
  }

  public interface TabStateListener {
    void onTabStateChanged(int position, int state);
  }

  public static void adjustIndicatorPadding(final TabLayout tabLayout) {
    // Posted to the view's message queue, so it runs after the current pass rather than
    // immediately.
    tabLayout.post(
        new Runnable() {
          @Override
          public void run() {
            try {
              // Reads the private slidingTabIndicator field, which holds the tab views as a
              // LinearLayout. If the field or the per-tab textView field is absent, the exception
              // is only printed and the remaining tabs are not adjusted.
              Field slidingTabIndicatorField =
                  tabLayout.getClass().getDeclaredField("slidingTabIndicator");
              slidingTabIndicatorField.setAccessible(true);

              LinearLayout mTabStrip = (LinearLayout) slidingTabIndicatorField.get(tabLayout);
              int localPadding = (int) ScreenUtil.dpToPx(10);
              for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                Field textViewField = tabView.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);

                TextView mTextView = (TextView) textViewField.get(tabView);

                tabView.setPadding(0, 0, 0, 0);

                int width = 0;
                width = mTextView.getWidth();
                // A width of 0 means the text is not laid out yet. Measuring with 0 specs
                // (UNSPECIFIED) gives its natural width instead.
                if (width == 0) {
                  mTextView.measure(0, 0);
                  width = mTextView.getMeasuredWidth();
                }

                android.widget.LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Each tab becomes exactly as wide as its text, with its own padding removed and
                // 10 dp margins on both sides.
                params.width = width;
                params.leftMargin = localPadding;
                params.rightMargin = localPadding;

                tabView.setLayoutParams(params);

                tabView.invalidate();
              }

            } catch (NoSuchFieldException e) {
              e.printStackTrace();
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * Sets the title's arrow state to 3 and plays the 180°→360° rotation, the same as the click
   * handler's 2→3 step. It does this only for views whose tag is true.
   */
  public static void animateTabArrow(TabLayout tabLayout, int position) {
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    if (tab == null) return;
    View view = tab.getCustomView();
    if (view != null) {
      TextView title = view.findViewById(R.id.tab_title);
      ImageView arrow = view.findViewById(R.id.tab_arrow);
      // Requires the Boolean tag that setupArrowTabs puts on each view. The unboxing cast fails on
      // a view without it.
      boolean hasArrow = (boolean) view.getTag();
      if (hasArrow) {
        title.setTag(3);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 180f, 360f);
        objectAnimator.setDuration(200);
        objectAnimator.start();
      }
    }
  }

  /**
   * Shows the count in tab_red when number is positive and hides it otherwise. The text is written
   * in both cases.
   */
  public static void setTabRedDot(TabLayout tabLayout, int position, int number) {
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    if (tab == null) return;
    View view = tab.getCustomView();
    if (view != null) {
      TextView red = view.findViewById(R.id.tab_red);
      if (number > 0) {
        red.setText(String.valueOf(number));
        red.setVisibility(View.VISIBLE);
      } else {
        red.setText(String.valueOf(number));
        red.setVisibility(View.GONE);
      }
    }
  }

  public static void setTabTitle(TabLayout tabLayout, int position, String title) {
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    if (tab == null) return;
    View view = tab.getCustomView();
    if (view != null) {
      TextView tabTitle = view.findViewById(R.id.tab_title);
      tabTitle.setText(title);
    }
  }

  public static void setTabSelectedStyle(TabLayout tabLayout, int position, boolean isSelected) {
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    if (tab == null) return;
    View view = tab.getCustomView();
    if (view != null) {
      TextView title = view.findViewById(R.id.tab_title);
      if (isSelected) {
        // Only the text appearance changes here. The selected flag and the arrow state tags are
        // left as they are.
        title.setTextAppearance(tabLayout.getContext(), R.style.homeTextStyleSelected);
      } else {
        title.setTextAppearance(tabLayout.getContext(), R.style.homeTextStyleNormal);
      }
    }
  }

  /**
   * Replaces the custom view of each existing tab up to titles.length with a fresh common_tab_item
   * carrying its title. Positions with no tab are skipped, and extra tabs keep their views.
   */
  public static void createTabs(TabLayout tabLayout, String[] titles) {
    for (int i = 0; i < titles.length; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        View view = tab.getCustomView();
        if (view != null) {
          // The previous custom view is detached from whatever holds it before the new view is set
          // on the tab.
          ViewParent parent = view.getParent();
          if (parent != null) {
            ((ViewGroup) parent).removeView(view);
          }
        }

        view = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.common_tab_item, null);
        TextView title = view.findViewById(R.id.tab_title);
        title.setText(titles[i]);
        tab.setCustomView(view);
      }
    }

    // Requires a selected tab with a custom view. With no selection the position is -1, and
    // getTabAt returns null.
    TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
    View view = tab.getCustomView();
    view.setSelected(true);
  }

  /**
   * titles and hasAarrows are parallel arrays, and hasAarrows must be at least as long as titles.
   * defaultTabIndex is the tab styled as selected at setup and treated as the previous tab until
   * the first click.
   */
  public static void setupArrowTabs(
      TabLayout tabLayout,
      String[] titles,
      boolean[] hasAarrows,
      final int defaultTabIndex,
      TabArrowListener tabArrowListener) {
    for (int i = 0; i < titles.length; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab == null) continue;
      View customView = tab.getCustomView();
      if (customView != null) {
        ViewParent parent = customView.getParent();
        if (parent != null) {
          ((ViewGroup) parent).removeView(customView);
        }
      }

      View view =
          LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.common_tab_item_tap, null);
      TextView title = view.findViewById(R.id.tab_title);
      ImageView arrow = view.findViewById(R.id.tab_arrow);
      tab.setCustomView(view);

      title.setText(titles[i]);
      if (i == defaultTabIndex) {
        title.setTextAppearance(tabLayout.getContext(), R.style.homeTextStyleSelected);
        title.setSelected(true);
      } else {
        title.setTextAppearance(tabLayout.getContext(), R.style.homeTextStyleNormal);
        title.setSelected(false);
      }
      // This Boolean tag decides whether arrow logic applies in the click handler, in
      // animateTabArrow and in the reset of the previous tab.
      view.setTag(hasAarrows[i]);

      final TabLayout.Tab finalTab = tab;
      view.setOnClickListener(
          (View v) -> {
            if (v != null) {
              TextView tabTitle = v.findViewById(R.id.tab_title);
              ImageView tabArrow = v.findViewById(R.id.tab_arrow);

              tabTitle.setTextAppearance(tabLayout.getContext(), R.style.homeTextStyleSelected);
              tabTitle.setSelected(true);

              int newState = 2;
              boolean hasTag = (boolean) v.getTag();
              if (hasTag) {
                tabArrow.setVisibility(View.VISIBLE);
                // update current select tab arrow anim
                Object object = tabTitle.getTag();
                // An untagged title counts as state 0. For an arrow tab, the first click goes 0→1
                // with no animation, the second goes 1→2 rotating 0°→180°, and the third goes 2→3
                // rotating 180°→360°. The fourth goes 3→2 with 0°→180° again, so after the first
                // click the state alternates between 2 and 3.
                int currentArrowState = object == null ? 0 : (int) object;
                ObjectAnimator objectAnimator;
                switch (currentArrowState) {
                  case 0:
                    newState = 1;
                    break;
                  case 1:
                    objectAnimator = ObjectAnimator.ofFloat(tabArrow, "rotation", 0f, 180f);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                    newState = 2;
                    break;
                  case 2:
                    objectAnimator = ObjectAnimator.ofFloat(tabArrow, "rotation", 180f, 360f);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                    newState = 3;
                    break;
                  case 3:
                    objectAnimator = ObjectAnimator.ofFloat(tabArrow, "rotation", 0f, 180f);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                    newState = 2;
                    break;
                  default:
                    // Any state outside 0–3 is passed on unchanged.
                    newState = currentArrowState;
                    break;
                }
                if (tabArrowListener != null) {
                  tabArrowListener.onArrowStateChanged(finalTab.getPosition(), newState);
                }
                tabTitle.setTag(newState);
              } else {
                if (tabArrowListener != null) {
                  tabArrowListener.onArrowStateChanged(finalTab.getPosition(), 1);
                }
              }
            }
            // reset last select arrow check = false
            Object object = tabLayout.getTag();
            TabLayout.Tab tab1;
            if (object instanceof TabLayout.Tab) {
              tab1 = (TabLayout.Tab) object;
            } else {
              tab1 = tabLayout.getTabAt(defaultTabIndex);
            }
            if (tab1 != null) {
              View tabView = tab1.getCustomView();
              // Skipped when the previous tab is the one just clicked, so repeat clicks keep its
              // selected style and advance its arrow.
              if (tabView != null && tabView != v) {
                TextView tabTitle1 = tabView.findViewById(R.id.tab_title);
                ImageView tabArrow1 = tabView.findViewById(R.id.tab_arrow);
                tabTitle1.setTextAppearance(tabLayout.getContext(), R.style.homeTextStyleNormal);
                tabTitle1.setSelected(false);
                if ((boolean) tabView.getTag()) {
                  // Resetting the previous arrow tab to state 0 hides its arrow and clears its
                  // rotation. Clicking it again starts over at state 1 with no animation.
                  tabTitle1.setTag(0);
                  tabArrow1.setVisibility(View.INVISIBLE);
                  ViewCompat.setRotation(tabArrow1, 0f);
                }
              }
            }

            tabLayout.setTag(finalTab);
          });
    }

    // Same precondition as in createTabs: a selected tab with a custom view must exist.
    TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
    View view = tab.getCustomView();
    view.setSelected(true);
  }
}
