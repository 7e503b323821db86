/*
 * Builds the reminder form from the call's contact, validates and stores a reminder, and schedules
 * it. onCreate reads the contact from the arguments. onViewCreated opens the database helper,
 * fills the colour row and seeds selectTime from the wheels. It also loads the stored reminders in
 * time order. While the form is open, the wheel callback keeps selectTime current and the colour
 * row writes selectedColor, so saveReminder only reads these fields. saveReminder stores the
 * reminder, then places it in the shown list, then sets the alarm. onDestroyView closes the helper
 * that onViewCreated opened.
 */
package com.ralbevio.usemoji.callendservice.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.EmojiReorder.AdaperEmojiReorder;
import com.ralbevio.usemoji.EmojiReorder.OnListEmptyListener;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.TextReplace.TextReplaceListAdapter;
import com.ralbevio.usemoji.callendservice.ReminderReceiver;
import com.ralbevio.usemoji.callendservice.custom.DateTimePicker;
import com.ralbevio.usemoji.callendservice.model.Reminder;
import com.ralbevio.usemoji.callendservice.utils.ReminderDbHelper;
import com.ralbevio.usemoji.databinding.FragmentReminderBinding;
import com.ralbevio.usemoji.databinding.ListItemReminderColorBinding;

import java.util.ArrayList;

/**
 * The after-call screen's reminder tab: a title, a moment on the date/time wheels and a colour make
 * a reminder, stored in table Reminder and announced by {@link ReminderReceiver} at its time; the
 * stored reminders are listed below (AdaperEmojiReorder kind 2, whose delete icon removes the row
 * and toggles the empty-state image).
 */
public class ReminderFragment extends Fragment implements DateTimePicker.OnDateChangeListener, OnListEmptyListener {
    /**
     * Argument keys: newInstance writes them and onCreate reads them back.
     */
    public static final String ARG_NUMBER = "contact_number";
    public static final String ARG_NAME = "contact_name";

    /**
     * Set in onCreateView; every view access below goes through it.
     */
    public FragmentReminderBinding binding;
    /**
     * Created in onViewCreated and closed in onDestroyView, so database calls only work while the
     * view exists.
     */
    public ReminderDbHelper databaseHelper;
    /**
     * Its dataList is the same ArrayList that saveReminder inserts into, so the list and the
     * adapter stay in step.
     */
    public AdaperEmojiReorder reminderAdapter;
    public ReminderColorAdapter colorAdapter;
    /**
     * Six colours resolved in onViewCreated; their order maps selectedColor 0 to 5 onto a colour,
     * and the default 0 is red.
     */
    public int[] reminderColors;
    /** Index into reminderColors of the chosen colour. */
    public int selectedColor;
    /** The moment picked on the wheels, epoch milliseconds. */
    public long selectTime;
    /**
     * Null when the call had no usable number; it is stored as the reminder's mobileNumber.
     */
    public String contactNumber;
    public String contactName;

    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment is started.
     */
    private ActivityResultLauncher<String> notificationPermission;

    /**
     * The contact goes into the arguments Bundle, which survives fragment recreation, where
     * constructor parameters would not.
     */
    public static ReminderFragment newInstance(String number, String name) {
        ReminderFragment fragment = new ReminderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NUMBER, number);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment was not made by newInstance, both
        // contact fields stay null.
        if (getArguments() != null) {
            contactNumber = getArguments().getString(ARG_NUMBER);
            contactName = getArguments().getString(ARG_NAME);
        }
        // The screen passes "null" when the call came without a number.
        if (contactNumber != null && (contactNumber.trim().isEmpty() || contactNumber.trim().equals("null"))) {
            // A blank number also becomes null, so defaultTitle and the stored reminder treat it
            // like a missing number.
            contactNumber = null;
        }
        // The answer changes nothing here: without the permission the system drops the notification.
        notificationPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attach because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentReminderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // The helper keeps the application context, so it does not hold on to this fragment's
        // context.
        databaseHelper = new ReminderDbHelper(context);

        reminderColors = new int[]{
                ContextCompat.getColor(context, R.color.reminder_red),
                ContextCompat.getColor(context, R.color.reminder_orange),
                ContextCompat.getColor(context, R.color.reminder_green),
                ContextCompat.getColor(context, R.color.reminder_blue),
                ContextCompat.getColor(context, R.color.reminder_purple),
                ContextCompat.getColor(context, R.color.reminder_grey)};
        // The adapter is given the fragment so that a tap can write selectedColor.
        colorAdapter = new ReminderColorAdapter(this, context);
        binding.rvReminderColors.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvReminderColors.setAdapter(colorAdapter);

        binding.dateTimePicker.dateChangeListener = this;
        // Seeds selectTime from the wheels, so a save without turning them uses the moment they
        // show.
        selectTime = binding.dateTimePicker.getDate();

        reminderAdapter = new AdaperEmojiReorder(context);
        // The helper returns rows ordered by time, ascending; the sorted insert in saveReminder
        // relies on this order.
        reminderAdapter.dataList = databaseHelper.getAllReminders();
        // When the adapter deletes a row it reports back through onListSizeChanged, which
        // refreshes the empty-state image.
        reminderAdapter.onListEmptyListener = this;
        binding.rvReminders.setLayoutManager(new LinearLayoutManager(context));
        binding.rvReminders.setAdapter(reminderAdapter);
        updateEmptyView();

        // Prefills the title, for example with the caller's name; it stays empty when the call had
        // no name or number.
        binding.edtReminderTitle.setText(defaultTitle());
        binding.txtSaveReminder.setOnClickListener(v -> saveReminder());
    }

    @Override
    public void onDateChanged(long date) {
        // Keeps the latest wheel value, so saveReminder never has to read the picker.
        selectTime = date;
    }

    @Override
    public void onListSizeChanged(int size) {
        updateEmptyView();
    }

    /** Stores the reminder from the form, lists it in time order and sets its alarm. */
    public void saveReminder() {
        Context context = requireContext();
        String title = binding.edtReminderTitle.getText().toString().trim();
        // The title is trimmed first, so a title of only spaces is rejected too.
        if (title.isEmpty()) {
            Toast.makeText(context, R.string.reminder_enter_title, Toast.LENGTH_SHORT).show();
            return;
        }
        // A moment equal to now or earlier is rejected, so every stored reminder is still due.
        if (selectTime <= System.currentTimeMillis()) {
            Toast.makeText(context, R.string.reminder_time_passed, Toast.LENGTH_SHORT).show();
            return;
        }
        Reminder reminder = new Reminder();
        reminder.title = title;
        reminder.time = selectTime;
        reminder.color = reminderColors[selectedColor];
        reminder.mobileNumber = contactNumber;
        // insertReminder returns -1 on failure; on success it writes the new row id into
        // reminder.id before the list and alarm use it.
        if (databaseHelper.insertReminder(reminder) == -1) {
            Toast.makeText(context, R.string.reminder_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast holds because dataList was assigned the ArrayList from getAllReminders.
        ArrayList<Reminder> list = (ArrayList<Reminder>) reminderAdapter.dataList;
        int index = 0;
        // Finds the first later reminder; using <= puts the new one after equal times. Example:
        // times 10, 20, 20, 30 and a new 20 give index 3.
        while (index < list.size() && list.get(index).time <= reminder.time) {
            index++;
        }
        list.add(index, reminder);
        // Inserting one row animates only that row instead of rebinding the whole list.
        reminderAdapter.notifyItemInserted(index);
        updateEmptyView();

        // Runs only after a successful insert, so the scheduled reminder already carries its row
        // id.
        ReminderReceiver.schedule(context, reminder);
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request comes after
        // scheduling, so the alarm is set whatever the answer.
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        // Only the title is reset for the next reminder; the chosen time and colour stay.
        binding.edtReminderTitle.setText(defaultTitle());
        Toast.makeText(context, R.string.reminder_saved, Toast.LENGTH_SHORT).show();
    }

    /** "Call back" and the caller's name, else number; empty when the call had neither. */
    private String defaultTitle() {
        // An empty name falls back to the number.
        String who = contactName != null && !contactName.isEmpty() ? contactName : contactNumber;
        // Formats the reminder_call_back string resource with the name or number.
        return who != null ? getString(R.string.reminder_call_back, who) : "";
    }

    private void updateEmptyView() {
        // The image shows only while the list has no reminders.
        binding.imgNoReminder.setVisibility(reminderAdapter.dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the helper from onViewCreated; the next onViewCreated creates a new one.
        databaseHelper.close();
    }

    /**
     * The colour row: TextReplaceListAdapter's reminder-colour type (2) over this fragment's
     * reminderColors; a tap stores the index in selectedColor.
     */
    public static class ReminderColorAdapter extends TextReplaceListAdapter {
        /**
         * The fragment whose selectedColor the colour row writes.
         */
        public final ReminderFragment fragment;

        public ReminderColorAdapter(ReminderFragment fragment, Context context) {
            super(fragment, context);
            this.fragment = fragment;
        }

        /**
         * Holder for one colour item; its binding field is assigned after construction, not by the
         * constructor.
         */
        public static final class ReminderColorViewHolder extends RecyclerView.ViewHolder {
            public ListItemReminderColorBinding binding;

            public ReminderColorViewHolder(RelativeLayout root) {
                super(root);
            }
        }
    }
}
