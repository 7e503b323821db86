package com.ralbevio.usemoji.callendservice.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.databinding.ItemReminderHistoryNewBinding;

/**
 * Row holder of the reminder list (AdaperEmojiReorder kind 2): keeps the row's binding.
 */
public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    public final ItemReminderHistoryNewBinding mBinding;

    public ReminderViewHolder(ItemReminderHistoryNewBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }
}
