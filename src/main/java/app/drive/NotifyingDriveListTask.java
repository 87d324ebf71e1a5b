package app.drive;

import java.util.ArrayList;

/**
 * When a run ends, by completion or by cancellation, this clears the manager's shared task and
 * notifies its listener.
 */
public class NotifyingDriveListTask extends DriveListTask {

    public final DriveSyncManager manager;

    public NotifyingDriveListTask(DriveSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPostExecute(ArrayList<DriveFile> result) {
        super.onPostExecute(result);
        DriveSyncManager.getTask().running = false;
        // Clearing the shared task lets getOrCreateTask build a new one, since an AsyncTask can
        // only be executed once.
        manager.cancelTask();
        if (DriveSyncManager.getListener(manager) != null) {
            DriveSyncManager.getListener(manager).onFinished();
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // A task that the manager dropped before it ran (onScan replaces the one that the screen
        // created) hears of its cancellation later: it leaves its successor and the listener be.
        if (DriveSyncManager.getTask() != this) {
            return;
        }
        DriveSyncManager.getTask().running = false;
        manager.cancelTask();
        if (DriveSyncManager.getListener(manager) != null) {
            DriveSyncManager.getListener(manager).onFinished();
        }
    }
}
