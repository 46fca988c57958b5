/*
 * Generates relative log file paths for the xlog file printer. Each path is a folder named for the
 * day in yyyy_MM_dd form, holding a file named from the time to the second, a random UUID and the
 * given suffix. Each thread gets its own pair of SimpleDateFormat instances through ThreadLocal,
 * because SimpleDateFormat is not thread-safe.
 */
package com.solvavan.lib_common.log;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DateTimeFileNameGenerator implements FileNameGenerator {

    ThreadLocal<SimpleDateFormat> mLocalDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.CHINA);
        }
    };

    ThreadLocal<SimpleDateFormat> mLocalDateFormatFolder = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
        }
    };

    private final String fileEndFix;

    public DateTimeFileNameGenerator(String fileEndFix) {
        this.fileEndFix = fileEndFix;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        SimpleDateFormat dateFormat = mLocalDateFormat.get();
        // The formatter is cached per thread, so the default zone is set again on every call to
        // follow any change to it.
        dateFormat.setTimeZone(TimeZone.getDefault());


        SimpleDateFormat dateFormatFolder = mLocalDateFormatFolder.get();
        dateFormatFolder.setTimeZone(TimeZone.getDefault());

        // Folder and file name come from the same timestamp. The UUID keeps names distinct when
        // two files start in the same second.
        File file=new File( dateFormatFolder.format(new Date(timestamp)), String.format("%s_%s.%s", dateFormat.format(new Date(timestamp)), UUID.randomUUID().toString(), fileEndFix));

        if (file.getParentFile() != null) {
            if (!file.getParentFile().exists()) {
                file.mkdir();
            }
        }
        return file.getPath();
    }

    @Override
    public boolean isFileNameChangeable() {
        // False makes the printer keep the first name it generated rather than ask for a new one
        // with every log.
        return false;
    }
}
