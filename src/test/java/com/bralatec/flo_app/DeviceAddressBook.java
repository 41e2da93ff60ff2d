package com.bralatec.flo_app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The device's address book (the system's contacts provider, which Robolectric does not have): two contacts, "Tommy"
 * with a seeded user's number (13800000002, written with spaces) and "Mum" with a number no user has, answered for the
 * contacts authority's phone rows.
 */
public final class DeviceAddressBook extends ContentProvider {
    /** Loaded in the sandbox: puts the address book on the device. */
    public static void install() {
        org.robolectric.Robolectric.setupContentProvider(DeviceAddressBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER});
        rows.addRow(new Object[]{"Tommy", "138 0000 0002"});
        rows.addRow(new Object[]{"Mum", "13900000009"});
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
