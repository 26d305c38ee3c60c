/*
 * Reacts to a texture picked in the edit screen's texture list: the cut image gets a new
 * TouchListener, and the texture at that position in TextureSource.TEXTURES is loaded with Glide,
 * center-cropped and cross-faded, into imgBlur.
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

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class TextureSelectListener implements TextureAdapter.OnTextureSelectedListener {
    public final EditImageNewActivity activity;

    public TextureSelectListener(EditImageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextureSelected(int position) {

        TouchListener touchListener = new TouchListener();
        EditImageNewActivity.cutImage.setOnTouchListener(touchListener);

        String url = TextureSource.TEXTURES.getUrl(position);

        RequestBuilder builder = (RequestBuilder) Glide
                .with(activity)
                .load(url)
                .centerCrop();
        builder.transition(DrawableTransitionOptions.withCrossFade());
        // A signature from the current time gives each request a new cache key, so Glide does not
        // serve an earlier cached result for this load even when the same texture is picked again.
        RequestBuilder signedBuilder = (RequestBuilder) builder.signature(new ObjectKey(Long.toString(System.currentTimeMillis())));
        // Returning false from both callbacks lets Glide go on to set the image or its error on
        // imgBlur as it normally would.
        signedBuilder.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                // On success the texture is also kept in backgroundBitmap. Both callbacks return
                // false, and on failure backgroundBitmap keeps its earlier value.
                Drawable drawable = (Drawable) resource;
                activity.backgroundBitmap = activity.drawableToBitmap(drawable);

                return false;

            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        });
        // The load runs asynchronously, so backgroundBitmap is not updated yet when this method
        // returns.
        signedBuilder.into(activity.imgBlur);



    }
}
