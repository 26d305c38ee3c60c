package app.editor;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import c.b.a.m.o.r;

import app.editor.adapter.TextureAdapter;
import app.editor.view.TouchListener;
import app.editor.data.TextureSource;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class TextureSelectListener2 implements TextureAdapter.OnTextureSelectedListener {

    public final SpiralEditActivity activity;

    public TextureSelectListener2(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextureSelected(int position) {
        // Any texture choice turns touch handling back on, with a new listener each time.
        TouchListener touchListener = new TouchListener();

        SpiralEditActivity.photoView.setOnTouchListener(touchListener);

        String src = TextureSource.TEXTURES.getPath(position);

        c.b.a.h_2 request = (c.b.a.h_2) c.b.a.b_2.g(activity).n(src).c();
        request.B(c.b.a.m.q.e.c_2.c());
        // Uses the current time in milliseconds as a string, so every selection passes a different
        // value.
        c.b.a.h_2 load = (c.b.a.h_2) request.m(new c.b.a.r.d_2(Long.toString(System.currentTimeMillis())));

        load.x(new c.b.a.q.d_2() {

            @Override
            public boolean b(@Nullable r e, Object model, c.b.a.q.h.h_2 target, boolean isFirstResource) {
                return false;
            }

            // On success the drawable is converted and kept in textureBitmap. Both callbacks
            // return false.
            @Override
            public boolean a(Object resource, Object model, c.b.a.q.h.h_2 target, c.b.a.m.a dataSource, boolean isFirstResource) {
                activity.textureBitmap = activity.drawableToBitmap((Drawable) resource);
                return false;
            }
        });

        load.w(activity.overlayView);
    }
}
