/*
 * Loads an image URL into an ImageView through Glide, cropping it to a circle with
 * CircleTransform. One overload also sets placeholder and error drawables. The transformation
 * takes the centered square of the bitmap and paints it as a circle onto a pooled or new square
 * bitmap.
 */
package teacher.xmblx.com.startedu.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 图片加载
 */
public class GlideManager {

    /**
     * 加载圆形图片
     *
     * @param placeholder 加载中显示的图片
     * @param error       加载失败显示的图片
     */
    public static void loadCircleImage(Context context, String url, int placeholder, int error, ImageView imageView) {
        // The placeholder shows while loading and the error drawable shows when the load fails.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /**
     * 把图片居中裁成圆形
     */
    private static class CircleTransform extends BitmapTransformation {

        public CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The side of the square is the shorter edge, centered on the longer one: a 400x300
            // bitmap gives size 300, x 50 and y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            // Reuses a bitmap of the right size from Glide's pool and creates one only when the
            // pool has none.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // With CLAMP tiling the shader paints the squared bitmap's pixels wherever the circle
            // is drawn; the canvas outside the circle is not drawn on.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // A radius of half the side, centered at (r, r), makes the circle touch all four
            // edges: size 300 gives a circle at (150, 150) with radius 150.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key for transformed results.
            return "teacher.xmblx.com.startedu.util.glide.CircleTransform";
        }
    }
}
