/*
 * Connects fragment_reminder's inflated view tree to typed fields. inflate builds the tree and
 * passes its root to bind, which looks up each required child by id, one after another, and builds
 * the binding only when all six are found. A layout change that drops or renames one of these ids
 * makes bind throw at runtime rather than return a partial binding.
 */
package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.custom.DateTimePicker;

/**
 * View binding of fragment_reminder: the reminder form (title, date and time wheels, colours, save)
 * above the list of stored reminders and its empty-state image.
 */
public final class FragmentReminderBinding implements ViewBinding {
    /**
     * bind casts the view it receives to NestedScrollView, so a layout whose root has another type
     * fails with ClassCastException.
     */
    public final NestedScrollView rootView;
    public final EditText edtReminderTitle;
    public final DateTimePicker dateTimePicker;
    public final RecyclerView rvReminderColors;
    public final TextView txtSaveReminder;
    public final RecyclerView rvReminders;
    /** Shown while no reminder is stored. */
    public final ImageView imgNoReminder;

    /**
     * Private: instances come only from bind, after every lookup has returned non-null.
     */
    private FragmentReminderBinding(NestedScrollView rootView, EditText edtReminderTitle, DateTimePicker dateTimePicker,
                                    RecyclerView rvReminderColors, TextView txtSaveReminder, RecyclerView rvReminders,
                                    ImageView imgNoReminder) {
        this.rootView = rootView;
        this.edtReminderTitle = edtReminderTitle;
        this.dateTimePicker = dateTimePicker;
        this.rvReminderColors = rvReminderColors;
        this.txtSaveReminder = txtSaveReminder;
        this.rvReminders = rvReminders;
        this.imgNoReminder = imgNoReminder;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout root and not
        // the parent, while parent still supplies the root's layout params. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReminderBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so a failed check leaves it naming the
        // missing view; a missing rvReminders leaves id at R.id.rvReminders.
        int id = R.id.edtReminderTitle;
        EditText edtReminderTitle = ViewBindings.findChildViewById(rootView, id);
        if (edtReminderTitle != null) {
            id = R.id.dateTimePicker;
            DateTimePicker dateTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePicker != null) {
                id = R.id.rvReminderColors;
                RecyclerView rvReminderColors = ViewBindings.findChildViewById(rootView, id);
                if (rvReminderColors != null) {
                    id = R.id.txtSaveReminder;
                    TextView txtSaveReminder = ViewBindings.findChildViewById(rootView, id);
                    if (txtSaveReminder != null) {
                        id = R.id.rvReminders;
                        RecyclerView rvReminders = ViewBindings.findChildViewById(rootView, id);
                        if (rvReminders != null) {
                            id = R.id.imgNoReminder;
                            ImageView imgNoReminder = ViewBindings.findChildViewById(rootView, id);
                            if (imgNoReminder != null) {
                                return new FragmentReminderBinding((NestedScrollView) rootView, edtReminderTitle,
                                        dateTimePicker, rvReminderColors, txtSaveReminder, rvReminders, imgNoReminder);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns that numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
