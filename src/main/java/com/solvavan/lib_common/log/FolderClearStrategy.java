/*
 * Cleans out entries whose last-modified age the parent class judges expired. It extends that to
 * day folders by emptying them itself before reporting them as cleanable.
 */
package com.solvavan.lib_common.log;

import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

import java.io.File;

public class FolderClearStrategy extends FileLastModifiedCleanStrategy {
    public FolderClearStrategy(long maxTimeInMillis) {
        super(maxTimeInMillis);
    }

    @Override
    public boolean shouldClean(File file) {
        // File.delete fails on a non-empty directory, so the direct children of an expired folder
        // are deleted here first.
        if (super.shouldClean(file)) {
            if (file.isDirectory()) {
               deleteFolder(file);
                return true;
            }
        }
        // Regular files keep the parent's answer.
        return super.shouldClean(file);
    }

    static boolean deleteFolder(File folder){

        if(folder.isDirectory())
        {
            File[] listFiles=folder.listFiles();
            if(listFiles!=null&&listFiles.length>0)
            {
                for(File file:listFiles)
                {
                    file.delete();
                }
            }
            return folder.delete();
        }else{
            if(folder.exists())
            {
                return  folder.delete();
            }else{
                // A path that does not exist counts as deleted.
                return true;
            }
        }
    }
}
