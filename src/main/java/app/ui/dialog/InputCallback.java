/*
 * Receives an input dialog's result: either the confirmed value or a cancellation.
 */
package app.ui.dialog;

public interface InputCallback<T> {
    void onConfirm(T value);
    void onCancel();
}
