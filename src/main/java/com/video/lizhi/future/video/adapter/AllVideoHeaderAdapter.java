/*
 * Vertical list of filter groups; each row is a horizontal AllVideoHeaderItemAdapter over one
 * FilterBean's values. When a SkipListBean is given, rows named base, type, area, pubdate, cat or
 * course start with the value it names highlighted and scrolled into view. Other rows, and every
 * row when skipList is null, start at index 0. All rows share one last-tapped (group, item) pair,
 * and a tap reaches OnFilterSelectedListener with the group name and value only when it differs
 * from that pair.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.FilterBean;
import com.video.lizhi.server.entry.SkipListBean;

import java.util.ArrayList;

public class AllVideoHeaderAdapter extends BaseRecyclerAdapter<AllVideoHeaderAdapter.CategoryViewHolder, FilterBean> {

  private Context context;

  private final int screenWidth;
  private SkipListBean skipList;

  private OnFilterSelectedListener filterListener;
  /**
   * Last tapped row and item, -1 until the first tap, shared by every row's click listener. For
   * example, tapping row 2 item 3 reports it and tapping it again does not. Tapping row 1 item 3
   * then reports, and going back to row 2 item 3 reports again because the stored pair is now row
   * 1's.
   */
  int selectedItem = -1;
  int selectedGroup = -1;

  public AllVideoHeaderAdapter(Context context, ArrayList<FilterBean> list, SkipListBean skipList, OnFilterSelectedListener filterListener) {
    super(list);
    this.context = context;
    this.filterListener = filterListener;
    this.skipList = skipList;
    screenWidth = ScreenUtil.getScreenWidth();
  }

  @Override
  public void onBindViewHolder(CategoryViewHolder holder, int position, FilterBean bean) {
    if (bean == null) {
      return;
    }
    // A new layout manager and item adapter are built on every bind, so a recycled row's scroll
    // and highlight are set again from the data and skipList.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    holder.recyclerView.setLayoutManager(layoutManager);
    if (skipList != null) {
      if (TextUtils.equals(bean.getName(), "base")) {
        // indexOf returns -1 when the skipList value is not among the group's values; the item
        // adapter then highlights nothing and no scroll happens.
        int selectindex = bean.getValues().indexOf(skipList.getBase());
        AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), selectindex);
        holder.recyclerView.setAdapter(adapter);
        if (selectindex >= 0) holder.recyclerView.smoothScrollToPosition(selectindex);
        // position is captured at bind time and stands for the group in selectedGroup; the
        // callback receives the group's name and the tapped value.
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int index1, long id) {
            // Repeats of the last tap are skipped so the listener is not called twice for the same
            // choice; setSelectedIndex redraws this row's highlight.
            if (selectedGroup != position || selectedItem != index1) {
              selectedGroup = position;
              selectedItem = index1;
              adapter.setSelectedIndex(index1);
              filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
            }
          }
        });
      } else if (TextUtils.equals(bean.getName(), "type")) {
        int selectindex = bean.getValues().indexOf(skipList.getType());
        AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), selectindex);
        holder.recyclerView.setAdapter(adapter);
        if (selectindex >= 0) holder.recyclerView.smoothScrollToPosition(selectindex);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int index1, long id) {
            if (selectedGroup != position || selectedItem != index1) {
              selectedGroup = position;
              selectedItem = index1;
              adapter.setSelectedIndex(index1);
              filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
            }
          }
        });
      } else if (TextUtils.equals(bean.getName(), "area")) {
        int selectindex = bean.getValues().indexOf(skipList.getArea());
        AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), selectindex);
        holder.recyclerView.setAdapter(adapter);
        if (selectindex >= 0) holder.recyclerView.smoothScrollToPosition(selectindex);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int index1, long id) {
            if (selectedGroup != position || selectedItem != index1) {
              selectedGroup = position;
              selectedItem = index1;
              adapter.setSelectedIndex(index1);
              filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
            }
          }
        });
      } else if (TextUtils.equals(bean.getName(), "pubdate")) {
        int selectindex = bean.getValues().indexOf(skipList.getPubdate());
        AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), selectindex);
        holder.recyclerView.setAdapter(adapter);
        if (selectindex >= 0) holder.recyclerView.smoothScrollToPosition(selectindex);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int index1, long id) {
            if (selectedGroup != position || selectedItem != index1) {
              selectedGroup = position;
              selectedItem = index1;
              adapter.setSelectedIndex(index1);
              filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
            }
          }
        });
      } else if (TextUtils.equals(bean.getName(), "cat")) {
        int selectindex = bean.getValues().indexOf(skipList.getCat());
        AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), selectindex);
        holder.recyclerView.setAdapter(adapter);
        if (selectindex >= 0) holder.recyclerView.smoothScrollToPosition(selectindex);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int index1, long id) {
            if (selectedGroup != position || selectedItem != index1) {
              selectedGroup = position;
              selectedItem = index1;
              adapter.setSelectedIndex(index1);
              filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
            }
          }
        });
      } else if (TextUtils.equals(bean.getName(), "course")) {
        int selectindex = bean.getValues().indexOf(skipList.getCourse());
        AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), selectindex);
        holder.recyclerView.setAdapter(adapter);
        if (selectindex >= 0) holder.recyclerView.smoothScrollToPosition(selectindex);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int index1, long id) {
            if (selectedGroup != position || selectedItem != index1) {
              selectedGroup = position;
              selectedItem = index1;
              adapter.setSelectedIndex(index1);
              filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
            }
          }
        });
      } else {
        // Groups with other names, like the no-skipList branch below, highlight the first value
        // and scroll to it.
        AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), 0);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.smoothScrollToPosition(0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int index1, long id) {
            if (selectedGroup != position || selectedItem != index1) {
              selectedGroup = position;
              selectedItem = index1;
              adapter.setSelectedIndex(index1);
              filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
            }
          }
        });
      }
    } else {
      AllVideoHeaderItemAdapter adapter = new AllVideoHeaderItemAdapter(context, bean.getValues(), 0);
      holder.recyclerView.setAdapter(adapter);
      holder.recyclerView.smoothScrollToPosition(0);
      adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int index1, long id) {
          if (selectedGroup != position || selectedItem != index1) {
            selectedGroup = position;
            selectedItem = index1;
            adapter.setSelectedIndex(index1);
            filterListener.onFilterSelected(bean.getName(), bean.getValues().get(index1));
          }
        }
      });
    }
  }

  @Override
  public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header_item, null));
  }

  public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
    private final WrapRecyclerView recyclerView;


    public CategoryViewHolder(View itemView) {
      super(itemView);
      recyclerView = itemView.findViewById(R.id.recyclerview);
    }
  }

  /**
   * Sends the value at index tag of the given group straight to the listener, without updating
   * selectedGroup, selectedItem or any highlight. tag must be a valid index into
   * filter.getValues().
   */
  public void notifyFilterSelected(int tag, FilterBean filter) {
    filterListener.onFilterSelected(filter.getName(), filter.getValues().get(tag));
  }

  /**
   * Receives the group name, such as 'area', and the chosen value string.
   */
  public interface OnFilterSelectedListener {
    void onFilterSelected(String name, String value);
  }
}
