/*
 * Draws its image as an antialiased circle filled by a BitmapShader, with an optional stroked ring
 * as a border. Each image setter stores a bitmap, and each of these calls rebuilds the shader
 * through initBitmapShader: the image setters, a size change and a border width change.
 * initBitmapShader computes both radii from the view size and then calls updateShaderMatrix to
 * center-crop the bitmap into the area inside the border. The isReady and pendingSetup flags defer
 * that rebuild while the superclass constructor may set an image before the border attributes are
 * read. Only the CENTER_CROP scale type is accepted.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
	/**
	 * 标记位
	 */
	private static final int STYLE_FLAG = 1;
	/**
	 * 默认值
	 */
	private static final int STYLE_NONE = 0;
	/**
	 * 默认色值
	 */
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	/**
	 * ScaleType
	 */
	private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

	/**
	 * Bitmap色值
	 */
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	/**
	 * 要显示的Bitmap
	 */
	private Bitmap bitmap;

	/**
	 * Bitmap渲染器
	 */
	private BitmapShader shader;
	/**
	 * Bitmap宽
	 */
	private int imageWidth;
	/**
	 * Bitmap高
	 */
	private int imageHeight;
	/**
	 * 图形半径
	 */
	private float circleRadius;
	/**
	 * 边框半径
	 */
	private float borderRadius;
	/**
	 * 区域图形
	 */
	private final RectF imageBounds = new RectF();
	/**
	 * 区域图形
	 */
	private final RectF viewBounds = new RectF();
	/**
	 * 渲染器变化
	 */
	private final Matrix shaderMatrix = new Matrix();
	/**
	 * 画笔
	 */
	private final Paint imagePaint = new Paint();
	/**
	 * 画笔
	 */
	private final Paint borderPaint = new Paint();
	/**
	 * 边框色值
	 */
	private int borderColor = DEFAULT_BORDER_COLOR;
	/**
	 * 边框宽度
	 */
	private int borderWidth = STYLE_NONE;

	/**
	 * isReady stays false while the superclass constructor runs, so image setters called then only
	 * set pendingSetup.
	 */
	private boolean isReady;
	private boolean pendingSetup;

	public CircleImageView(Context context) {
		super(context);
		this.isReady = true;
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, STYLE_NONE);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The superclass call is needed because the override below only validates and never stores
		// a type.
		super.setScaleType(SCALE_TYPE);

		TypedArray a = context.obtainStyledAttributes(attrs,
				tf56.tradeowner.test.R.styleable.CircleImageView,
				defStyle, STYLE_NONE);

		// 属性下标 0：边框宽度，1：边框颜色
		borderWidth = a.getDimensionPixelSize(
				0, STYLE_NONE);
		borderColor = a.getColor(
				1, DEFAULT_BORDER_COLOR);

		// The TypedArray is returned to the framework here and must not be read afterwards.
		a.recycle();

		this.isReady = true;
		//初始化 BitmapShader
		if (this.pendingSetup) {
			initBitmapShader();
			this.pendingSetup = false;
		}
	}

	@Override
	public ScaleType getScaleType() {
		return SCALE_TYPE;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// Any other value, including null, throws IllegalArgumentException; the matching value
		// changes nothing because the type is already fixed.
		if (scaleType != SCALE_TYPE) {
			throw new IllegalArgumentException(String.format(
					"ScaleType %s not supported.", scaleType));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Without a drawable, nothing is drawn, not even the border.
		if (getDrawable() == null) {
			return;
		}

		// The centre uses integer division, so a width of 101 gives a centre x of 50.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius,
				imagePaint);
		// The ring is drawn after the image so the stroke lies over the image's edge.
		if (borderWidth != STYLE_NONE) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius,
					borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Radii and the matrix depend on the view size; before the first layout, getWidth is 0.
		initBitmapShader();//初始化BitmapShader
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		// The same colour returns early and skips the redraw.
		if (borderColor == this.borderColor) {
			return;
		}

		this.borderColor = borderColor;
		// Only the paint colour changes; geometry is unaffected, so the shader is not rebuilt.
		this.borderPaint.setColor(this.borderColor);
		invalidate();
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}

		this.borderWidth = borderWidth;
		// Width changes both radii and the image inset, so the whole setup reruns instead of just
		// the stroke.
		initBitmapShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		this.bitmap = bm;
		initBitmapShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		this.bitmap = getBitmapFromDrawable(drawable);
		initBitmapShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// The bitmap is read from getDrawable after super has resolved the resource.
		this.bitmap = getBitmapFromDrawable(getDrawable());
		initBitmapShader();
	}

	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}

		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;

			if (drawable instanceof ColorDrawable) {
				// A colour becomes a single pixel, which the center-crop scaling then stretches
				// over the whole circle.
				bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(), BITMAP_CONFIG);
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError e) {
			// With a null bitmap, initBitmapShader returns early without building a shader.
			return null;
		}
	}

	/**
	 * 初始化渲染器
	 */
	private void initBitmapShader() {
		//如果没有初始化
		if (!this.isReady) {
			// The call is remembered so the three-argument constructor can run it after reading
			// the attributes.
			this.pendingSetup = true;
			return;
		}


		//如果 Bitmap 没有获取到
		if (bitmap == null) {
			return;
		}
		//初始化 shader
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);

		//初始化画笔
		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		//获取图片宽高
		imageHeight = bitmap.getHeight();
		imageWidth = bitmap.getWidth();

		//边框半径，预留出边框宽度
		viewBounds.set(0, 0, getWidth(), getHeight());
		// The stroke is centred on this radius, so its outer edge reaches the view edge: for a
		// 100x100 view with border 4, the radius is 48 and the stroke spans 46 to 50.
		borderRadius = Math.min((viewBounds.height() - borderWidth) / 2,
				(viewBounds.width() - borderWidth) / 2);

		//图片显示区域 宽度减去边框宽度
		imageBounds.set(borderWidth, borderWidth, viewBounds.width()
				- borderWidth, viewBounds.height() - borderWidth);
		//图片显示圆半径
		circleRadius = Math.min(imageBounds.height() / 2,
				imageBounds.width() / 2);

		//设置Shader显示区域
		updateShaderMatrix();
		//刷新图片
		invalidate();
	}

	/**
	 * 设置Shader显示区域
	 */
	private void updateShaderMatrix() {
		float scale;
		float dx;
		float dy;

		//清除之前设置数据
		shaderMatrix.set(null);


		//计算 X Y 的偏移量
		if (imageWidth * imageBounds.height() > imageBounds.width()
				* imageHeight) {
			// Cross-multiplication compares aspect ratios without division. For example, a 200x100
			// bitmap in 92x92 bounds is wider, so the scale is 0.92 and dx = (92 - 184) / 2 = -46,
			// cropping the sides.
			scale = imageBounds.height() / (float) imageHeight;
			dx = (imageBounds.width() - imageWidth * scale) * 0.5f;
			dy = 0;
		} else {
			scale = imageBounds.width() / (float) imageWidth;
			dy = (imageBounds.height() - imageHeight * scale) * 0.5f;
			dx = 0;
		}

		//Shader 显示的区域
		shaderMatrix.setScale(scale, scale);
		// Adding 0.5 before the int cast rounds positive offsets, so 12.6 gives 13. The
		// borderWidth shift places the image inside the border.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth,
				(int) (dy + 0.5f) + borderWidth);

		//渲染器设置显示区域
		shader.setLocalMatrix(shaderMatrix);
	}
}
