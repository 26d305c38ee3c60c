package app.editor;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

import app.editor.adapter.ToolAdapter;

/**
 * Hands the tool chosen on the editor's tool strip to the editor.
 */
public class SpiralEditHolder implements ToolAdapter.OnToolSelectedListener {
    public final SpiralEditActivity activity;
    public SpiralEditHolder(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolSelected(int position) {
        activity.openTool(position);
    }
}
