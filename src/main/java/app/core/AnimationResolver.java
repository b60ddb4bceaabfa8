/*
 * Passes values through unchanged as an unwrapper, and maps a gravity to a slide or fade animation
 * resource by testing top, then bottom, then center.
 */
package app.core;

import android.view.Gravity;

import com.torleren.unifi.R;

import java.lang.reflect.Type;

public final class AnimationResolver implements ObjectUnwrapper, TypedUnwrapper {

    @Override
    public final Object unwrap(Object object) {
        return object;
    }

    @Override
    public final Object unwrap(Object object, Type requiredType) {
        return object;
    }

    @Override
    public final boolean isSupported(Class<?> type) {
        return SimpleValueTypes.isSupportedClass(type);
    }

    // 按对齐方式选择进入或退出动画，无匹配时返回-1
    static int resolveAnimation(int gravity, boolean isInAnimation) {
        // Each test needs every bit of its mask. BOTTOM (0x50) fails the TOP (0x30) test because
        // 0x50 & 0x30 is 0x10, and LEFT (0x03) matches no test and yields -1.
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            if (isInAnimation) {
                return R.anim.slide_in_top;
            }
            return R.anim.slide_out_top;
        }

        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            if (isInAnimation) {
                return R.anim.slide_in_bottom;
            }
            return R.anim.slide_out_bottom;
        }

        if ((gravity & Gravity.CENTER) == Gravity.CENTER) {
            if (isInAnimation) {
                return R.anim.fade_in_center;
            }
            return R.anim.fade_out_center;
        }

        return -1;
    }
}
