package app.editor;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

import app.editor.adapter.ToolAdapter;

/**
 * Holds the editor activity for tool-selection callbacks and declares no handlers of its own.
 */
public class SpiralEditHolder implements ToolAdapter.OnToolSelectedListener {
    public final SpiralEditActivity activity;
    public SpiralEditHolder(SpiralEditActivity activity) {
        this.activity = activity;
    }
}
