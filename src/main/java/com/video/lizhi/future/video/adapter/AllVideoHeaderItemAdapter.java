/*
 * Horizontal strip of filter value labels for one group. The item at selectedIndex gets a grey
 * background and red text, and the rest are drawn white with grey text. setSelectedIndex moves the
 * highlight and rebinds every row; an index of -1 or one out of range highlights none.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;

import java.util.ArrayList;

public class AllVideoHeaderItemAdapter extends BaseRecyclerAdapter<AllVideoHeaderItemAdapter.CategoryViewHolder, String> {

  private Context context;
  private int selectedIndex;
  private final int screenWidth;
  private String label;

  public AllVideoHeaderItemAdapter(Context context, ArrayList<String> list, int selectedIndex) {
    super(list);
    this.context = context;
    this.selectedIndex = selectedIndex;
    screenWidth = ScreenUtil.getScreenWidth();
  }

  @Override
  public void onBindViewHolder(CategoryViewHolder holder, int position, String name) {
    if (name == null) {
      return;
    }
    // Only one position can match, so at most one label is highlighted.
    if (selectedIndex == position) {
      holder.textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
      holder.textView.setTextColor(Color.parseColor("#F33A33"));
    } else {
      holder.textView.setBackgroundColor(Color.parseColor("#ffffff"));
      holder.textView.setTextColor(Color.parseColor("#ff666666"));
    }
    holder.textView.setText(name);
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
    // notifyDataSetChanged rebinds all items, so the old highlight is cleared as well as the new
    // one drawn.
    notifyDataSetChanged();
  }

  @Override
  public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header_item_item, null));
  }

  public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
    private final TextView textView;

    public CategoryViewHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.text);
    }
  }
}
