/*
 * Holds at most one shared DriveListTask in a static field and starts, replaces or cancels it,
 * along with one listener told when a sync ends. getOrCreateTask lazily creates a
 * NotifyingDriveListTask bound to this manager. startTask runs it on a new cached thread pool.
 */
package app.drive;

import java.util.concurrent.Executors;

public class DriveSyncManager {

    public static DriveListTask task;
    public Listener listener = null;

    public static DriveListTask getTask() {
        return task;
    }

    private static class InstanceHolder {
        public static final DriveSyncManager INSTANCE = new DriveSyncManager();
    }

    public static DriveSyncManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public DriveSyncManager() {}

    public void cancelTask() {
        if (task != null) {
            task.cancel(true);
        }
        task = null;
    }

    public DriveListTask getOrCreateTask() {
        if (task == null)
            task = new NotifyingDriveListTask(this);
        return task;
    }

    public static Listener getListener(DriveSyncManager manager) {
        return manager.listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public void startTask() {
        getOrCreateTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public interface Listener {
        void onFinished();
    }
}
