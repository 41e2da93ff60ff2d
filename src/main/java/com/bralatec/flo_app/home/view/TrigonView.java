/*
 * Draws a white triangle in the view's top-left 40 by 20 pixel area and flips it between pointing
 * down and pointing up on each draw pass.
 */
package com.bralatec.flo_app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

public class TrigonView extends View {
	private Paint paint;
	private Canvas canvas;
	/**
	 * Direction for the next draw; onDraw flips it after drawing, so any redraw, including one the
	 * system starts, alternates the triangle.
	 */
	private Boolean isDown=true;
	public TrigonView(Context context) {
		super(context);
	}

	public TrigonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint=new Paint();
		this.canvas=canvas;
		paint.setColor(0xffffffff);
		if(isDown){
			down();
		}else{
			up();
		}
		isDown=isDown==true ? false:true;
	}
	
	/**
	 * 调用此方法重画自定义布局
	 */
	public void invalidateView(){
		invalidate();
	}
	
	/**
	 * 三角形向下
	 */
	private void down(){
		// Vertices (0,0), (40,0) and (20,20) give a flat top edge with the tip at bottom centre,
		// in raw pixels not scaled by density.
		try {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			Path path = new Path();
	        path.moveTo(0, 0);
	        path.lineTo(40, 0);
	        path.lineTo(20, 20);
	        path.close();
			canvas.drawPath(path, paint);
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * 三角形向上
	 */
	private void up(){
		try {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			Path path = new Path();
	        path.moveTo(20, 0);
	        path.lineTo(40, 20);
	        path.lineTo(0, 20);
	        path.close();
			canvas.drawPath(path, paint);
		} catch (Exception e) {
			
		}
	}
}
