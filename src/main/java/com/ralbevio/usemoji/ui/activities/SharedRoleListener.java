/*
 * Forwards callbacks to the object held in this$1. More-keys panel events go to a
 * SuggestionStripView and its main keyboard view. Wheel events shift a DateTimePicker's hour
 * scroll window and report its date. Ad callbacks open a screen from a HomeTileClickListener's
 * activity. A wrong pairing of object and interface fails with ClassCastException at the cast.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.callendservice.custom.DateTimePicker;
import com.ralbevio.usemoji.callendservice.custom.WheelPicker;
import com.ralbevio.usemoji.wallpaper.iphone_activity.WallpaperListActivity;

import org.talvora.openboard.inputmethod.keyboard.MoreKeysKeyboardView;
import org.talvora.openboard.inputmethod.keyboard.MoreKeysPanel;
import org.talvora.openboard.inputmethod.latin.suggestions.SuggestionStripView;

/**
 * One class serving three roles. this$1 must be a SuggestionStripView for the panel methods, a
 * DateTimePicker for the wheel methods and a HomeTileClickListener for callback().
 */
public final class SharedRoleListener implements WheelPicker.OnWheelChangeListener, AllAdCommonClass.MyListener, MoreKeysPanel.Controller {
    /**
     * Read only by callback(): 0 opens the wallpaper list, and any other value opens
     * AutoMsgActivity.
     */
    public final int $r8$classId;
    public final Object this$1;

    public SharedRoleListener(Object obj, int i) {
        this.$r8$classId = i;
        this.this$1 = obj;
    }

    @Override // org.talvora.openboard.inputmethod.keyboard.MoreKeysPanel.Controller
    public void onCancelMoreKeysPanel() {
        ((SuggestionStripView) this.this$1).dismissMoreSuggestionsPanel();
    }

    @Override // org.talvora.openboard.inputmethod.keyboard.MoreKeysPanel.Controller
    public void onDismissMoreKeysPanel() {
        ((SuggestionStripView) this.this$1).mMainKeyboardView.onDismissMoreKeysPanel();
    }

    @Override // org.talvora.openboard.inputmethod.keyboard.MoreKeysPanel.Controller
    public void onShowMoreKeysPanel(MoreKeysKeyboardView moreKeysKeyboardView) {
        ((SuggestionStripView) this.this$1).mMainKeyboardView.onShowMoreKeysPanel(moreKeysKeyboardView);
    }

    @Override // com.ralbevio.usemoji.callendservice.custom.WheelPicker.OnWheelChangeListener
    public void onWheelScrolled(int i) {
        DateTimePicker dateTimePicker = (DateTimePicker) this.this$1;
        int itemsDistanceHours = dateTimePicker.itemsDistanceHours;
        int itemsDistanceTopHours = dateTimePicker.itemsDistanceTopHours;
        // The window runs from itemsDistanceBottomHours to itemsDistanceTopHours and moves by one
        // itemsDistanceHours step per call. With step 100, bottom 0 and top 100: i=150 gives
        // bottom 100 and top 200, i=-20 gives bottom -100 and top 0, and i=50 changes nothing.
        if (i <= itemsDistanceTopHours) {
            int itemsDistanceBottomHours = dateTimePicker.itemsDistanceBottomHours;
            if (i < itemsDistanceBottomHours) {
                dateTimePicker.itemsDistanceTopHours = itemsDistanceTopHours - itemsDistanceHours;
                dateTimePicker.itemsDistanceBottomHours = itemsDistanceBottomHours - itemsDistanceHours;
                return;
            }
            // A position inside the window leaves both bounds unchanged.
            return;
        }
        // Past the top bound, both bounds move up by one step, however far i has gone.
        dateTimePicker.itemsDistanceTopHours = itemsDistanceTopHours + itemsDistanceHours;
        dateTimePicker.itemsDistanceBottomHours = itemsDistanceHours + dateTimePicker.itemsDistanceBottomHours;
    }

    @Override // com.ralbevio.usemoji.callendservice.custom.WheelPicker.OnWheelChangeListener
    public void onWheelSelected() {
        // The listener is optional. When present (the ReminderFragment) it receives the picked
        // date, which it keeps as selectTime.
        DateTimePicker.OnDateChangeListener onDateChangeListener = ((DateTimePicker) this.this$1).dateChangeListener;
        if (onDateChangeListener != null) {
            long date = ((DateTimePicker) this.this$1).getDate();
            onDateChangeListener.onDateChanged(date);
        }
    }

    @Override // com.ralbevio.usemoji.adsworld.AllAdCommonClass.MyListener
    public void callback() {
        int i = this.$r8$classId;
        Object obj = this.this$1;
        switch (i) {
            case 0:
                BusinessActivity businessActivity = ((HomeTileClickListener) obj).activity;
                // On API 33 and above, no storage permission is checked and the list opens
                // directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    businessActivity.startActivity(new Intent(businessActivity, WallpaperListActivity.class));
                    break;
                } else if (ContextCompat.checkSelfPermission(businessActivity, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(businessActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    businessActivity.startActivity(new Intent(businessActivity, WallpaperListActivity.class));
                    break;
                } else {
                    // Otherwise both permissions are requested with code 101.
                    // BusinessActivity.onRequestPermissionsResult opens the list when both are
                    // granted.
                    ActivityCompat.requestPermissions(businessActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
                    break;
                }
            default:
                // Any class id other than 0 falls here and opens AutoMsgActivity from the same
                // activity.
                HomeTileClickListener clickListener = (HomeTileClickListener) obj;
                clickListener.activity.startActivity(new Intent(clickListener.activity, AutoMsgActivity.class));
                return;
        }
    }
}
