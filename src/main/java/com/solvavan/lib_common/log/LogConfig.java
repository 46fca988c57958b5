/*
 * Sets up XLog to log to logcat and to day folders under the root's xlog folder. On a background
 * thread it removes stored zip archives and, on request, zips each day folder into an output
 * directory. Construction initialises XLog globally before queueing the clear, because the clear
 * task logs through XLog. Clear and compress tasks share one single-thread executor per instance,
 * so they run one at a time in the order they were queued.
 */
package com.solvavan.lib_common.log;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogItem;
import com.elvishew.xlog.LogUtils;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.interceptor.AbstractFilterInterceptor;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class LogConfig {

    public static int DEFAULT_BACKUP_STRATEGY_FILE_SIZE = 1024 * 1024 * 2;
    /**
     * 7 days = 604,800,000 ms, and the product fits in an int before it is widened to long.
     */
    public static long DEFAULT_BACKUP_STRATEGY_TIME_MS = 1000 * 60 * 60 * 24 * 7;
    public static String FILE_CACHE_COMPRESS_ENDFIX = ".zip";
    public static String FILE_CACHE_FOLDER = "xlog";
    public static String FILE_CACHE_ENDFIX = "clog";
    /**
     * Matches the yyyy_MM_dd day folder names made by DateTimeFileNameGenerator.
     */
    public static final String PATTERN_FOLDER = "[0-9]{4}_[0-9]{2}_[0-9]{2}";
    /**
     * The dot of ".zip" is not escaped, so in the pattern it matches any single character.
     */
    public static final String PATTERN_COMPRESS = PATTERN_FOLDER + FILE_CACHE_COMPRESS_ENDFIX;
    private static final String TAG = "LogConfig";
    private ExecutorService compressExecutorService;

    /**
     * Sets up XLog globally and queues the clear; the instance is returned for compress.
     */
    public static LogConfig Instance(File rootFolder, int logLevel) {
        return new LogConfig( rootFolder, logLevel, Executors.newSingleThreadExecutor());
    }

    /**
     * rootPath should be the same root given to Instance, since the xlog subfolder is appended
     * here. The callback is checked before anything is queued.
     */
    public void compress(File rootPath, File outRootPath, LogFileCompressCallback logFileCompressCallback) {
        if (logFileCompressCallback == null) {
            throw new IllegalArgumentException("logFileCompressCallback can not be null");
        }
        compressExecutorService.execute(new CompressRunnable(new File(rootPath, FILE_CACHE_FOLDER).getPath(), outRootPath.getPath(), logFileCompressCallback));
    }

    private static class CompressRunnable implements Runnable {

        private final String rootPath;
        private final String outRoot;
        private final LogFileCompressCallback logFileCompressCallback;

        public CompressRunnable(String rootPath, String outRoot, LogFileCompressCallback logFileCompressCallback) {
            this.rootPath = rootPath;
            this.outRoot = outRoot;
            this.logFileCompressCallback = logFileCompressCallback;
        }

        @Override

        public void run() {
            try {
                File rootFile = new File(rootPath);
                List<File> handleFiles = new ArrayList<>();
                File[] files = rootFile.listFiles();
                // listFiles returns null when the folder is missing or cannot be read, and that is
                // reported as an empty result.
                if (files == null) {
                    logFileCompressCallback.onLogCompress(handleFiles);
                    return;
                }
                for (File file : files) {
                    // Only day folders are zipped, each to <name>.zip in outRoot. Plain files in
                    // the root are skipped.
                    if (file.isDirectory()) {
                        File outFile = new File(outRoot, String.format("%s%s", file.getName(), FILE_CACHE_COMPRESS_ENDFIX));
                        if (outFile.exists()) {
                            outFile.delete();
                        }
                        // An IOException here ends the loop. Zips already made stay on disk, and
                        // the callback receives only the failure.
                        LogUtils.compress(file.getPath(), outFile.getPath());
                        // The list holds the source folders, not the zip files.
                        handleFiles.add(file);
                    }
                }
                logFileCompressCallback.onLogCompress(handleFiles);
            } catch (IOException e) {
                e.printStackTrace();
                logFileCompressCallback.onLogCompressFailure(e);
            }
        }
    }

    private LogConfig( File rootPath, int logLevel, ExecutorService compressExecutorService) {
        this.compressExecutorService = compressExecutorService;
        File rootFolder = new File(rootPath, FILE_CACHE_FOLDER);
        Printer xLogPrinter = new FilePrinter.Builder(rootFolder.getPath())
                .fileNameGenerator(new DateTimeFileNameGenerator(FILE_CACHE_ENDFIX))
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FolderClearStrategy(DEFAULT_BACKUP_STRATEGY_TIME_MS))
                .flattener(new ClassicFlattener())
                .build();

        XLog.init(getLogConfiguration(logLevel), new AndroidPrinter(false), xLogPrinter);
        // Falls back to a new single-thread executor if none was passed.
        if (this.compressExecutorService == null) {
            this.compressExecutorService = Executors.newSingleThreadExecutor();
        }

        clear(rootFolder);
    }

    private LogConfiguration getLogConfiguration(int logLevel) {
        // The interceptor rejects nothing, so only the log level filters entries.
        return new LogConfiguration.Builder().logLevel(logLevel).addInterceptor(new AbstractFilterInterceptor() {
            @Override
            protected boolean reject(LogItem log) {
                return false;
            }
        }).build();
    }

    public static File getCachePath(Context context) {
        // Can return null when shared storage is not available.
        return context.getExternalFilesDir(null);
    }

    private void clear(File root) {
        // A keepCount of 0 means every matching zip in the xlog folder is deleted.
        this.compressExecutorService.execute(new ClearRunnable(root.getPath(), PATTERN_COMPRESS, 0));
    }


    private static class ClearRunnable implements Runnable {

        private final String rootPath;
        private final String pattern;
        private final int keepCount;

        public ClearRunnable(String rootPath, String pattern, int keepCount) {
            this.rootPath = rootPath;
            this.pattern = pattern;
            this.keepCount = keepCount;
        }

        @Override
        public void run() {
            File root = new File(rootPath);
            File[] list = root.listFiles();
            XLog.tag(TAG).d("ClearRunnable root %s , pattern %s , keepCount %s ,size %s ", rootPath, pattern, keepCount, list != null ? list.length : 0);
            // Nothing to do when the folder holds no more entries than are to be kept.
            if (list == null || list.length <= keepCount) {
                return;
            }
            doClear(list, pattern, keepCount);
        }

        private void doClear(File[] files, String pattern, int keepCount) {
            List<File> result = new ArrayList<>();
            for (File file : files) {
                if (match(file.getName(), pattern)) {
                    result.add(file);
                }
            }
            XLog.tag(TAG).d("doClear result %s , keepCount %s ", result.size(), keepCount);
            if (result.size() <= keepCount) {
                return;
            }

            //将name大的排在前面
            Collections.sort(result, (f1, f2) -> f2.getName().compareTo(f1.getName()));

            // With keepCount 2 and five matches, the first two are skipped while the count drops
            // from 2 to 1 to 0, and the last three are deleted. The clamp holds the count at 0
            // after that.
            for (File f : result) {
                //保留keepCount个文件不删除
                if (keepCount == 0) {
                    if (f != null) {
                        delete(f);
                        XLog.tag(TAG).d("delete %s", f.getPath());
                    }
                }
                keepCount--;
                keepCount = Math.max(keepCount, 0);
            }
        }


        private boolean match(String name, String pattern) {
            return Pattern.matches(pattern, name);
        }


        /**
         * Children are deleted first because File.delete fails on a non-empty directory. A null
         * listing skips straight to deleting the folder itself.
         */
        private void delete(File file) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    file.delete();
                    return;
                }
                for (File f : files) {
                    delete(f);
                }
            }
            file.delete();
        }
    }

    /**
     * Both methods are called on the executor thread, not on the caller's thread.
     */
    public interface LogFileCompressCallback {
        void onLogCompress(List<File> names);

        void onLogCompressFailure(Throwable throwable);
    }
}
