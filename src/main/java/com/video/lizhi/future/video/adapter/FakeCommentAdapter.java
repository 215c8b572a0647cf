/*
 * Shows a list of comments, each row filled from one FakeCommentNewBean. The adapter holds the
 * caller's list by reference, so the caller adds comments there and notifies the adapter. Each
 * bind sets the texts and asks BitmapLoader for the avatar.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.FakeCommentNewBean;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * Comment rows of a title without a video: avatar, nickname, time and text.
 */
public class FakeCommentAdapter extends RecyclerView.Adapter<FakeCommentAdapter.CommentViewHolder> {

    private final Context context;
    /**
     * The caller's list itself; its size is the row count, so changes show after a notify call.
     */
    private final ArrayList<FakeCommentNewBean> comments;

    public FakeCommentAdapter(Context context, ArrayList<FakeCommentNewBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.fake_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Every field is set again on each bind, so a recycled row shows only the current comment.
        FakeCommentNewBean comment = comments.get(position);
        holder.nameView.setText(comment.getNickname());
        holder.timeView.setText(comment.getComment_time());
        holder.contentView.setText(comment.getContent());
        // The avatar url is handed to BitmapLoader together with the row's image view, which the
        // image is loaded into.
        BitmapLoader.ins().loadImage(context, comment.getHead_img(), holder.avatarView);
    }

    /**
     * Looks up the four views once per row, so binding only sets their contents.
     */
    public static class CommentViewHolder extends RecyclerItemBaseHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView timeView;
        private final TextView contentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_comment_avatar);
            nameView = itemView.findViewById(R.id.tv_comment_name);
            timeView = itemView.findViewById(R.id.tv_comment_time);
            contentView = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
