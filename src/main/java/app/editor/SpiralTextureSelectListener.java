/*
 * Reacts to texture picks on the edit screen: it enables touch gestures on the current photo view,
 * looks up the texture URL for the position in TextureSource.TEXTURES, and loads it centre-cropped
 * with a cross-fade into the overlay view. When the load succeeds, a bitmap version of the texture
 * is also kept in activity.textureBitmap.
 */
package app.editor;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import app.editor.adapter.TextureAdapter;
import app.editor.texture.TextureSource;
import app.editor.touch.TouchListener;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class SpiralTextureSelectListener implements TextureAdapter.OnTextureSelectedListener {

    public final SpiralEditActivity activity;

    public SpiralTextureSelectListener(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextureSelected(int position) {
        TouchListener touchListener = new TouchListener();

        SpiralEditActivity.photoView.setOnTouchListener(touchListener);

        String src = TextureSource.TEXTURES.getUrl(position);

        RequestBuilder request = (RequestBuilder) Glide.with(activity).load(src).centerCrop();
        request.transition(DrawableTransitionOptions.withCrossFade());
        // A signature built from the current time gives each request a new cache key, so picking
        // the same texture again fetches it rather than reusing Glide's cached result.
        RequestBuilder load = (RequestBuilder) request.signature(new ObjectKey(Long.toString(System.currentTimeMillis())));

        load.listener(new RequestListener() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its default failure handling;
                // textureBitmap keeps its previous value.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // The conversion only stores a bitmap on the activity; returning false below still
                // lets Glide draw the drawable into overlayView.
                activity.textureBitmap = activity.drawableToBitmap((Drawable) resource);
                return false;
            }
        });

        load.into(activity.overlayView);
    }
}
