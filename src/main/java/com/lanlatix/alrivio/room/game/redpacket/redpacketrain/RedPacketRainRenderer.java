/*
 * Draws falling red packets onto a TextureView's surface from a background thread and lets touch
 * code hit-test and grab them. The TextureView callbacks store the SurfaceTexture, its size and a
 * new Surface under lock, which wakes run(). run() then calls renderFrames, which lays out a
 * staggered set of packets and draws a frame about every 15 ms until it is stopped or no packet is
 * left in view. findPacketAt marks a touched packet as type 3 and grabPacket marks one as type 5;
 * the render loop turns those types into a timed state change, a floating "+value" label and a
 * coin icon. Decoded bitmaps are cached by resource id and recycled when a run ends.
 */
package com.lanlatix.alrivio.room.game.redpacket.redpacketrain;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import valnoto.ValnoToDefaults;
import com.blankj.utilcode.util.ImageUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class RedPacketRainRenderer implements TextureView.SurfaceTextureListener, Runnable {
    /**
     * Monitor for handing surfaceTexture and surface from the TextureView callbacks to the render
     * thread; run() waits on it until a surface exists or stopping is requested.
     */
    public final Object lock = new Object();
    public final Paint bitmapPaint;
    public final Paint textPaint;
    public final Bitmap packetBitmap;
    public final Resources resources;
    /**
     * Volatile so that a stop requested from any thread is seen by the render loop on its next
     * check; run() resets it to false when it begins.
     */
    public volatile boolean stopped;
    public RenderListener renderListener;
    public GrabListener grabListener;
    public final long durationMs;
    /**
     * Copy-on-write list, so touch-thread lookups can iterate while the render thread clears or
     * fills it; each iteration works on a snapshot.
     */
    public final List<RedPacket> packets;
    public Surface surface;
    public int surfaceWidth;
    public int surfaceHeight;
    public SurfaceTexture surfaceTexture;
    /**
     * Number of packets laid out for the current run; renderFrames recomputes it and never sets it
     * below 10.
     */
    public int spawnCount;
    public final Random random;
    /**
     * Decoded bitmaps keyed by drawable resource id; loadBitmap fills it and releaseBitmaps
     * empties it.
     */
    public final Map<Integer, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    /**
     * Written on every frame with whether any packet was inside the vertical view range.
     */
    public boolean hasActivePackets;

    public interface RenderListener {
        void onStarted();

        void onStopped();

        void onError(String message);
    }

    public interface GrabListener {
        void onPacketGrabbed(int id, float x, float y, float scale);
    }

    /**
     * 构造函数
     *
     * @param resources  资源管理器
     * @param durationMs 渲染持续时间（毫秒）
     */
    public RedPacketRainRenderer(
            Resources resources,
            long durationMs
    ) {
        this.packets = new CopyOnWriteArrayList<>();
        this.random = new Random();
        this.resources = resources;

        // 初始化画笔
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 计算并设置红包图片大小
        int redPacketSize = (int) (80f * resources.getDisplayMetrics().density);
        // The packet edge is 80 dp in pixels, so density 2.0 gives a 160 x 160 bitmap; this size
        // also drives the spacing, hit tests and overlap checks later on.
        this.packetBitmap = decodeScaledBitmap(redPacketSize, redPacketSize);

        this.durationMs = durationMs;
        this.spawnCount = 0;

        // Warms the cache so that frames do not have to decode these resources while drawing.
        preloadBitmaps(ValnoToDefaults.INSTANCE.getHiddenIds());
        preloadBitmaps(ValnoToDefaults.INSTANCE.getBagIcons());
    }

    public final void preloadBitmaps(int[] resIds) {
        for (int resId : resIds) {
            loadBitmap(resId);
        }
    }

    /**
     * Returns the cached bitmap for resId and decodes it only on first use; after releaseBitmaps,
     * the next call decodes it again.
     */
    public final Bitmap loadBitmap(int resId) {
        Bitmap bitmap;
        if (bitmapCache.containsKey(resId)) {
            bitmap = bitmapCache.get(resId);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565; // 使用更少内存的配置
            bitmap = BitmapFactory.decodeResource(resources, resId, options);

            bitmapCache.put(resId, bitmap);
        }

        return bitmap;
    }

    /**
     * Recycles every cached bitmap that is not yet recycled and empties the cache; packetBitmap is
     * held outside the cache and is left alone.
     */
    public final void releaseBitmaps() {
        for (Map.Entry<Integer, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    /**
     * Decodes in two passes: a bounds-only decode reads the image size so ImageUtils can choose a
     * sample size, a real decode follows at that size, and the result is rescaled to exactly
     * targetW x targetH. The source is the file path from getLabel, or the getIconRes resource
     * when that label is empty. Returns null when decoding fails.
     */
    public final Bitmap decodeScaledBitmap(int targetW, int targetH) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        String label = ValnoToDefaults.INSTANCE.getLabel();
        opts.inJustDecodeBounds = true;
        if (label.isEmpty()) {
            BitmapFactory.decodeResource(resources, ValnoToDefaults.INSTANCE.getIconRes(), opts);
        } else {
            BitmapFactory.decodeFile(label, opts);
        }
        opts.inSampleSize = ImageUtils.calculateInSampleSize(opts, targetW, targetH);
        opts.inJustDecodeBounds = false;
        Bitmap decoded;
        if (label.isEmpty()) {
            decoded = BitmapFactory.decodeResource(resources, ValnoToDefaults.INSTANCE.getIconRes(), opts);
        } else {
            decoded = BitmapFactory.decodeFile(label, opts);
        }
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetW, targetH, true);
        // createScaledBitmap can return the same object when no scaling is needed, so the
        // intermediate bitmap is recycled only when a new one was created.
        if (decoded != scaled) {
            decoded.recycle();
        }
        return scaled;
    }

    @Override
    public void run() {
        if (renderListener != null) {
            renderListener.onStarted();
        }

        stopped = false;
        while (!stopped) {
            synchronized (lock) {
                // The loop guards against spurious wake-ups; both stopRendering and
                // onSurfaceTextureAvailable notify this monitor.
                while (!stopped && (surfaceTexture == null)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt while waiting ends the thread with a RuntimeException.
                        throw new RuntimeException(e);
                    }
                }

                if (stopped) {
                    break;
                }
            }

            // 准备渲染资源
            renderFrames();
        }
    }

    /**
     * 渲染帧
     */
    public final void renderFrames() {
        // Lays out spawnCount packets above the view, then draws frames until one of these
        // happens: it is stopped, no canvas can be obtained, posting fails, or no packet is in
        // view. On exit it releases the Surface, clears the packets and recycles the cached
        // bitmaps.
        Surface surface;
        synchronized (lock) {
            if (surfaceTexture == null) {
                return;
            }

            // Copied under lock so this run keeps drawing to the same Surface even if the field is
            // replaced later.
            surface = this.surface;
        }

        packets.clear();

        final int packetSpeed = 15; // 单位距离
        final float xInterval = (float) (surfaceWidth - packetBitmap.getWidth()); // 左右间隔

        // 地心引力
        final float gravity = 1.2f;
        // step is the base fall distance in pixels per 15 ms frame, derived from packet height and
        // the gravity factor; it also scales packet spacing and spawnCount.
        int step =
                (int) ((packetSpeed * packetBitmap.getHeight()) / (ValnoToDefaults.INSTANCE.getWidth() * gravity));

        final float density = this.resources.getDisplayMetrics().density;

        // Column centres sit at 16/30, 4/30 and 26/30 of the free width; with 900 px free they are
        // 480, 120 and 780, and packets cycle through A, C, B by i % 3.
        final int swayBase = surfaceWidth - packetBitmap.getWidth();
        final int xCenterA = swayBase * 16 / 30;
        final int xCenterB = swayBase * 4 / 30;
        final int xCenterC = swayBase * 26 / 30;
        
        // A packet counts as visible while its y lies between minus one packet height and
        // surfaceHeight.
        final int xStart = -packetBitmap.getHeight();
        final int yStart = -packetBitmap.getHeight() / 2;
        // key is the number of steps needed to fall through the view plus one packet height.
        // spawnCount below is (durationMs / 15) / (key / 10), with a minimum of 10; for example,
        // 15000 ms and key 200 give 1000 / 20 = 50 packets.
        final int key = (surfaceHeight + packetBitmap.getHeight()) / step;

        // 生成红包
        spawnCount = Math.max(10, (int) (durationMs / packetSpeed) / (key / 10));
        // Bag dimensions are scaled from packetBitmap by ratios from ValnoToDefaults. They centre
        // the value label, and xOffset/yOffset (two thirds of the size difference) shift a type-5
        // packet on its first counted frame.
        final int bagWidthScale = packetBitmap.getWidth() * ValnoToDefaults.INSTANCE.getBoxWidth() / ValnoToDefaults.INSTANCE.getHeight();
        final int bagHeightScale = packetBitmap.getHeight() * ValnoToDefaults.INSTANCE.getBoxHeight() / ValnoToDefaults.INSTANCE.getWidth();
        final int xOffset = (int) ((bagWidthScale - packetBitmap.getWidth()) / 1.5);
        final int yOffset = (int) (((bagHeightScale - packetBitmap.getHeight())) / 1.5);

        // Edge length of the coin icon drawn beside the label, before the per-packet scale is
        // applied.
        final int coinSize = packetBitmap.getWidth() * ValnoToDefaults.INSTANCE.getCoinSizeDp() / ValnoToDefaults.INSTANCE.getHeight();

        // dx bounds the random horizontal jitter at one sixth of the width left after three
        // packets; for example, (900 - 3 x 160) / 6 = 70 gives offsets in [-70, 70]. It is never
        // negative.
        int dx = Math.max(0, (int) ((xInterval - 3.0f * packetBitmap.getWidth()) / 6f));
        // 相邻红包的纵向间距
        final int packetGap = (int) (durationMs / packetSpeed) * step / spawnCount;
        int yCoord = 0;
        int zone;
        for (int i = 0; i < spawnCount; i++) {
            RedPacket p = null;

            // Up to 20 random placements are tried to avoid overlapping earlier packets; if every
            // try collides, the last candidate is added anyway, so each index gets a packet.
            for (int tries = 0; tries < 20; tries++) {
                // The first three packets sit exactly on their column centres with no vertical
                // jitter. Later ones get a zone in [-dx, dx] and a vertical shift of up to min(3 x
                // dx, packetGap / 4), negated on a coin flip.
                if (i < 3) {
                    zone = 0;
                } else {
                    int maxNoise = dx;
                    zone = random.nextInt(maxNoise * 2 + 1) - maxNoise;
                    int maxStep = Math.min(maxNoise * 3, packetGap / 4);
                    yCoord = random.nextInt(maxStep + 1);
                }
                if (!random.nextBoolean()) {
                    yCoord = -yCoord;
                }

                int x;
                switch (i % 3) {
                    case 1:
                        x = xCenterC + zone;
                        break;
                    case 2:
                        x = xCenterB + zone;
                        break;
                    default:
                        x = xCenterA + zone;
                        break;
                }

                // Packet i starts packetGap x i above yStart, so later packets enter the view
                // later.
                p = new RedPacket(x, yStart - packetGap * i + yCoord);
                // The scale is uniform in [0.8, 1.1).
                float r = 0.8f + random.nextFloat() * 0.3f;
                p.setScale(r);

                boolean collided = false;
                for (RedPacket other : packets) {
                    if (p.intersects(other, packetBitmap.getWidth(),
                            packetBitmap.getHeight())) {
                        collided = true;
                        break;
                    }
                }
                if (!collided) {
                    break;
                }
            }

            if (p != null) {
                p.setImage(packetBitmap);
                p.setId(i);
                packets.add(p);
            }
        }

        // A lastTime of 0 marks the first frame, which moves packets by exactly step.
        long lastTime = 0L;
        while (!stopped) {
            Canvas canvas = null;
            long frameStart = System.nanoTime();
            try {
                // A failure to lock reports onError and stops rendering; a null canvas (invalid
                // surface or failed lock) ends the loop.
                canvas = (surface.isValid()) ? surface.lockCanvas(null) : null;
            } catch (Exception e) {
                notifyError("surface.lockCanvas:" + e.getMessage());
                stopRendering();
            }

            if (canvas == null) {
                break;
            }

            long now;
            try {
                // 每一个像素点都进行清空
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                now = System.nanoTime();
                int deltaY;
                if (lastTime == 0L) {
                    deltaY = step;
                } else {
                    // Movement follows elapsed time rather than frame count: pixels = elapsed ms x
                    // step / 15, so 30 ms with step 12 moves 24 px.
                    deltaY = Math.round((now - lastTime) / 1_000_000f * step / (float) 15);
                }

                Iterator<RedPacket> itr = packets.iterator();
                boolean active = false;
                while (itr.hasNext()) {
                    RedPacket p = itr.next();
                    int yPos = p.moveY(deltaY);
                    int xPos = p.moveX(0);
                    // 在视口内
                    if (yPos > xStart && yPos < surfaceHeight) {
                        active = true;
                        // fallFrame is the result of addFallDistance(1) minus one; it drives the
                        // type-3 and type-5 timing and how long the label stays.
                        int fallFrame = p.addFallDistance(1) - 1;
                        // Type 3 (set by a touch hit) becomes type 5 once fallFrame passes 26.
                        // Type 5 lasts while fallFrame / 2.6666667 is below the number of hidden
                        // ids, so 8 ids last through fallFrame 21, after which the packet is
                        // pushed 5000 px down.
                        switch (p.getType()) {
                            case 3:
                                if (fallFrame > 26) {
                                    p.setType(5);
                                }
                                break;
                            case 5:
                                int explodeFrame = (int) (fallFrame / 2.6666667f);
                                if (explodeFrame < ValnoToDefaults.INSTANCE.getHiddenIds().length) {
                                    if (fallFrame == 0) {
                                        xPos = p.moveX((int) -(xOffset * p.getScale()));
                                        yPos = p.moveY((int) -(yOffset * p.getScale()));
                                    }
                                } else {
                                    // 移出视口
                                    p.moveY(5000);
                                }
                                break;
                        }

                        Bitmap img = p.getImage();
                        Matrix matrix = new Matrix();
                        // Scale is applied before translation so the scaled bitmap's top-left
                        // lands exactly at (xPos, yPos).
                        matrix.postScale(p.getScale(), p.getScale());
                        matrix.postTranslate(xPos, yPos);
                        canvas.drawBitmap(img, matrix, bitmapPaint);

                        // The "+value" label is drawn only while fallFrame is below 33 and
                        // getTimestamp is not negative.
                        if (fallFrame < 33
                            && p.getTimestamp() > -1L) {
                            String cashoutText = "+" + p.getTimestamp();

                            textPaint.setTextSize(28f * density);
                            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                            float textHeight = textPaint.descent() - textPaint.ascent();

                            float imageWidth = bagWidthScale * p.getScale();
                            float imageHeight = bagHeightScale * p.getScale();

                            // The label is centred horizontally on the bag-sized box at the
                            // packet's position, with its baseline half a text height below that
                            // box's centre.
                            float baseX = xPos + imageWidth / 2.0f;
                            float baseY = yPos + imageHeight / 2.0f;
                            float textWidth = textPaint.measureText(cashoutText);
                            float startX = baseX - 1f * textWidth / 2.0f;
                            float startY = baseY + textHeight / 2.0f;

                            // 设置画笔属性（描边绘制）
                            // Clears the gradient left by the previous fill pass so the outline is
                            // drawn in plain black.
                            textPaint.setShader(null);
                            textPaint.setStyle(Paint.Style.STROKE);
                            textPaint.setStrokeWidth(4f * density);
                            textPaint.setColor(Color.BLACK);
                            canvas.drawText(cashoutText, startX, startY, textPaint);

                            // The gradient spans the text's ascent-to-descent band vertically, so
                            // every glyph gets the same colour ramp from top to bottom.
                            Shader gradientShader = new LinearGradient(
                                    0, startY + textPaint.ascent(),
                                    0, startY + textPaint.descent(),
                                    ValnoToDefaults.INSTANCE.getGradientColors(),
                                    ValnoToDefaults.INSTANCE.getGradientStops(),
                                    Shader.TileMode.CLAMP
                            );

                            textPaint.setShader(gradientShader);
                            textPaint.setStyle(Paint.Style.FILL);

                            canvas.drawText(cashoutText, startX, startY, textPaint);

                            float dax = coinSize * p.getScale();
                            float coinIconW = dax;
                            float coinIconH = dax;
                            // The coin icon sits left of the label with a 2 dp gap and is centred
                            // vertically within the text height.
                            float daiStartX = startX - coinIconW - density * 2;
                            float daiStartY = startY + textPaint.ascent() + ((textHeight - coinIconH) / 2.0f);

                            Matrix dai = new Matrix();
                            dai.postScale(p.getScale(), p.getScale());
                            dai.postTranslate(daiStartX, daiStartY);
                            // The icon is fetched through loadBitmap, so it is decoded again if
                            // the cache has been emptied.
                            canvas.drawBitmap(loadBitmap(ValnoToDefaults.INSTANCE.getCoinIconRes()), dai, bitmapPaint);
                        }
                    }
                }

                // When no packet is within the view range, the run ends: packets and cached
                // bitmaps are released, and stopRendering sets stopped, which ends this loop once
                // the frame is posted.
                this.hasActivePackets = active;
                if (!active) {
                    this.packets.clear();
                    releaseBitmaps();
                    stopRendering();
                }
            } finally {
                // Runs in finally so a locked canvas is posted even if drawing threw, as long as
                // the surface is still valid; a failure here reports an error and leaves the loop.
                try {
                    if (surface.isValid()) {
                        surface.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                    Log.w("tag_red_packet_render", "unlockCanvasAndPost failed: " + e.getMessage());
                    notifyError("unlockCanvasAndPost failed:" + e.getMessage());
                    stopRendering();
                    break;
                }
            }

            long frameEnd = System.nanoTime();
            // Paces frames to about 15 ms: a 5 ms frame sleeps 10 ms, and a frame longer than 15
            // ms does not sleep.
            long sleepMs = 15L - ((frameEnd - frameStart) / 1_000_000L);
            if (sleepMs > 0) {
                SystemClock.sleep(sleepMs);
            }

            lastTime = now;
        }

        // Releases the Surface copied at the start, then drops the packets and cached bitmaps.
        surface.release();
        this.packets.clear();
        releaseBitmaps();
    }

    public void notifyError(String msg) {
        if (renderListener != null) {
            renderListener.onError(msg);
        }
    }

    /**
     * Tries index 2 x id of a snapshot first; if that slot is missing or holds another id, it
     * scans the whole snapshot. Returns null when no packet has the id.
     */
    public final RedPacket findPacketById(int id) {
        RedPacket[] snapshot = packets.toArray(new RedPacket[0]);
        RedPacket packet = (snapshot.length > 2 * id) ? snapshot[2 * id] : null;
        if (packet == null || packet.getId() != id) {
            for (RedPacket p : snapshot) {
                if (p.getId() == id) {
                    packet = p;
                    break;
                }
            }
        }
        return packet;
    }

    public RedPacket findPacketAt(int x, int y) {
        // Returns the first packet in normal state whose packetBitmap-sized hit box contains (x,
        // y) and marks it type 3; returns null when stopped, when there is no bitmap, or when the
        // list is empty.
        if (stopped || ((packetBitmap == null) || (packets.size() <= 0))) {
            return null;
        }
        for (RedPacket packet : packets) {
            if (packet.isNormal()
                    && packet.hitTest(x, y, packetBitmap.getWidth(),
                    packetBitmap.getHeight())) {
                packet.setType(3);
                return packet;
            }
        }
        return null;
    }

    /**
     * 停止渲染
     */
    public void stopRendering() {
        // The notify wakes a run() thread blocked waiting for a surface so it can see stopped and
        // exit.
        synchronized (lock) {
            stopped = true;
            lock.notify();
        }

        // onStopped is reported on every call.
        if (renderListener != null) {
            renderListener.onStopped();
        }
    }

    /**
     * 抓取红包
     *
     * @param id 红包ID
     */
    public void grabPacket(int id) {
        // Sets the packet to type 5 and reports its centre: x 100, scale 1.0 and a 160 px bitmap
        // give x 180. Unknown ids are ignored.
        RedPacket p = findPacketById(id);
        if (p == null) {
            return;
        }
        p.setType(5);

        if (grabListener != null) {
            float x = p.moveX(0) + packetBitmap.getWidth() * p.getScale() / 2f;
            float y = p.moveY(0) + packetBitmap.getHeight() * p.getScale() / 2f;
            grabListener.onPacketGrabbed(id, x, y, p.getScale());
        }
    }

    public void setGrabListener(GrabListener l) {
        this.grabListener = l;
    }

    public void setRenderListener(RenderListener l) {
        this.renderListener = l;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first SurfaceTexture is taken; later calls are ignored while one is held.
        if (surfaceTexture != null) {
            return;
        }

        this.surfaceWidth = width;
        this.surfaceHeight = height;

        synchronized (lock) {

            surfaceTexture = surface;
            this.surface = new Surface(surfaceTexture);

            // Surface.setFrameRate exists only from API 30; the 60 fps value is a request to the
            // system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    this.surface.setFrameRate(60, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT);
                } catch (Exception e) {
                    Log.w("tag_red_packet_render", "setFrameRate not supported: " + e.getMessage());
                }
            }
            // Wakes run(), which is waiting for surfaceTexture to become non-null.
            lock.notify();
        }
    }
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (lock) {
            // Clearing this makes run() wait for a new surface after the current rain ends;
            // returning true lets the TextureView release the SurfaceTexture.
            surfaceTexture = null;
        }
        return true;
    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The new size is read by the next renderFrames layout, and the height also by each
        // frame's visibility check.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
