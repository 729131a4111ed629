/*
 * Pairs a CloudFileInfo, fixed when the wrapper is built, with a selected flag that starts false
 * and is changed directly.
 */
package im.velnetro.colorful.bean;

import im.velnetro.colorful.db.bean.CloudFileInfo;

/**
 * A cloud file in the "my videos" grid, with whether it is selected for deletion.
 */
public class WrapUploadTask {
    public final CloudFileInfo task;
    public boolean selected;

    public WrapUploadTask(CloudFileInfo task) {
        this.task = task;
    }
}
