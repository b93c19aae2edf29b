/*
 * Copies text to and reads text from the system clipboard, choosing by the running SDK level
 * between the older text clipboard service (below 11) and the ClipData-based one (11 and up). Both
 * methods use the Context only to look up the clipboard service.
 */
package com.android.support.jhf.helper;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;

public class ClipboardUtils {

    @SuppressLint("NewApi")
    public static void copyToClipboard(String data, Context context) {
        // Below 11 the text is trimmed before it is stored; on 11 and up it is stored untrimmed,
        // and the same string also serves as the clip's label.
        if(android.os.Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(data.trim());
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(data, data);
            cm.setPrimaryClip(clipData);
        }
    }

    @SuppressLint("NewApi")
    public static String getClipboardText(Context context) {
        CharSequence data = null;

        // On older SDKs the value read back is trimmed, so "  a " returns "a"; the newer branch
        // returns the item text as stored.
        if(android.os.Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            data = (null == cm.getText()) ? null : cm.getText().toString().trim();
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            // Gets the ID of the "paste" ClipData MIME type
            final String pasteId = ClipDescription.MIMETYPE_TEXT_PLAIN;

            // Gets the clipboard as text.
            if (cm.hasPrimaryClip() && cm.getPrimaryClipDescription().hasMimeType(pasteId)) {
                // You can also try to coerce non-text objects to text, but
                // it's not guaranteed to return a result.
                ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                // Only the first item of the primary clip is read, and only when the clip is plain
                // text; a clip of another MIME type leaves the result null.
                data = (null == item.getText())? null : item.getText().toString();
            }
        }

        // The result is null when the clipboard is empty or holds no text.
        return data == null ? null : data.toString();
	}
}
