package app.editor;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import c.b.a.m.o.r;

import app.editor.adapter.TextureAdapter;
import app.editor.texture.TextureSource;
import app.editor.touch.TouchListener;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class TextureSelectListener implements TextureAdapter.OnTextureSelectedListener {
    public final EditImageNewActivity activity;

    public TextureSelectListener(EditImageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextureSelected(int position) {

        // Every texture selection makes the main image draggable with a new TouchListener.
        TouchListener touchListener = new TouchListener();
        EditImageNewActivity.mainImageView.setOnTouchListener(touchListener);

        // position must be valid for TEXTURES.
        String url = TextureSource.TEXTURES.getUrl(position);

        c.b.a.h_2 builder = (c.b.a.h_2) c.b.a.b_2
                .g(activity)
                .n(url)
                .c();
        builder.B(c.b.a.m.q.e.c_2.c());
        c.b.a.h_2 signedBuilder = (c.b.a.h_2) builder.m(new c.b.a.r.d_2(Long.toString(System.currentTimeMillis())));
        signedBuilder.x(new c.b.a.q.d_2() {
            @Override
            public boolean a(Object resource, Object model, c.b.a.q.h.h_2 target, c.b.a.m.a dataSource, boolean isFirstResource) {

                // On success the texture is also kept in textureBitmap. Both callbacks return
                // false, and on failure textureBitmap keeps its earlier value.
                Drawable drawable = (Drawable) resource;
                activity.textureBitmap = activity.drawableToBitmap(drawable);

                return false;

            }

            @Override
            public boolean b(@Nullable r e, Object model, c.b.a.q.h.h_2 target, boolean isFirstResource) {
                return false;
            }
        });
        signedBuilder.w(activity.overlayImageView);



    }
}
