package com.android.support.jhf.helper;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Every animation built here runs linearly. With fill after enabled, it leaves the view in its
 * final state when it ends.
 */
public class AnimationFactory {

	/**
	 * 创建一个平移动画
	 * 
	 * @param fromXType 减取自己宽度(x)的类型
	 * @param fromXValue 动画起始的x平移位置
	 * @param toXType 减取自己宽度(x)的类型
	 * @param toXValue 动画结束时x平移的位置
	 * @param fromYType 减取自己宽度(y)的类型
	 * @param fromYValue 动画起始的y平移位置
	 * @param toYType 减取自己宽度(y)的类型
	 * @param toYValue 动画结束时y平移的位置
	 * @param durationMillis 动画时长
	 * @param listener 动画监听器
	 * @return Animation 自定义动画
	 */
	public static Animation createTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
													 int fromYType, float fromYValue, int toYType, float toYValue,
													 long durationMillis, Animation.AnimationListener listener){
		// Each type sets how its value is read: Animation.ABSOLUTE in pixels, RELATIVE_TO_SELF or
		// RELATIVE_TO_PARENT as a fraction of the view's or parent's size. RELATIVE_TO_SELF with
		// 1.0 moves the view by one full width.
		Animation mAnimation = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue,
													  fromYType, fromYValue, toYType, toYValue);
		// 启用动画填充视图层
		mAnimation.setFillEnabled(true);
		// 设置动画插值器（匀速）
		mAnimation.setInterpolator(new LinearInterpolator());
		/** True：动画完成时保持转换效果
		  False：动画完成后将自动恢复到自己播放前的状态 */
		mAnimation.setFillAfter(true);
		// 设置动画持续时间
		mAnimation.setDuration(durationMillis);
		// 设置动画监听器
		mAnimation.setAnimationListener(listener);

		return mAnimation;
	}
	
	/**
	 * 创建一个缩放动画
	 * 
	 * @param fromXScale 动画起始时X坐标上的缩放尺寸
	 * @param toXScale 动画结束时X坐标上的缩放尺寸
	 * @param fromYScale 动画起始时Y坐标上的缩放尺寸
	 * @param toYScale 动画结束时Y坐标上的缩放尺寸
	 * @param pivotXType 为动画相对于物件的X坐标的类型
	 * @param pivotXValue 缩放中心点x坐标
	 * @param pivotYType 为动画相对于物件的Y坐标的类型
	 * @param pivotYValue 缩放中心点y坐标
	 * @param durationMillis 动画时长
	 * @param listener 动画监听器
	 * @return Animation 自定义动画
	 */
	public static Animation createScaleAnimation(float fromXScale, float toXScale, float fromYScale, float toYScale,
												 int pivotXType, float pivotXValue, int pivotYType, float pivotYValue,
												 long durationMillis, Animation.AnimationListener listener){
		// Pivot types are read the same way, so RELATIVE_TO_SELF with 0.5 on both axes scales
		// about the view's center. A scale of 1.0 is the original size.
		Animation mAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,
												  pivotXType, pivotXValue, pivotYType, pivotYValue);
		// 启用动画填充视图层
		mAnimation.setFillEnabled(true);
		// 设置动画插值器（匀速）
		mAnimation.setInterpolator(new LinearInterpolator());
		/** True：动画完成时保持转换效果
		  False：动画完成后将自动恢复到自己播放前的状态 */
		mAnimation.setFillAfter(true);
		// 设置动画持续时间
		mAnimation.setDuration(durationMillis);
		// 设置动画监听器
		mAnimation.setAnimationListener(listener);
		
		return mAnimation;
	}
	
	/**
	 * 创建一个透明度动画
	 * 
	 * @param fromAlpha 动画起始时透明度的范围(0.0-1.0)
	 * @param toAlpha 动画结束时透明度的范围(0.0-1.0)
	 * @param durationMillis 动画时长
	 * @param listener 动画监听器
	 * @return Animation 自定义动画
	 */
	public static Animation createAlphaAnimation(float fromAlpha, float toAlpha,long durationMillis, Animation.AnimationListener listener) {
		// 0.0 is fully transparent and 1.0 is fully opaque.
		Animation mAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		// 启用动画填充视图层
		mAnimation.setFillEnabled(true);
		// 设置动画插值器（匀速）
		mAnimation.setInterpolator(new LinearInterpolator());
		/** True：动画完成时保持转换效果
		  False：动画完成后将自动恢复到自己播放前的状态 */
		mAnimation.setFillAfter(true);
		// 设置动画持续时间
		mAnimation.setDuration(durationMillis);
		// 设置动画监听器
		mAnimation.setAnimationListener(listener);
		
		return mAnimation;
	}
	
	/**
	 * 合并一些存在的动画效果成为一种复合动画效果
	 * <p>
	 * AnimationSet 本省就是一个动画，里面是由小动画组成的动画列表，因为也是一个Animation，所以就可以递归处理
	 * @param durationMillis 持续时间
	 * @param listener 动画监听器
	 * @param animations 一个或多个父类为Animation的多个具体的动画实例
	 * @return Animation 自定义合并动画
	 */
	public static Animation createAnimationSet(long durationMillis, Animation.AnimationListener listener, Animation...animations){
		// Passing true shares the set's interpolator, so children run linearly whatever
		// interpolator they carry. The set's duration and fill-after are also pushed down to them.
		AnimationSet mAnimationSet = new AnimationSet(true);
		mAnimationSet.setInterpolator(new LinearInterpolator());
		mAnimationSet.setFillEnabled(true);
		mAnimationSet.setFillAfter(true);
		mAnimationSet.setDuration(durationMillis);
		mAnimationSet.setAnimationListener(listener);
		
		// Children are added in the given order. With no animations passed, the set is empty.
		for(Animation animation : animations){
			mAnimationSet.addAnimation(animation);
		}
		
		return mAnimationSet;
	}
}
