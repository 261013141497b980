package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import data.DataOrigin;

import decoding.VideoFrameOption;

import java.nio.file.Files;
import java.nio.file.Paths;

import options.BaseOptions;

import targets.ImageTarget;

import transform.ImageTransform;

import transforms.CropTransform;

import transitions.Fades;

/**
 * Stands in for Glide's RequestBuilder: a model (resource id, drawable, file path or http URL),
 * options, a transition and a thumbnail; into() loads it into a view.
 */
public class ImageRequest extends BaseOptions<ImageRequest> {
    public final ImageRequests manager;
    public Object model;
    public Fades transition;
    public ImageRequest thumbnail;

    ImageRequest(ImageRequests manager) {
        this.manager = manager;
    }

    ImageRequest from(Object model) {
        this.model = model;
        return this;
    }

    public ImageRequest loadResource(Integer id) {
        return from(id);
    }

    public ImageRequest transition(Fades fades) {
        transition = fades;
        return this;
    }

    public ImageRequest apply(BaseOptions<?> options) {
        return applyOptions(options);
    }

    // The frame is center-cropped to the target's size.
    public ImageRequest prepareFrame() {
        return applyTransform(new CropTransform(), true);
    }

    public ImageRequest thumbnail(ImageRequest thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public void into(ImageView view) {
        // Glide adds a crop or fit from the view's scale type when no transform is set; this stub
        // adds none.
        into(new ImageTarget(view), this);
    }

    public void into(ImageTarget target, BaseOptions<?> options) {
        ImageView view = target.view;
        int width = options.width > 0 ? options.width : view.getWidth();
        int height = options.height > 0 ? options.height : view.getHeight();
        // A later load into the same view wins over this one.
        Object token = new Object();
        view.setTag(token);
        // As Glide's view target: with no size of its own, the load waits for the view's layout.
        if (width <= 0 || height <= 0) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    if (v.getTag() == token) {
                        into(target, options);
                    }
                }
            });
            return;
        }
        String key = model + " " + width + "x" + height + " " + options.key();
        Bitmap cached = manager.glide.builder.memoryCache.get(key);
        if (cached != null) {
            show(target, cached, DataOrigin.MEMORY_CACHE);
            return;
        }
        manager.executor.execute(() -> {
            try {
                if (thumbnail != null) {
                    // Glide runs a thumbnail alongside the full load; here it is decoded first on
                    // this task, and its failure skips the full load.
                    Bitmap thumb = thumbnail.decode(thumbnail, width, height);
                    manager.main.post(() -> {
                        if (view.getTag() == token) {
                            target.setDrawable(new BitmapDrawable(view.getResources(), thumb));
                        }
                    });
                }
                Bitmap bitmap = decode(options, width, height);
                manager.glide.builder.memoryCache.put(key, bitmap);
                // Bytes read from the disk cache still count as REMOTE; Glide would report a
                // disk-cache source.
                DataOrigin origin = String.valueOf(model).startsWith("http") ? DataOrigin.REMOTE : DataOrigin.LOCAL;
                manager.main.post(() -> {
                    if (view.getTag() == token) {
                        show(target, bitmap, origin);
                    }
                });
            } catch (Exception e) {
                // Failures are only logged; Glide would also pass them to the target's
                // onLoadFailed.
                Log.w("ImageRequest", "Cannot load " + model, e);
            }
        });
    }

    // A fade may show the result itself; otherwise it is set as is.
    void show(ImageTarget target, Bitmap bitmap, DataOrigin origin) {
        Drawable drawable = new BitmapDrawable(target.view.getResources(), bitmap);
        if (transition == null || !transition.provider.create(origin).isCached(drawable, target)) {
            target.setDrawable(drawable);
        }
    }

    Bitmap decode(BaseOptions<?> options, int width, int height) throws Exception {
        Bitmap bitmap;
        if (model instanceof Integer) {
            bitmap = draw(manager.glide.context.getDrawable((Integer) model), width, height);
        } else if (model instanceof Drawable) {
            bitmap = draw((Drawable) model, width, height);
        } else {
            String path = (String) model;
            byte[] bytes = path.startsWith("http")
                    ? manager.fetch(path, options.mode == null || options.mode.keepOnDisk)
                    : Files.readAllBytes(Paths.get(path));
            if (path.endsWith(".mp4") || options.values.containsKey(VideoFrameOption.FRAME)) {
                // Decoding video is a renderer's work: once its bytes are read, the frame is plain.
                bitmap = draw(new ColorDrawable(Color.BLACK), width, height);
            } else if ((bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length)) == null) {
                throw new IllegalArgumentException("Not an image: " + path);
            }
        }
        // Images reach here at full decoded size; Glide downsamples to the target while decoding.
        for (ImageTransform transform : options.transforms) {
            bitmap = transform.transform(bitmap,
                    width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
        }
        return bitmap;
    }

    static Bitmap draw(Drawable drawable, int width, int height) {
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(width, 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(height, 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
