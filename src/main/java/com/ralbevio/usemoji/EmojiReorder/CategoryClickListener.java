/*
 * Handles a tap on one of nine category icons in the add-emoji sheet. It first resets every icon's
 * background through EmojiReorderActivity.changeColor, then gives the tapped icon a different
 * background. It then swaps the sheet's grid to a new AdaperEmojiReorder filled from that
 * category's string-array resource. The type code fixed at construction picks both the icon and
 * the array, so one instance is built per icon. All nine icons, the grid and the activity are
 * captured up front, so every instance can repaint the whole row without looking up views again.
 */
package com.ralbevio.usemoji.EmojiReorder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;

public final class CategoryClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick. Codes 0 to 7 each map to one category. Any other value, such as
   * the 8 used for the fourth icon, falls to the food and drink branch.
   */
  public final int type;
  public final EmojiReorderActivity activity;
  /**
   * The full row of icons is kept so that any single tap can reset all nine. The numbering follows
   * the icon ids, not the type codes.
   */
  public final ImageView img_category1;
  public final ImageView img_category2;
  public final ImageView img_category3;
  public final ImageView img_category4;
  public final ImageView img_category5;
  public final ImageView img_category6;
  public final ImageView img_category7;
  public final ImageView img_category8;
  public final ImageView img_category9;
  /**
   * Grid inside the sheet whose adapter is replaced on each tap.
   */
  public final RecyclerView ll_selectemoji;

  /**
   * Arguments are stored in order and the last int becomes type. If the icons are passed in a
   * different order, changeColor still resets all of them, but the branch highlights the wrong
   * icon.
   */
  public CategoryClickListener(EmojiReorderActivity emojiReorderActivity, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, RecyclerView recyclerView, int i) {
    this.type = i;
    this.activity = emojiReorderActivity;
    this.img_category1 = imageView;
    this.img_category2 = imageView2;
    this.img_category3 = imageView3;
    this.img_category4 = imageView4;
    this.img_category5 = imageView5;
    this.img_category6 = imageView6;
    this.img_category7 = imageView7;
    this.img_category8 = imageView8;
    this.img_category9 = imageView9;
    this.ll_selectemoji = recyclerView;
  }

  /**
   * All icons must be reset before the tapped one is set; in the reverse order, changeColor would
   * overwrite the highlight. Each branch builds a new adapter and a new EmojiPickedListener
   * instead of refilling the old adapter.
   */
  @Override
  public final void onClick(View view) {
    EmojiReorderActivity activity;
    switch (this.type) {
      case 0:
        activity = this.activity;
        EmojiReorderActivity.changeColor(activity, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        this.img_category1.setBackgroundResource(R.drawable.bg_round_unselected);
        // Example: type 0 reads add_emoji_smileys_emotion, and getEmojiList copies it into a
        // growable ArrayList for the adapter.
        AdaperEmojiReorder adapter = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity.getResources().getStringArray(R.array.add_emoji_smileys_emotion)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter);
        return;
      case 1: {
        EmojiReorderActivity activity2 = this.activity;
        EmojiReorderActivity.changeColor(activity2, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        // Type 1 pairs the fifth icon with travel and places. Icon numbers and type codes are
        // offset, so check both when adding or moving a category.
        this.img_category5.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter2 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity2.getResources().getStringArray(R.array.add_emoji_travel_places)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter2);
        return;
      }
      case 2: {
        EmojiReorderActivity activity3 = this.activity;
        EmojiReorderActivity.changeColor(activity3, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        this.img_category6.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter3 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity3.getResources().getStringArray(R.array.add_emoji_activities)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter3);
        return;
      }
      case 3: {
        EmojiReorderActivity activity4 = this.activity;
        EmojiReorderActivity.changeColor(activity4, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        this.img_category7.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter4 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity4.getResources().getStringArray(R.array.add_emoji_objects)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter4);
        return;
      }
      case 4: {
        EmojiReorderActivity activity5 = this.activity;
        EmojiReorderActivity.changeColor(activity5, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        this.img_category8.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter5 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity5.getResources().getStringArray(R.array.add_emoji_symbols)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter5);
        return;
      }
      case 5: {
        EmojiReorderActivity activity6 = this.activity;
        EmojiReorderActivity.changeColor(activity6, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        this.img_category9.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter6 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity6.getResources().getStringArray(R.array.add_emoji_flags)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter6);
        return;
      }
      case 6:
        EmojiReorderActivity activity7 = this.activity;
        EmojiReorderActivity.changeColor(activity7, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        // Types 6 and 7 cover the second and third icons, which sit before the fifth in the row
        // but have the highest explicit codes.
        this.img_category2.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter7 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity7.getResources().getStringArray(R.array.add_emoji_people_body)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter7);
        return;
      case 7:
        EmojiReorderActivity activity8 = this.activity;
        EmojiReorderActivity.changeColor(activity8, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        this.img_category3.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter8 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity8.getResources().getStringArray(R.array.add_emoji_animals_nature)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter8);
        return;
      // Reached for type 8 and any other unlisted value; it shows food and drink and marks the
      // fourth icon.
      default:
        EmojiReorderActivity activity9 = this.activity;
        EmojiReorderActivity.changeColor(activity9, this.img_category1, this.img_category2, this.img_category3, this.img_category4, this.img_category5, this.img_category6, this.img_category7, this.img_category8, this.img_category9);
        this.img_category4.setBackgroundResource(R.drawable.bg_round_unselected);
        AdaperEmojiReorder adapter9 = new AdaperEmojiReorder(this.activity, EmojiReorderActivity.getEmojiList(activity9.getResources().getStringArray(R.array.add_emoji_food_drink)), new EmojiPickedListener(this.activity));
        this.ll_selectemoji.setAdapter(adapter9);
        return;
    }
  }
}
