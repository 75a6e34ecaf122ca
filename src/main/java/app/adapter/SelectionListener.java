package app.adapter;

/**
 * Handed to an adapter's setSelectionListener; taps are handled by the adapters themselves.
 */
public interface SelectionListener {
}
