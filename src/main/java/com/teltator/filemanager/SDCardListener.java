package com.teltator.filemanager;

import com.teltator.filemanager.i.ISDDeal;

/**
 * Reacts to the storage card being removed; mounting does nothing.
 */
final class SDCardListener implements ISDDeal {
    final FileManagerActivity activity;

    SDCardListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void mountSD() {
    }

    @Override
    public final void removeSD(String S) {
        String s1 = activity.currentDir;
        String s2;
        String s3;
        // The "/mnt" prefix is stripped from both paths so "/mnt/sdcard/a" and "/sdcard" still
        // match as the same card.
        if (s1.startsWith("/mnt"))
            s2 = s1.substring(4, s1.length());
        else
            s2 = s1;
        if (S.startsWith("/mnt"))
            s3 = S.substring(4, S.length());
        else
            s3 = S;
        // If the current directory is on the removed card, browsing falls back to "/". The list is
        // reloaded either way. Both end in "/" here, so "/sdcard2" is not taken for "/sdcard".
        if ((s2 + "/").startsWith(s3 + "/")) {
            activity.rootDir = "/";
            activity.currentDir = "/";
        }
        activity.getFileDir();
    }
}
