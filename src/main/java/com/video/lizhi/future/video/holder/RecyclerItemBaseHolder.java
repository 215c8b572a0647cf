/*
 * Adds nothing to RecyclerView.ViewHolder beyond passing the row view up; the app's holders extend
 * it as a shared type.
 */
package com.video.lizhi.future.video.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base of the app's list-row holders.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(@NonNull View itemView) {
        super(itemView);
    }
}
