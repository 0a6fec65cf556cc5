/*
 * Adds and toggles a badge on one item of a BottomNavigationView by reaching into its internal
 * views: the first child is cast to BottomNavigationMenuView, and the child at the given position
 * to BottomNavigationItemView. updateBadge finds the view with id badge inside that item, so
 * addBadge must have run for the same position first.
 */
package com.obsarex.ui;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsarex.coinclub.R;

public class NavigationBadgeHelper {

  public static void addBadge(BottomNavigationView bottomNavigationView, int position) {
    BottomNavigationMenuView bottomNavigationMenuView =
        (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
    BottomNavigationItemView itemView =
        (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(position);
    View badgeView =
        LayoutInflater.from(bottomNavigationView.getContext())
            .inflate(R.layout.common_navigation_badge, bottomNavigationMenuView, false);
    itemView.addView(badgeView);
  }

  public static void updateBadge(
      BottomNavigationView bottomNavigationView, int position, int number) {
    BottomNavigationMenuView bottomNavigationMenuView =
        (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
    BottomNavigationItemView itemView =
        (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(position);
    TextView tvNumber = itemView.findViewById(R.id.badge);
    // Positive numbers show the badge, and zero or negative numbers hide it. The text is set to
    // empty in both cases.
    if (number > 0) {
      tvNumber.setText("");
      tvNumber.setVisibility(View.VISIBLE);
    } else {
      tvNumber.setText("");
      tvNumber.setVisibility(View.GONE);
    }
  }
}
