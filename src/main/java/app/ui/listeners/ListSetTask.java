/*
 * Runnable that, when run, passes a preset list and a position to
 * CustomEqualizerDialog.showPresets. Only the list reference is held, so changes made to that list
 * object before run are still seen by the dialog.
 */
package app.ui.listeners;

import app.ui.dialog.CustomEqualizerDialog;

import java.util.ArrayList;

/**
 * Runnable that passes the preset list and position to the dialog.
 */
public class ListSetTask implements Runnable
{
    public final EqualizerSaveClickListener owner;
    public final CustomEqualizerDialog callback;
    public final ArrayList list;
    public final int position;

    public ListSetTask(EqualizerSaveClickListener owner, CustomEqualizerDialog callback, ArrayList list, int position)
    {
        this.owner = owner;
        this.callback = callback;
        this.list = list;
        this.position = position;
    }

    @Override
    public void run()
    {
        callback.showPresets(list, position);
    }
}
