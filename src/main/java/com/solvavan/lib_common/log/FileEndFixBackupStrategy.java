/*
 * Sets the backup naming and size rule for xlog: a file is rolled once it grows past maxSize
 * bytes, and each backup gets a three-digit index.
 */
package com.solvavan.lib_common.log;

import com.elvishew.xlog.printer.file.backup.BackupStrategy2;

import java.io.File;
import java.util.Locale;

class FileEndFixBackupStrategy implements BackupStrategy2 {

    private final long maxSize;

    public FileEndFixBackupStrategy(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public String getBackupFileName(String fileName, int index) {
        // For example, "app.log" with index 3 gives "app_003.log". Every ".log" in the name is
        // removed before the index is added.
        return String.format(Locale.CHINA, "%s_%03d.log", fileName.replace(".log", ""), index);
    }

    @Override
    public boolean shouldBackup(File log) {
        return log.length() > maxSize;
    }

    @Override
    public int getMaxBackupIndex() {
        // Allows up to 127 backups.
        return Byte.MAX_VALUE;
    }
}
