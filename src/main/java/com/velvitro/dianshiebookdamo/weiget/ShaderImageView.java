/*
 * Abstract image view that paints its image through a BitmapShader clipped to a shape chosen by a
 * subclass, with an optional border ring and inner background taken from XML attributes. Every
 * image setter stores the drawable and calls initShader, which renders it into an offscreen bitmap
 * inset by the background width, wraps that in a shader and attaches it to a ShapeDrawable built
 * from initShape. Size changes and tile-mode setters drop the shader so it is rebuilt, either by
 * onLayout or by the setter itself. The subclass onDraw draws mShapeDrawable itself.
 */
package com.velvitro.dianshiebookdamo.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.utils.BitmapUtils;

public abstract class ShaderImageView extends RatioImageView {
    // 以下字段可以在xml里通过属性修改
    private static final int DEFAULT_BORDER_COLOR = 0xFF000000;// 默认黑色的圆圈
    private BitmapShader mBitmapShader;

    //边框的属性，圆环宽度，圆环颜色
    private int mBorderColor = DEFAULT_BORDER_COLOR;
    protected int mBorderWidth = 2;
    protected Paint mBorderPaint;
    //圆环内侧区域背景
    private int mBgColor = DEFAULT_BORDER_COLOR;
    protected int mBgWidth = 2;
    protected Paint mBgPaint;

    //可设置的X\Y轴方向上的TileMode模式
    private Shader.TileMode mTileMode_X;
    private Shader.TileMode mTileMode_Y;

    //设置的前景真实图片的ID和图片Drawable
    private int mResId;
    private Drawable mDrawable;

    protected Shape mShape;//子类设置的形状
    protected ShapeDrawable mShapeDrawable;//加入shader后的Drawable

    public ShaderImageView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        TypedArray typedArray = context.obtainStyledAttributes( attrs, R.styleable.ShaderImageView );
        mBorderColor = typedArray.getColor( R.styleable.ShaderImageView_border_color, DEFAULT_BORDER_COLOR );
        // Both width attributes default to 0, overriding the field initializers of 2, so border
        // and background are off unless set in XML.
        mBorderWidth = typedArray.getDimensionPixelSize( R.styleable.ShaderImageView_border_width, 0 );
        mBgColor = typedArray.getColor( R.styleable.ShaderImageView_bg_color, DEFAULT_BORDER_COLOR );
        mBgWidth = typedArray.getDimensionPixelSize( R.styleable.ShaderImageView_bg_width, 0 );
        typedArray.recycle();
        init();
    }

    private void init() {
        //默认的两个TileMode模式
        mTileMode_X = Shader.TileMode.MIRROR;
        mTileMode_Y = Shader.TileMode.MIRROR;
        //边框
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias( true );
        mBorderPaint.setColor( mBorderColor );
        mBorderPaint.setStyle( Paint.Style.STROKE );
        mBorderPaint.setStrokeWidth( mBorderWidth );
        //内侧背景
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias( true );
        mBgPaint.setColor( mBgColor );
    }

    @Override
    public void setImageDrawable( Drawable drawable ) {
        if (drawable != null) {//为空时忽略
            mDrawable = drawable;
            // initShader returns early while the width is 0; onLayout then builds the shader once
            // the view has a size.
            initShader();
            invalidate();
        }
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    /**
     * 设置图片前景的方法一：Imageview中常用的setImageResource
     */
    @Override
    public void setImageResource( int resId ) {
        // Setting the same resource id again does nothing, which avoids reloading and rebuilding
        // the shader.
        if (this.mResId != resId) {
            this.mResId = resId;
            setImageDrawable( getResources().getDrawable( resId ) );
        }

    }

    public int getImageResource() {
        return mResId;
    }

    /**
     * 设置图片前景的方法二：Imageview中常用的setImageBitmap，这里是BitmapDrawable
     */
    @Override
    public void setImageBitmap( Bitmap bm ) {
        // Clearing the id means a later setImageResource with the previous id is not skipped by
        // the equality check.
        this.mResId = 0;
        setImageDrawable( new BitmapDrawable( getResources(), bm ) );
    }

    // 设置边框属性的方法
    public void setBorderColor( int borderColor ) {
        if (borderColor != this.mBorderColor) {
            this.mBorderColor = borderColor;
            // Alpha is forced to full, so 0x00FF0000 becomes 0xFFFF0000.
            this.mBorderColor |= 0xff000000;
            mBorderPaint.setColor( this.mBorderColor );
            invalidate();
        }
    }

    public void setBorderWidth( int borderWidth ) {
        this.mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth( borderWidth );
        invalidate();
    }

    // 设置内侧背景属性的方法
    public void setBgColor( int bgColor ) {
        if (mBgColor != bgColor) {
            this.mBgColor = bgColor;
            // Same opaque forcing as the border colour.
            this.mBgColor |= 0xff000000;
            mBgPaint.setColor( this.mBgColor );
            invalidate();
        }
    }

    public void setBgWidth( int bgWidth ) {
        this.mBgWidth = bgWidth;
        invalidate();
    }

    /**
     * A new size drops the shader, so onLayout builds it again at that size.
     */
    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
        super.onSizeChanged( w, h, oldw, oldh );
        mBitmapShader = null;
    }

    /**
     * Builds the shader only if none exists: a drawable set before the view had a width, or a new
     * size.
     */
    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
        super.onLayout( changed, left, top, right, bottom );
        createBitmapShader();
    }

    private void createBitmapShader() {
        // isInEditMode skips the build inside the layout editor preview.
        if (mBitmapShader == null && !isInEditMode() && mDrawable != null) {
            initShader();
        }
    }

    private void initShader() {
        if (getWidth() == 0) {
            return;
        }
        // The bitmap is 2 + 2 * mBgWidth pixels smaller per axis; a 100x100 view with mBgWidth 4
        // gives 90x90, which matches the ShapeDrawable bounds below (5 to 95) when padding is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap( getWidth() - 2 - mBgWidth * 2, getHeight() - 2 - mBgWidth * 2, BitmapUtils.getBitmapConfig( mDrawable ) );
        Canvas canvas = new Canvas( bitmap );
        // The drawable is stretched to fill the whole bitmap, so its aspect ratio is not kept.
        mDrawable.setBounds( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
        mDrawable.draw( canvas );
        mBitmapShader = new BitmapShader( bitmap, mTileMode_X, mTileMode_Y );
        // The subclass must assign mShape here, since it is wrapped immediately afterwards.
        initShape();//子类实现
        mShapeDrawable = new ShapeDrawable( mShape );
        mShapeDrawable.getPaint().setShader( mBitmapShader );
        mShapeDrawable.setBounds( mBgWidth + 1 + getPaddingLeft(), mBgWidth + 1 + getPaddingTop(), getWidth() - 1 - mBgWidth - getPaddingRight(), getHeight() - 1 - mBgWidth - getPaddingBottom() );
    }

    /**
     * Called from initShader on every rebuild and must set mShape.
     */
    protected abstract void initShape();

    // 设置TileMode的属性方法
    public void setTileMode_X( Shader.TileMode tileMode_X ) {
        this.mTileMode_X = tileMode_X;
        // Tile modes are fixed inside the shader, so it is discarded and rebuilt now if a drawable
        // exists.
        mBitmapShader = null;
        createBitmapShader();
        invalidate();
    }

    public void setTileMode_Y( Shader.TileMode tileMode_Y ) {
        this.mTileMode_Y = tileMode_Y;
        mBitmapShader = null;
        createBitmapShader();
        invalidate();
    }

    public void setTileMode_XY( Shader.TileMode tileMode_X, Shader.TileMode tileMode_Y ) {
        this.mTileMode_X = tileMode_X;
        this.mTileMode_Y = tileMode_Y;
        mBitmapShader = null;
        createBitmapShader();
        invalidate();
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        // Paints only the background at full view size; the image reaches the screen only through
        // mShapeDrawable drawn by a subclass.
        if (getBackground() != null) {
            getBackground().setBounds( 0, 0, getWidth(), getHeight() );
            getBackground().draw( canvas );
        }
    }
}
