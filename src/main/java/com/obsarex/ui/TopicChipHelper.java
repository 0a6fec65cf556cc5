/*
 * Fills a FlowLayout with one chip per topic, replacing any chips already there. Each chip is
 * inflated from the same layout and gets a title, a visible icon and dp margins. addTopicChips
 * takes Topic models and sets no click action. addPostTopicChips takes PostTopic models, shows the
 * part of the name after the first '#', and opens a detail screen on click according to the topic
 * type string.
 */
package com.obsarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.home.post.PostTopic;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.module.market.detail.MarketDetailTrendActivity;
import com.obsarex.coinclub.module.topic.detail.TopicDetailActivity;
import com.obsarex.widget.FlowLayout;

import java.util.List;

public class TopicChipHelper {

  public static void addTopicChips(Context context, FlowLayout flowLayout, List<Topic> list) {
    // A null list returns early and keeps the existing chips, while an empty list clears them.
    if (list == null) return;
    flowLayout.removeAllViews();
    for (Topic topic : list) {
      View view = LayoutInflater.from(context).inflate(R.layout.topic_multi_selected_item, null);
      TextView title = view.findViewById(R.id.selected);
      ImageView imageView = view.findViewById(R.id.icon);

      // Type 3 keeps whatever icon the layout gives, and every other type gets home_item_symbol.
      // The icon is made visible in both cases.
      if (topic.getType() != 3) {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.home_item_symbol));
      }

      imageView.setVisibility(View.VISIBLE);

      ViewGroup.MarginLayoutParams layoutParams =
          new ViewGroup.MarginLayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Margins of 10 dp on the left, top and bottom; the right margin stays 0.
      layoutParams.leftMargin = (int) ScreenUtil.dpToPx(10);
      layoutParams.topMargin = layoutParams.bottomMargin = (int) ScreenUtil.dpToPx(10);
      view.setLayoutParams(layoutParams);
      title.setText(topic.getTitle());
      flowLayout.addView(view);
    }
  }

  public static void addPostTopicChips(
      Context context, FlowLayout flowLayout, List<PostTopic> list) {
    if (list == null) return;
    flowLayout.removeAllViews();
    for (PostTopic topic : list) {
      View view = LayoutInflater.from(context).inflate(R.layout.topic_multi_selected_item, null);
      TextView title = view.findViewById(R.id.selected);
      ImageView imageView = view.findViewById(R.id.icon);

      if (!"3".equals(topic.getTopicType())) {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.home_item_symbol));
      }

      imageView.setVisibility(View.VISIBLE);

      ViewGroup.MarginLayoutParams layoutParams =
          new ViewGroup.MarginLayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // After both chained assignments the left margin is 4 dp, top 8 dp, right 4 dp and bottom 0,
      // because the second line overwrites the left value that this line sets.
      layoutParams.leftMargin = layoutParams.topMargin = (int) ScreenUtil.dpToPx(8);
      layoutParams.leftMargin = layoutParams.rightMargin = (int) ScreenUtil.dpToPx(4);
      view.setLayoutParams(layoutParams);
      // split("#")[1] takes the text between the first and second '#'. For "#BTC#" the split gives
      // "" and "BTC", so "BTC" is shown.
      if (topic.getTopicName().contains("#")) {
        String topicName = topic.getTopicName().split("#")[1];
        title.setText(topicName);
      } else {
        title.setText(topic.getTopicName());
      }
      imageView.setVisibility(View.VISIBLE);
      flowLayout.addView(view);

      view.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Type "1" opens the topic detail screen and type "3" the market trend screen. Both
              // receive the full, unsplit topic name, and any other type does nothing on click.
              if ("1".equals(topic.getTopicType())) {
                TopicDetailActivity.start(context, topic.getTopicId(), topic.getTopicName());
              } else if ("3".equals(topic.getTopicType())) {
                MarketDetailTrendActivity.start(context, topic.getTopicId(), topic.getTopicName());
              }
            }
          });
    }
  }
}
