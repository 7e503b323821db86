package com.ralbevio.usemoji.callendservice.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.ralbevio.usemoji.callendservice.model.ContactCDO;

/**
 * Finds the contact that owns a phone number.
 */
public final class ContactHelper {
    private ContactHelper() {
    }

    /**
     * The contact whose number matches, or null when there is none, the number is empty or
     * READ_CONTACTS is not granted.
     */
    public static ContactCDO getContact(Context context, String number) {
        if (number == null || number.trim().isEmpty()
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number.trim()));
        String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_URI, ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            ContactCDO contact = new ContactCDO();
            contact.contactId = cursor.getLong(0);
            contact.nameSuffix = cursor.getString(1) != null ? cursor.getString(1) : number;
            contact.contactPhotoUri = cursor.getString(2);
            contact.contactPhotoThumbUri = cursor.getString(3);
            return contact;
        } catch (RuntimeException e) {
            // A missing or refusing contacts provider counts as no contact.
            e.printStackTrace();
            return null;
        }
    }
}
