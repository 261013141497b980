package options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loading.ImageMode;

import transform.CombinedTransform;
import transform.ImageTransform;

/**
 * Stands in for Glide's BaseRequestOptions, shared by options and requests: transforms applied in
 * the order given, a size (0: the target's), option values and the disk-cache mode.
 */
public abstract class BaseOptions<T extends BaseOptions<T>> {
    public final List<ImageTransform> transforms = new ArrayList<>();
    public final Map<Object, Object> values = new HashMap<>();
    public int width;
    public int height;
    public ImageMode mode;

    @SuppressWarnings("unchecked")
    T self() {
        return (T) this;
    }

    public T applyTransform(ImageTransform transform, boolean required) {
        // The required flag is ignored and transforms pile up; in Glide a new transformation
        // replaces the last.
        transforms.add(transform);
        return self();
    }

    public T transform(ImageTransform... parts) {
        return applyTransform(new CombinedTransform(parts), true);
    }

    public T size(int width, int height) {
        this.width = width;
        this.height = height;
        return self();
    }

    public T set(Object option, Object value) {
        values.put(option, value);
        return self();
    }

    public T mode(ImageMode mode) {
        this.mode = mode;
        return self();
    }

    // Adds the other's transforms after these; its size, values and mode win where it has them.
    public T applyOptions(BaseOptions<?> other) {
        transforms.addAll(other.transforms);
        values.putAll(other.values);
        if (other.width > 0) {
            size(other.width, other.height);
        }
        if (other.mode != null) {
            mode = other.mode;
        }
        return self();
    }

    public String key() {
        return transforms + " " + values;
    }
}
